/*
 * Parcelable description of an HTTP request: a route URL plus optional header and body lists of
 * ProxyValueBean entries, all defaulting to null.
 */
package com.meltelor.danaai.command.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HttpProxyBean(
    /**
     * 需要http请求的路由名称
     */
    var url: String? = null,
    /**
     * http请求的Header参数
     */
    val header: List<ProxyValueBean>? = null,
    /**
     * http请求的body参数
     */
    val body: List<ProxyValueBean>? = null
) : Parcelable
