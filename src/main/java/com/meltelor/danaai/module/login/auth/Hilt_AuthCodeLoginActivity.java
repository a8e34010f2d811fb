/*
 * Injects an AuthCodeLoginActivity through Hilt's activity component and handles the component's
 * SavedStateHandleHolder across the activity's lifecycle. The constructor registers a
 * context-available listener that calls inject, which casts the component to
 * AuthCodeLoginActivity_GeneratedInjector and injects this activity at most once. The component
 * comes from an ActivityComponentManager that componentManager creates lazily under componentLock.
 * onCreate sets up the holder after super.onCreate, and onDestroy clears the holder when one
 * exists.
 */
package com.meltelor.danaai.module.login.auth;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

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

import authcodeinjector.AuthCodeLoginActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthCodeLoginActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager assigned inside the lock is visible to the unlocked read in
     * componentManager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection if the context-available callback runs again.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AuthCodeLoginActivity() {
        // Adding the listener in the constructor guarantees it is registered before the context is
        // ready.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AuthCodeLoginActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // The holder is set only if the application is a GeneratedComponentManager. With any other
        // application it stays null and is skipped in onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // When the holder is invalid, it receives the activity's default ViewModel creation
            // extras.
            if (savedStateHandleHolderCreate.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: creation happens at most once, and only the first calls pay for
        // the lock.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory, with the superclass's default factory passed in as
        // the one it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Needs to come after super.onCreate, so the base activity's creation runs before the
        // holder is looked up.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the holder is set only for a GeneratedComponentManager application.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so any repeat call exits at the check above.
        this.injected = true;
        ((AuthCodeLoginActivity_GeneratedInjector) generatedComponent()).injectAuthCodeLoginActivity((AuthCodeLoginActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
