/*
 * Parses JSON text into a CmdResponse<T, R> using Gson.
 */
package com.meltelor.danaai.command.entity

import com.melvitix.jsbridge.sdk.command.CmdResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T, reified R> getInData(data: String): CmdResponse<T, R> {
    // Reified T and R let this TypeToken hold the concrete generic type, not an erased one.
    val type = object : TypeToken<CmdResponse<T, R>>() {}.type
    return Gson().fromJson<CmdResponse<T, R>>(data, type)
}
