/*
 * Injects ResetPwdActivity through the ResetPwdComponent once the activity's context becomes
 * available, and connects Hilt's view model factory and saved-state holder to the activity
 * lifecycle. The constructor registers the listener that calls inject, and a flag keeps injection
 * to a single run. A lazily built component manager is shared by injection, generatedComponent and
 * saved-state setup. onCreate prepares the saved-state holder after super.onCreate, and onDestroy
 * clears it.
 */
package com.meltelor.danaai.module.login.retrieve;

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

import recovery.ResetPwdComponent;

public abstract class Hilt_ResetPwdActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager; volatile so double-checked locking never hands out
     * a partly built manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();
    /**
     * Flipped before the injection call, so a second context callback does nothing.
     */
    public boolean injected = false;

    @Nullable
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ResetPwdActivity() {
        registerContextListener();
    }

    /**
     * Registered from the constructor so each instance injects on its first context callback.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // Applications not generated by Hilt cannot supply the holder, so the field then stays
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives extras; a holder already set up keeps the extras it
            // has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ResetPwdComponent) generatedComponent()).injectResetPwdActivity(UnsafeCasts.<ResetPwdActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the superclass factory, which stays the fallback for other view
        // models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so it reuses the component manager that injection already created.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public abstract void initBinding(VB binding);

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: no lock once the manager exists, and the inner check prevents
        // two racing threads from each building one.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }
}
