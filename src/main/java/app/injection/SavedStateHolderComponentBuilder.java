package app.injection;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds an ActivityRetainedComponent for the holder passed in before build().
 */
public interface SavedStateHolderComponentBuilder  {
    SavedStateHolderComponentBuilder savedStateHandleHolder(SavedStateHandleHolder handleHolder);

    ActivityRetainedComponent build();
}
