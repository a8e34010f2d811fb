/*
 * Supplies ViewModel creation extras on demand, preferring the caller's provider and otherwise
 * using the activity's defaults.
 */
package com.meltelor.danaai.module.login.email

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProvider: (() -> CreationExtras)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
                val extras = extrasProvider?.invoke()
                // A missing provider and a provider that returns null both fall back to the
                // defaults.
                if (extras != null) {
                        return extras
                }
                return activity.defaultViewModelCreationExtras
        }
}
