package com.meltelor.danaai.module.scan

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import app.ui.listener.PickMediaListener
import app.util4.MediaPicker
import capture.CaptureCallback
import capture.CaptureManager
import com.google.zxing.Result
import com.meltelor.danaai.R
import com.meltelor.danaai.databinding.ActivityQrcodeScanBinding
import dagger.hilt.android.AndroidEntryPoint
import image.ImagePathUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Scans a device's activation QR code with the camera, or reads it from an album picture, and
 * hands the text back to the caller under "data_1" with result code 200016.
 */
@AndroidEntryPoint
class QRCodeScanActivity : Hilt_QRCodeScanActivity<ActivityQrcodeScanBinding>(), CaptureCallback,
    PickMediaListener {

    private var captureManager: CaptureManager? = null
    private val mediaPicker = MediaPicker()

    override fun ActivityQrcodeScanBinding.initBinding() {
        setOnClick(this@QRCodeScanActivity)
        mediaPicker.registerPickMedia(this@QRCodeScanActivity, listener = this@QRCodeScanActivity)
        captureManager = CaptureManager(this@QRCodeScanActivity, surfaceView, viewfinderView, null, true).apply {
            setOnCaptureCallback(this@QRCodeScanActivity)
            onCreate()
            playBeep(true).vibrate(true).continuousScan(false).supportLuminanceInvert(true)
        }
    }

    override fun CoroutineScope.initObserve() {
    }

    override fun onNoDoubleClick(v: View) {
        when (v) {
            mBinding.llBack, mBinding.ivBack -> finish()
            mBinding.ivAlbum -> mediaPicker.selectImage(200002)
        }
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPicker.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        captureManager?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onResultCallback(scanResult: Result?, result: String?): Boolean {
        returnResult(result)
        return true
    }

    override fun onPickMediaSuccess(uris: List<Uri>, requestCode: Int, isSingle: Boolean) {
        val path = ImagePathUtils.getImagePath(this, uris[0])
        // Decoding a full picture is slow, so it runs off the main thread.
        Thread {
            val result = ScanResultActivity.parseCode(path)
            runOnUiThread {
                if (result == null) {
                    showCommonToast(getString(R.string.fail_decode_qr_image))
                } else {
                    returnResult(result.text)
                }
            }
        }.start()
    }

    private fun returnResult(text: String?) {
        setResult(200016, Intent().putExtra("data_1", text))
        finish()
    }
}
