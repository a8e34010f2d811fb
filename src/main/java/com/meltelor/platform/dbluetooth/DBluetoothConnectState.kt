package com.meltelor.platform.dbluetooth

/**
 * 连接状态
 */
enum class DBluetoothConnectState {
    /**
     * Starting state before any connect attempt.
     */
    STATE_INIT,//初始化
    STATE_CONNECTING,//连接中
    STATE_DISCONNECTING,//断连中
    STATE_CONNECTED, //已连接
    STATE_DISCONNECTED,//已断连
    STATE_ERROR,
}
