package app.connect;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A headless fragment that remembers how far its host's lifecycle has gone (0 none, 1 created,
 * 2 started, 3 resumed, 4 stopped, 5 destroyed) and the state it was created with, so callbacks
 * added late can be brought up to date (see {@link LifecycleReplayRunnable}).
 */
public class LifecycleFragment extends Fragment {
    private int state;
    private Bundle savedBundle;

    public static int getState(LifecycleFragment fragment) {
        return fragment.state;
    }

    public static Bundle getSavedBundle(LifecycleFragment fragment) {
        return fragment.savedBundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        savedBundle = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 3;
    }

    @Override
    public void onStop() {
        super.onStop();
        state = 4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state = 5;
    }
}
