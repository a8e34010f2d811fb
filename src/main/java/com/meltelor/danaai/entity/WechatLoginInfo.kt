package com.meltelor.danaai.entity

/**
 * The server's answer to a WeChat sign-in code (/auth/wxAppLogin): isRegister is true when the
 * WeChat account still has to be bound to a phone number; unionid names the WeChat account.
 */
data class WechatLoginInfo(
    val isRegister: Boolean = false,
    val unionid: String = ""
)
