/*
 * Supplies the activity's default ViewModel factory each time it is invoked, as a function
 * returning ViewModelProvider.Factory.
 */
package com.meltelor.danaai.module.assistant

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
