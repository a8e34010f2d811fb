package com.meltelor.danaai.entity

import java.io.Serializable

/**
 * The account part of a login response ([LoginInfo.userInfo]). The server names the account
 * either "username" or "userName"; callers copy one into the other before mapping.
 */
class UserInfo : Serializable {
    var id: String? = null
    var username: String = ""
    var userName: String? = null
    var realname: String? = null
    var avatar: String? = null
    var email: String? = null
    var phone: String? = null
    var orgCode: String? = null
    var tenantId: String? = null
    var sex: String? = null
    var birthday: String? = null
    var loginAccount: String? = null

    // 0：正常用户，1：访客用户
    var visitorFlag: Int = 0
}
