/*
 * Base activity that injects dependencies into its AccountLogoffActivity subclass through Hilt and
 * ties the ViewModel factory and SavedStateHandle to the Hilt component. A context-available
 * listener, registered in the constructor, calls inject() once. The component manager is created
 * lazily and shared by inject, generatedComponent and initSavedStateHandle. The saved-state holder
 * is set up after super.onCreate and cleared after super.onDestroy.
 */
package com.meltelor.danaai.module.security;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.AccountLogoffInjector;

import com.meltelor.danaai.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountLogoffActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock; volatile so threads that skip the lock still see the
   * fully built manager.
   */
  public volatile ActivityComponentManager componentManagerCache;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the component injects this activity at most once, even if the context
   * listener fires again.
   */
  public boolean injected = false;

  /**
   * Creates the activity and registers the injection listener.
   */
  public Hilt_AccountLogoffActivity() {
    super();
    // Runs in the constructor so the listener is in place before the activity's context exists and
    // injection can happen.
    registerContextListener();
  }

  /**
   * Registers a context listener that injects the Hilt component when a context is available.
   */
  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unsynchronized check avoids the lock after the first creation,
    // and the second check stops two threads from each building a manager.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  public ActivityComponentManager createComponentManager()  {
    return new ActivityComponentManager(this);
  }

  /**
   * Holder of the SavedStateHandle associated with this activity.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Initializes the SavedStateHandle holder when the application provides generated components.
   */
  public final void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // An invalid holder has no creation extras yet, so it gets the activity's default ViewModel
      // creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Injects this activity once, when its context becomes available.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before the call, so a re-entrant call during injection does not inject
      // twice.
      injected = true;
      ((AccountLogoffInjector) generatedComponent()).injectAccountLogoffActivity(UnsafeCasts.<AccountLogoffActivity>unsafeCast(this));
    }
  }

  /**
   * Returns the generated component used by Hilt to inject this class.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so that ViewModels can be supplied by Hilt, with the inherited
    // factory still passed in.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate, which is where the default creation extras can be read.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Stays null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandle then assigns nothing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public abstract void initBinding(VB binding);
}
