/*
 * Supplies the factory that the activity itself offers as its default for creating view models.
 */
package com.meltelor.danaai.module.login.retrieve

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun DefaultViewModelFactoryProvider(activity: ComponentActivity): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
