/*
 * Injects dependencies into the welcome activity and ties its saved state and ViewModels to one
 * component. The constructor registers a context-available listener that calls inject(). inject()
 * asks the lazily built component manager for its component and injects the WelcomeActivity
 * subclass. After onCreate, a saved-state holder is taken from that manager, and onDestroy clears
 * it. The default ViewModel factory is wrapped so ViewModels are built through the same component.
 */
package com.meltelor.danaai.module.welcome;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseVBActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WelcomeActivity<VB extends ViewDataBinding> extends BaseVBActivity<VB>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that, under the double-checked locking in componentManager(), other threads see a
   * fully built manager; writes happen only while holding lock.
   */
  public volatile ActivityComponentManager componentManagerInstance = null;

  public final Object lock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  // Set to true in inject(), which runs from the OnContextAvailableListener added in the constructor.
  public boolean injected = false;

  public Hilt_WelcomeActivity() {
    super();
    // Registering in the constructor means inject() runs as soon as the context becomes available,
    // which happens inside super.onCreate, before subclass onCreate code continues.
    registerContextListener();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  public final void initSavedStateHandle() {
    // Only an application exposing a component manager can supply the holder; otherwise
    // savedStateHandleHolder stays null, which onDestroy checks before clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only while the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    // The flag makes injection happen at most once, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((injection.WelcomeActivity_GeneratedInjector) generatedComponent()).injectWelcomeActivity(UnsafeCasts.<WelcomeActivity>unsafeCast(this));
    }
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Creates the component manager; subclasses may override it.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first unsynchronized check skips locking once the manager exists; the second check
    // inside the lock stops two racing threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform's default factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public abstract void initBinding(VB binding);
}
