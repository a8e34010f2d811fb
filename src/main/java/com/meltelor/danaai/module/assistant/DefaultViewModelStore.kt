/*
 * Returns the activity's own ViewModelStore on each call, as a function object.
 */
package com.meltelor.danaai.module.assistant

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStore(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
