/*
 * Returns the activity's own ViewModelStore, which holds its view models.
 */
package com.meltelor.danaai.module.login.retrieve

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ViewModelStoreProvider(activity: ComponentActivity): ViewModelStore = activity.viewModelStore
