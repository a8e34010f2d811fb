/*
 * Injects dependencies into OtaUpgradeActivity and wires its view models through the Dagger Hilt
 * activity component. The constructor registers a context-available listener, so injectActivity
 * runs once when the context appears. That call goes through a component manager which
 * componentManager creates lazily under a lock. onCreate fetches the saved-state holder from that
 * same manager, and onDestroy clears it.
 */
package com.meltelor.danaai.module.main.ota;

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

import injection.ActivityInjectorComponent;

public abstract class Hilt_OtaUpgradeActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Stays null when the application is not a generated component holder, which is why onDestroy
     * null-checks it.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_OtaUpgradeActivity() {
        // Registering in the constructor puts the listener in place before the framework reports
        // that the context is available.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OtaUpgradeActivity.this.injectActivity();
            }
        });
    }

    /**
     * Not final, so a subclass may override it; componentManager calls it at most once per
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void initSavedStateHandle() {
        // The holder is fetched only when the application itself exposes a Hilt component.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder is given the activity's default creation extras; a valid one
            // is left as returned.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Injects dependencies only once, when the context first becomes available
    public void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjectorComponent) generatedComponent()).injectOtaUpgradeActivity((OtaUpgradeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along as the delegate rather than replaced.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the component manager is created or reused here.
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
        // Double-checked locking: the unlocked read skips synchronisation once the manager exists,
        // and the second check inside the lock stops two threads from each creating one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Re-declared abstract, so the concrete activity must still supply its binding setup.
     */
    @Override
    public abstract void initBinding(VB binding);
}
