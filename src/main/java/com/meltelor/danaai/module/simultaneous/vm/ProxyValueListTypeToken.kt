/*
 * Second Gson type token for the same List<ProxyValueBean> element type.
 */
package com.meltelor.danaai.module.simultaneous.vm

import com.meltelor.danaai.command.entity.ProxyValueBean
import com.google.gson.reflect.TypeToken

internal class ProxyValueListTypeToken : TypeToken<List<ProxyValueBean>>() {
}
