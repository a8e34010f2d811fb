/*
 * Returns a new zzad(false, null) on every call; no instance is shared between calls.
 */
package com.google.android.gms.location;

import com.google.android.gms.location.zzad;

public final class DefaultRequestFactory {
    public static final zzad createDefaultRequest() {
        return new zzad(false, null);
    }
}
