package com.meltelor.danaai.manager.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.view.View
import com.meltelor.danaai.GApp
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.platform.dbluetooth.intef.DBluetoothConnectListener
import com.alritro.repository.mvp.base.BaseActivity
import app.bluetooth.connect.BluetoothScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.bluetooth.scan.ScanEvent

@SuppressLint("MissingPermission")
object BLEGlobalManager {

    /**
     * Scans for matching devices and hands every scan result to the auto-connect collector.
     */
    class ScanAndConnectTask(
        private val whitDevices: List<BluetoothDevice>,
        private val whitListName: List<String>,
        private val withNotify: Boolean,
        private val connectTimeout: Long,
        private val scope: CoroutineScope,
        private val connectedDevice: BlueDeviceInfo,
        private val dBluetoothConnectListener: DBluetoothConnectListener,
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * The coroutineScope argument is ignored; the collector runs its work in the scope given
         * at construction.
         */
        override suspend fun invoke(coroutineScope: CoroutineScope) {
            scanResult(GApp.getIns(), whitDevices, whitListName, withNotify, connectTimeout)
                .collect(ScanResultCollector(scope, connectedDevice, dBluetoothConnectListener, connectTimeout))
        }
    }

    private object DefaultFactory : () -> BluetoothScanner {

        /**
         * Each call builds a new scanner, so no instance is shared between callers.
         */
        override fun invoke(): BluetoothScanner = BluetoothScanner()
    }

    object NoOpErrorHandler : (Throwable) -> Unit {

        /**
         * Every error passed here is dropped.
         */
        override fun invoke(e: Throwable) = Unit
    }

    class ConnectClickHandler(
        private val activity: BaseActivity,
        private val data: BlueDeviceInfo,
    ) : (View) -> Unit {

        @SuppressLint("MissingPermission")
        override fun invoke(view: View) {
            // Each click starts a connection to the device given at construction.
            BLEGlobalManager.connectDevice(
                activity,
                data
            )
        }
    }

    private class MappingFlow(
        private val source: Flow<Any?>,
    ) : Flow<ScanEvent> {

        override suspend fun collect(collector: FlowCollector<ScanEvent>) {
            source.collect(MappingFlowCollector(collector))
        }

        class MappingFlowCollector(
            private val collector: FlowCollector<ScanEvent>,
        ) : FlowCollector<Any?> {

            /**
             * A null or non-ScanEvent value makes this cast throw, which ends collection of the
             * source with that exception.
             */
            override suspend fun emit(value: Any?) =
                collector.emit(value as ScanEvent)
        }
    }
}
