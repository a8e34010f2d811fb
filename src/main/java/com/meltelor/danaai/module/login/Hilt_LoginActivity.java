/*
 * Injects a LoginActivity through Hilt's activity component and keeps the component's
 * SavedStateHandleHolder in step with the activity's lifecycle. The constructor adds a
 * context-available listener that calls inject. inject reaches the component through the lazily
 * built ActivityComponentManager, casts it to LoginActivity_GeneratedInjector and injects this
 * activity once. onCreate fetches the holder after super.onCreate when the application is a
 * GeneratedComponentManager, and onDestroy clears that holder after super.onDestroy.
 */
package com.meltelor.danaai.module.login;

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

import logininjector.LoginActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager reads it outside the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first inject call, which makes any later call a no-op.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LoginActivity() {
        // Registering here, before any lifecycle callback, means injection happens as soon as the
        // context is available.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LoginActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // Only a GeneratedComponentManager application yields a holder. Otherwise the field stays
        // null and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // Extras are supplied only when the holder reports itself invalid; a valid holder is
            // left unchanged.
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
        // The first null check skips the lock on later calls; the second, under componentLock,
        // keeps a racing thread from creating a second manager.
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
        // Hilt's activity factory wraps the superclass's default factory and is used for
        // ViewModels created through the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so the base activity has been created before the holder is
        // fetched.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local and null-checked, because the holder stays null unless the application
        // passed the check in initSavedStateHandle.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Marked before injecting, so a repeated context callback cannot inject a second time.
        this.injected = true;
        ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
