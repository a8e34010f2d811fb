package com.meltelor.platform.dbluetooth

/**
 * 扫描状态
 */
enum class DBluetoothScanState {

    STATE_INIT,//初始化
    STATE_SCANNING,//扫描中
    STATE_SCAN_FINISH,//扫描完成
    /**
     * A failed scan ends here rather than in STATE_SCAN_FINISH.
     */
    STATE_ERROR,//扫描异常
}
