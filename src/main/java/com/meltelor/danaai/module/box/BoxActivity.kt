/*
 * Shows source and target text from BoxViewModel, loads the latest device's image, and hands
 * binding, extra observation and most clicks to an injected BoxController. Setup wires listeners
 * and starts the view model's Bluetooth listener. On destroy it stops the assistant and, if
 * scan/connect permission is held, sends BOX_PAGE_OUT to the BLE layer.
 */
package com.meltelor.danaai.module.box

import com.meltelor.danaai.BaseActivity
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.meltelor.danaai.databinding.ActivityBoxBinding
import com.meltelor.danaai.manager.bluetooth.BLEGlobalManager
import com.meltelor.danaai.manager.music.MusicWindowManager
import com.meltelor.danaai.module.box.viewmodel.BoxViewModel
import com.meltelor.platform.dbluetooth.protocol.BLEEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permission.BluetoothPermissionHelper
import app.box.BoxController

@AndroidEntryPoint
class BoxActivity : Hilt_BoxActivity<ActivityBoxBinding>() {

    @Inject
    lateinit var testBoxUtils: BoxController
    private val viewModel by viewModels<BoxViewModel>()

    private fun closeActivity() {
        finish()
    }

    override fun CoroutineScope.initObserve() {
        testBoxUtils.initObserve(this)
        // Each collect suspends indefinitely, so each flow needs its own launch; one coroutine
        // would never reach the later flows.
        launch {
            // Only a true emission closes the page; false is ignored.
            viewModel.finishPage.collect { if (it) finish() }
        }
        launch {
            viewModel.sourceText.collect { mBinding.tvSource.text = it }
        }
        launch {
            viewModel.targetText.collect { mBinding.tvTarget.text = it }
        }
    }

    override fun onBackPressedCallback() {
        closeActivity()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopAssistant()
        // The permission check guards the BLE send that the MissingPermission suppression covers.
        if (BluetoothPermissionHelper.hasScanConnectPermission(this)) {
            BLEGlobalManager.sendEventToBle(BLEEvent.BOX_PAGE_OUT)
        }
    }

    override fun onNoDoubleClick(v: View) {
        // Only the exit view closes here; every other click goes to the controller.
        if (v == mBinding.tvExit) {
            closeActivity()
        } else {
            testBoxUtils.onNoDoubleClick(v)
        }
    }

    override fun ActivityBoxBinding.initBinding() {
        clickListener = this@BoxActivity
        MusicWindowManager.register(this@BoxActivity)
        testBoxUtils.initBinding(mBinding, viewModel)
        // Placeholder and error use the same drawable, so a failed load looks like the loading
        // state.
        Glide.with(this@BoxActivity)
            .load(BLEGlobalManager.latestDevice?.deviceImg)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(com.meltelor.danaai.R.drawable.ic_v761_big)
            .error(com.meltelor.danaai.R.drawable.ic_v761_big)
            .into(mBinding.iv)
        viewModel.initBluetoothListener()
    }
}
