package com.meltelor.danaai.module.login.bind;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.BaseVBActivity;

import hc.a_2;
import hc.i_2;

import bindphoneinjector.BindPhoneActivity_GeneratedInjector;

import kc.c;
import kc.e_2;

public abstract class Hilt_BindPhoneActivity<VB extends ViewDataBinding> extends BaseVBActivity<VB> implements c {
    public volatile a_2 activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public Hilt_BindPhoneActivity() {
        // Added in the constructor so inject runs as soon as a context is available, before code
        // after super.onCreate.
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

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public final void initSavedStateHandle() {
        // Requires a kc.b application. With any other application the holder stays null and
        // onDestroy skips clear.
        if (getApplication() instanceof kc.b) {
            i_2 savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // Extras are supplied only when the holder says it is invalid.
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
        // The volatile read, then a second check inside the lock, yield exactly one manager.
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
        // Once set, the flag makes further calls return immediately, so injection happens once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BindPhoneActivity_GeneratedInjector) generatedComponent()).injectBindPhoneActivity((BindPhoneActivity) e_2.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
