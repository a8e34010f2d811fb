package app.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import jc.a_2;

/**
 * 可以注册清理监听的宿主.
 */
public interface ClearableHost extends a_2 {
    /**
     * Registers a listener that will be called when this object holder is cleared.
     *
     * @param listener The listener to be registered
     */
    @MainThread
    @Override
    void addOnClearedListener(@NonNull a_2.a_3 listener);

    /**
     * Removes the listener that will be called when this object holder is cleared.
     *
     * @param listener The listener to unregister
     */
    @MainThread
    @Override
    void removeOnClearedListener(@NonNull a_2.a_3 listener);
}
