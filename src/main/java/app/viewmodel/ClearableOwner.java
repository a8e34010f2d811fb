package app.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

public interface ClearableOwner extends RetainedLifecycle {
    /**
     * Registers a listener that will be called when this object holder is cleared.
     *
     * @param listener The listener to be registered
     */
    @MainThread
    @Override
    void addOnClearedListener(@NonNull RetainedLifecycle.OnClearedListener listener);

    /**
     * Removes the listener that will be called when this object holder is cleared.
     *
     * @param listener The listener to unregister
     */
    @MainThread
    @Override
    void removeOnClearedListener(@NonNull RetainedLifecycle.OnClearedListener listener);
}
