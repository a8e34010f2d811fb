package com.meltelor.danaai.module.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseActivity;

import hc.a_2;
import hc.i_2;

import logininjector.LoginActivity_GeneratedInjector;

import kc.c;
import kc.e_2;

public abstract class Hilt_LoginActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements c {
    public volatile a_2 activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public Hilt_LoginActivity() {
        // Registering here, in the constructor, makes injection happen as soon as the context is
        // available, ahead of code after super.onCreate.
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

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public final void initSavedStateHandle() {
        // Only a kc.b application yields a holder. Otherwise the field stays null and onDestroy
        // has nothing to clear.
        if (getApplication() instanceof kc.b) {
            i_2 savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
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
    public final a_2 componentManager() {
        // The volatile field plus the second check under the lock ensure a single manager per
        // activity.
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
        return gc.a_2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so default creation extras can be read.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        // Repeat calls return early, so injection happens once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity((LoginActivity) e_2.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
