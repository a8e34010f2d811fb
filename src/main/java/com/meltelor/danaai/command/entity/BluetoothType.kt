package com.meltelor.danaai.command.entity

/**
 * 蓝牙类型定义
 */
 enum class BluetoothType(val type: Int) {

    /**
     * 标准蓝牙类型
     */
    STANDARD(0x00),

    /**
     * 通用蓝牙类型
     */
    COMMON_BLE(0x01),

    /**
     * 本应用使用的蓝牙类型
     */
    DANA_BLE(0x02),
}
