/*
 * Singleton no-op function object that can be used wherever a () -> Unit callback is needed.
 */
package com.meltelor.danaai.manager.bluetooth

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
