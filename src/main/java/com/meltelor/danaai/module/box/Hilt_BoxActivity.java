/*
 * Sets up dependency injection for BoxActivity on top of BaseActivity. The constructor registers a
 * context listener that calls injectIfNecessary, which casts the lazily built component to
 * BoxActivityComponent and injects the activity once. componentManager creates its
 * ActivityComponentManager under a lock on first use. onCreate then fetches the
 * SavedStateHandleHolder, and onDestroy clears it. The view-model factory is also wrapped, so view
 * models are built through the same component.
 */
package com.meltelor.danaai.module.box;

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

import injection.BoxActivityComponent;

/** Clase base generada por Hilt. */
public abstract class Hilt_BoxActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  
  /**
   * Guards only the first creation of cachedComponentManager; later reads skip the lock.
   */
  public final Object componentManagerLock = new Object();
  
  /**
   * Volatile so that a manager set by one thread is fully visible to another thread's unlocked
   * null check.
   */
  public volatile ActivityComponentManager cachedComponentManager = null;
  
  public SavedStateHandleHolder savedStateHandleHolder;
  
  public boolean injected = false;
  
  public Hilt_BoxActivity() {
    // Injection is tied to context availability, so injected fields are set before code in the
    // subclass's onCreate reads them.
    registerContextListener();
  }
  
  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectIfNecessary();
          }
        });
  }
  
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  @Override
  public final ActivityComponentManager componentManager() {
    // Checked again inside the lock so two threads racing here still create only one manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
  
  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }
  
  public final void initSavedStateHandle() {
    // The holder is used only when the application itself holds a generated component; otherwise
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets the activity's default creation extras so saved-state handles can
      // be built from them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle skipped setup, so clear is called only on a holder that was
    // fetched.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
  
  // Inyecta las dependencias una sola vez.
  public void injectIfNecessary() {
    if (!injected) {
      // Setting the flag before injecting means a second call, even one made during injection,
      // does nothing.
      injected = true;
      ((BoxActivityComponent) generatedComponent()).injectBoxActivity(
          UnsafeCasts.<BoxActivity>unsafeCast(this));
    }
  }
  
  @Override
  public abstract void initBinding(VB binding);
}
