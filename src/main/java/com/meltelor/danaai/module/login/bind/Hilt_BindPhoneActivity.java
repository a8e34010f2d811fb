/*
 * Injects a BindPhoneActivity through Hilt's activity component, on top of BaseVBActivity, and
 * manages the component's SavedStateHandleHolder. The constructor registers a context-available
 * listener whose callback calls inject. inject casts the component to
 * BindPhoneActivity_GeneratedInjector and injects this activity once. componentManager builds the
 * ActivityComponentManager lazily under componentLock and serves both injection and holder lookup.
 * onCreate fetches the holder after super.onCreate, and onDestroy clears it when it is non-null.
 */
package com.meltelor.danaai.module.login.bind;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseVBActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import bindphoneinjector.BindPhoneActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindPhoneActivity<VB extends ViewDataBinding> extends BaseVBActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager reads it without holding componentLock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true after the first inject, so later calls return immediately.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BindPhoneActivity() {
        // The listener is registered in the constructor so that injection is tied to the context
        // becoming available.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BindPhoneActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // Requires a GeneratedComponentManager application. With any other application the holder
        // stays null and onDestroy skips clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // An invalid holder gets the activity's default ViewModel creation extras; a valid
            // holder keeps its own.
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
        // The outer check avoids locking once the manager exists, and the inner check under
        // componentLock stops two threads from each building one.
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
        // Hilt's activity factory wraps the superclass factory to serve ViewModels created through
        // the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Placed after super.onCreate, so the base activity is created before the holder is
        // fetched.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null whenever the application failed the GeneratedComponentManager check, in which case
        // nothing is cleared.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so repeated calls cannot inject this activity twice.
        this.injected = true;
        ((BindPhoneActivity_GeneratedInjector) generatedComponent()).injectBindPhoneActivity((BindPhoneActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
