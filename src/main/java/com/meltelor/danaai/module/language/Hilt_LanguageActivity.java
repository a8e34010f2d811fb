/*
 * Injects a LanguageActivity through Hilt's activity component and manages the
 * SavedStateHandleHolder tied to that component. The constructor registers a context-available
 * listener, so inject runs once the activity reports its context available. inject casts the
 * component to LanguageActivity_GeneratedInjector and passes it this activity. componentManager
 * builds the ActivityComponentManager lazily under componentLock, and both inject and
 * initSavedStateHandle reach the component through it. onCreate attaches the holder after
 * super.onCreate, and onDestroy clears the holder when one was set.
 */
package com.meltelor.danaai.module.language;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import languageinjector.LanguageActivity_GeneratedInjector;

public abstract class Hilt_LanguageActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that componentManager's unlocked null check sees a manager published by another
     * thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that the component injects this activity at most once per instance.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LanguageActivity() {
        // Registered in the constructor so that the listener exists before the activity's context
        // becomes available.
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // The holder is fetched only when the application is a GeneratedComponentManager. Otherwise
        // it stays null, and onDestroy then skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolderCreate = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderCreate;
            // An invalid holder is given the activity's default ViewModel creation extras before
            // use.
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
        // Double-checked locking: the outer check avoids the lock once a manager exists, and the
        // inner check under componentLock keeps two threads from each creating one.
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
        // Wraps the superclass factory with Hilt's activity factory, so ViewModels requested
        // through the default factory can come from the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate, so the holder is fetched only after the base activity's
        // creation has run.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandle found an application that is not a
        // GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so any later call returns early.
        this.injected = true;
        ((LanguageActivity_GeneratedInjector) generatedComponent()).injectLanguageActivity((LanguageActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public abstract void initBinding(VB binding);
}
