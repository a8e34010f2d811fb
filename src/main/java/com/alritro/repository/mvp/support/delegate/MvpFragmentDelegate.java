/*
 * Lists the fragment lifecycle calls a host forwards, from onAttach to onDetach; in
 * MvpFragmentDelegateImpl only onViewCreated and onDestroyView do any work.
 */
package com.alritro.repository.mvp.support.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The fragment lifecycle callbacks that drive a presenter.
 */
public interface MvpFragmentDelegate {

    void onAttach(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
