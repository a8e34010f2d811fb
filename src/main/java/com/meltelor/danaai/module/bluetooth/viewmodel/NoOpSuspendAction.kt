/*
 * Accepts any value, including null, and does nothing with it.
 */
package com.meltelor.danaai.module.bluetooth.viewmodel

private suspend fun NoOpSuspendAction(
    value: Any?
) {}
