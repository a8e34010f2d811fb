/*
 * Lists the activity lifecycle calls a host forwards to its delegate; in MvpActivityDelegateImpl
 * only onCreate and onDestroy do any work.
 */
package com.alritro.repository.mvp.support.delegate;

import android.os.Bundle;

/**
 * The activity lifecycle callbacks that drive a presenter.
 */
public interface MvpActivityDelegate {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onContentChanged();

    void onAttachedToWindow();
}
