/*
 * Registers a broadcast receiver, choosing the registerReceiver overload by platform version, and
 * returns the Intent that call yields, which may be null.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public final class zao extends ContextCompat {
  @ResultIgnorabilityUnspecified
  @Deprecated
  @Nullable
  public static Intent zaa(Context context, @Nullable BroadcastReceiver receiver, IntentFilter filter) {
    if (PlatformVersion.isAtLeastT()) {
      // flag 2 registers the receiver as exported
      return context.registerReceiver(receiver, filter, true != PlatformVersion.isAtLeastT() ? 0 : 2);
    } else {
      // Earlier versions take no flags argument.
      return context.registerReceiver(receiver, filter);
    }
  }
}
