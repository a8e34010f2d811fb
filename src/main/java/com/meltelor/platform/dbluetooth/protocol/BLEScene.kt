package com.meltelor.platform.dbluetooth.protocol

enum class BLEScene(val code: Byte){
    //左耳
    /**档位操作*/
    WAKE(0x00.toByte()),
    /**查询信息*/
    QUERY(0x01.toByte()),
    /**日常使用*/
    DAILY(0x02.toByte()),
    /**闹钟提醒*/
    ALARM(0x03.toByte()),
    /**音视频*/
    AV(0x04.toByte()),
    /**地图导航*/
    MAP(0x05.toByte()),
    /**来电管理*/
    CALL(0x06.toByte()),
    /**系统管理*/
    SYS(0x07.toByte()),
    //右耳
    /**TI 实时翻译 */
    TRANSLATE(0x08.toByte()),
    TEXT_ORIGINAL(0xFC.toByte()),
    TEXT_TARGET(0xFD.toByte()),
    AUDIO_COLLECT(0xFE.toByte()),
    PICTURE(0xFF.toByte()),
    //盒子
    AI_PAGE(0x70.toByte()),
}
