package com.meltelor.danaai.module.language;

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

import kc.c;
import kc.e_2;

import languageinjector.LanguageActivity_GeneratedInjector;

public abstract class Hilt_LanguageActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements c {
    public volatile a_2 activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public Hilt_LanguageActivity() {
        // Registered in the constructor so injection runs when the context first becomes
        // available, before any code after super.onCreate.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_LanguageActivity.this.inject();
            }
        });
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public final void initSavedStateHandle() {
        // The holder is fetched only when the application is a kc.b. Otherwise it stays null, and
        // onDestroy then skips clearing it.
        if (getApplication() instanceof kc.b) {
            i_2 savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // Creation extras are attached only when the holder reports itself invalid.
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
        // Double-checked locking on a volatile field: at most one manager is created, even if the
        // first calls race.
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
        // The flag turns later calls into no-ops, so each instance is injected once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LanguageActivity_GeneratedInjector) generatedComponent()).injectLanguageActivity((LanguageActivity) e_2.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
