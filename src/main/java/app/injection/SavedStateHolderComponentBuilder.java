package app.injection;

import components.SavedStateHolderComponent;

import state.SavedStateHandleHolder;

/**
 * Builds a SavedStateHolderComponent for the holder passed in before build().
 */
public interface SavedStateHolderComponentBuilder  {
    SavedStateHolderComponentBuilder savedStateHandleHolder(SavedStateHandleHolder handleHolder);

    SavedStateHolderComponent build();
}
