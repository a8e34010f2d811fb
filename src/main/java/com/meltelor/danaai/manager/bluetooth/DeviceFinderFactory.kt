/*
 * Returns a new FuncConfig, built with no arguments, on each call.
 */
package com.meltelor.danaai.manager.bluetooth

import app.bluetooth.connect.FuncConfig

fun provideFuncConfig(): FuncConfig {
    return FuncConfig()
}
