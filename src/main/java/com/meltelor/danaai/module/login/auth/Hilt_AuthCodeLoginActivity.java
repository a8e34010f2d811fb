package com.meltelor.danaai.module.login.auth;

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

import authcodeinjector.AuthCodeLoginActivity_GeneratedInjector;

import kc.c;
import kc.e_2;

public abstract class Hilt_AuthCodeLoginActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements c {
    public volatile a_2 activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public Hilt_AuthCodeLoginActivity() {
        // The listener is added during construction so injection runs once the context becomes
        // available, before code that follows super.onCreate.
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

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public final void initSavedStateHandle() {
        // The holder is set only if the application is a kc.b. With any other application it stays
        // null and is skipped in onDestroy.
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
        // Double-checked locking over a volatile field: concurrent first calls still create only
        // one manager.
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
        // Called after super.onCreate so the default creation extras exist.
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
        // The injected flag makes this run once per instance, whatever triggers it.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AuthCodeLoginActivity_GeneratedInjector) generatedComponent()).injectAuthCodeLoginActivity((AuthCodeLoginActivity) e_2.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
