/*
 * Wraps an activity as a function returning its ViewModelStore on every call.
 */
package com.meltelor.danaai.module.login.email

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
        override fun invoke() = activity.viewModelStore
}
