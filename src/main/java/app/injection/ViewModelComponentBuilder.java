/*
 * Builder for a ViewModelComponent: both setters return the builder, so the SavedStateHandle and
 * ClearableHost can be chained before build().
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import app.viewmodel.ClearableHost;

public interface ViewModelComponentBuilder  {
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelComponentBuilder viewModelLifecycle(ClearableHost lifecycle);

    ViewModelComponent build();
}
