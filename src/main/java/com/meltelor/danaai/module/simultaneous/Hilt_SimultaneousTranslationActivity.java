package com.meltelor.danaai.module.simultaneous;

import simultaneous.SimultaneousInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SimultaneousTranslationActivity; unsafeCast in injectMembers requires this instance
 * to be that class.
 */
public abstract class Hilt_SimultaneousTranslationActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injectMembers a one-time operation per instance.
   */
  public boolean injected = false;

  public Hilt_SimultaneousTranslationActivity() {
    super();
    // Registering in the constructor makes injection run once a context is attached, before
    // subclass onCreate code reads injected fields.
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {

        Hilt_SimultaneousTranslationActivity.this.injectMembers();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking; the volatile field lets other threads see a fully built manager, and
    // only one is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }


  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels can receive Hilt bindings.
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null whenever the application is not a generated component.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
              componentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet; the default creation extras let ViewModels obtain a
      // SavedStateHandle.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /* Injection methods */
  public void injectMembers() {
    if (!injected) {
      // Set before injecting so a repeated call is a no-op; the cast fails unless the component
      // implements SimultaneousInjector.
      injected = true;
      ((SimultaneousInjector) generatedComponent()).injectSimultaneousTranslationActivity(UnsafeCasts.<SimultaneousTranslationActivity>unsafeCast(this));
    }
  }

  @Override
  public abstract void initBinding(VB binding);
}
