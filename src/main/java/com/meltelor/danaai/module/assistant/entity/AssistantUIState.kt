package com.meltelor.danaai.module.assistant.entity

/**
 * AI助手点阵屏幕状态
 */
enum class AssistantUIState {
    /**
     * 页面无数据状态
     */
    IDLE,

    /**
     * 页面初始化状态
     */
    INIT,

    /**
     * WebSocket断开重连
     */
    RECONNECTING,

    /**
     * WebSocket连接ing,或者已经断开连接
     */
    CONNECTED,

    /**
     * 录音开启 云端开始VAD
     */
    RECORD_START,

    /**
     * 可以发送数据了
     */
    LISTEN_START,

    /**
     * 当前正在发送数据
     */
    LISTENING,

    /**
     * 当前停止发送数据
     */
    LISTEN_END,

    /**
     * 云端处理中  开始VAD后 记录
     */
    THINKING,

    /**
     * 文本开始下发
     */
    ANSWER_START,

    /**
     * 正在下发文本
     */
    ANSWERING,

    /**
     * 文本下发结束
     */
    ANSWER_END,

    /**
     * 策略变更 暂时不用 获取不到录音权限时处理
     */
    INTERRUPT,

    /**
     * 按压说话模式 松开按钮时停止录音
     */
    HOLDING,

    /**
     * 完整一轮的结束状态被 ANSWER_END 替代
     */
    FINISH,

    /**
     * 页面错误状态
     */
    ERROR
}
