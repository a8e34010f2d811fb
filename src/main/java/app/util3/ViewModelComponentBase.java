package app.util3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.viewmodel.c;

import cc.f;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

/**
 * View model component base. HiltViewModelFactory reads its maps to create view models.
 */
public abstract class ViewModelComponentBase implements f, HiltViewModelFactory.ViewModelFactoriesEntryPoint, kc.a_2 {

  /**
   * Maps each view model key to a provider of that view model.
   */
  @Override
  public abstract Map<String, oc.a_2<ViewModel>> getHiltViewModelMap();

  @Override
  public abstract Map<String, Object> getHiltViewModelAssistedMap();

  /**
   * The SavedStateHandle and the view model lifecycle must both be set before build.
   */
  public interface ViewModelComponentBuilder extends fc.f {
    @Override
    fc.f savedStateHandle(SavedStateHandle p0);

    @Override
    fc.f viewModelLifecycle(c p0);

    @Override
    f build();
  }


}
