/*
 * Wraps an activity as a function that returns its default ViewModel factory each time it is
 * called.
 */
package com.meltelor.danaai.module.login.email

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
