/*
 * Permission callback that, once the Bluetooth permissions are granted, starts a passive
 * connection to the given device through BLEGlobalManager, passing 3 as initViews does;
 * MainActivity creates it after the pre-request dialog is accepted.
 */
package com.meltelor.danaai;

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager;

import permission.PermissionCallback;

public class PassiveConnectCallback implements PermissionCallback {

    public final MainActivity activity;
    public final BlueDeviceInfo info;

    public PassiveConnectCallback(MainActivity paramMainActivity, BlueDeviceInfo paramBlueDeviceInfo) {
        this.activity = paramMainActivity;
        this.info = paramBlueDeviceInfo;
    }

    @Override
    public void onRequestPermissionSuccess() {
        BLEGlobalManager.instance.passiveConnection(GApp.getIns(), info, 3);
    }
}
