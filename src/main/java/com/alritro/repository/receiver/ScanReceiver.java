/*
 * Handles scanner broadcasts, takes the barcode from an extra whose key depends on the action,
 * plays a beep with vibration, and passes the barcode to the listener.
 */
package com.alritro.repository.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alritro.repository.util.BeepVibrator;

/**
 * Description: 扫描广播接收器
 */
public class ScanReceiver extends BroadcastReceiver
{
	public ScanListener listener;
	public BeepVibrator beepAndVibrator;

	public ScanReceiver(ScanListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// Any other action leaves this empty, yet the beep and the listener call still happen. A
		// missing extra yields null.
		String barcode = "";
		if ("com.barcode.sendBroadcast".equals(action))
		{
			barcode = intent.getStringExtra("BARCODE");
		} else if ("com.qs.scancode".equals(action))
		{
			barcode = intent.getStringExtra("code");
		}
		if (beepAndVibrator == null)
		{
			// The cast needs the receiver to be registered from an Activity context, or it throws
			// ClassCastException. The instance is created once and reused.
			beepAndVibrator = new BeepVibrator((Activity) context);
		}
		beepAndVibrator.playBeepSoundAndVibrate();

		if (listener != null)
		{
			listener.onReceiveScan(barcode);
		}
	}

	public interface ScanListener
	{
		void onReceiveScan(String barcode);

	}

}
