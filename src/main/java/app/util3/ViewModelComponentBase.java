/*
 * Declares the per-ViewModel component. HiltViewModelFactory reads the two maps to find how to
 * create a ViewModel by its string key. The Builder binds a SavedStateHandle and a
 * ViewModelLifecycle before build.
 */
package app.util3;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

  @Override
  public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

  /**
   * Values here are assisted factories rather than providers, for ViewModels that need arguments
   * at runtime.
   */
  @Override
  public abstract Map<String, Object> getHiltViewModelAssistedMap();

  public interface Builder extends ViewModelComponentBuilder {
    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle p0);

    @Override
    ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle p0);

    @Override
    ViewModelComponent build();
  }


}
