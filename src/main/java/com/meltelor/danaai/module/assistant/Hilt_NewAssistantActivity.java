/*
 * Base activity that injects NewAssistantActivity through Hilt's ActivityComponentManager. The
 * constructor registers a context listener, so injection runs when the context becomes available
 * inside super.onCreate, before initSavedStateHandle runs. componentManager lazily creates one
 * manager, which is shared by injection, generatedComponent and the saved-state holder. onDestroy
 * clears that holder. Subclasses still supply initBinding for their binding type.
 */
package com.meltelor.danaai.module.assistant;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.assistant.NewAssistantActivityInjector;

public abstract class Hilt_NewAssistantActivity<VB extends ViewDataBinding> extends BaseActivity<VB>
    implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager created on one thread is fully visible to threads that read it
   * outside the lock in componentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_NewAssistantActivity() {
    super();
    // Registering in the constructor puts the listener in place before onCreate dispatches the
    // context-available callback.
    registerContextListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void initSavedStateHandle() {
    // The holder is set only when the application is a GeneratedComponentManager. Otherwise it
    // stays null, which onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  public void injectActivity() {
    // Injects only once.
    if (!injected) {
      injected = true;
      ((NewAssistantActivityInjector) generatedComponent())
          .injectNewAssistantActivity((NewAssistantActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels not handled by Hilt fall back to the factory inherited from BaseActivity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Set before injecting, so a repeated context callback leaves the activity untouched.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked once without the lock and again inside it, so concurrent first calls create only one
    // manager.
    if (componentManager == null) {
      synchronized (lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public abstract void initBinding(VB binding);
}
