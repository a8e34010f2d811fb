/*
 * Caches one wrapper per SharedPreferences file name, so repeated lookups of a name return the
 * same instance; the no-argument form uses Android's default preferences file name, the package
 * name plus "_preferences".
 */
package com.alritro.repository.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One store per SharedPreferences file; the default one is the app's default preferences file.
 */
public final class PrefsStore {

    private static final Map<String, PrefsStore> STORES = new HashMap<>();
    private final SharedPreferences prefs;

    private PrefsStore(String name) {
        prefs = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance() {
        return getInstance(Utils.getApp().getPackageName() + "_preferences");
    }

    /**
     * synchronized guards the plain HashMap, so two threads cannot create separate stores for one
     * name.
     */
    public static synchronized PrefsStore getInstance(String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            store = new PrefsStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
