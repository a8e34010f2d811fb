/*
 * Returns the extras from the given function, or the activity's defaults if the function or its
 * result is null.
 */
package com.meltelor.danaai.module.login.retrieve

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun CreationExtrasProvider(function: (() -> CreationExtras?)?, activity: ComponentActivity): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
