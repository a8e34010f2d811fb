/*
 * Wires Hilt dependency injection into the manager account activity and its view models. The
 * constructor registers a context-available listener, so injectActivity runs once a context
 * exists; it gets the component from the lazily built ActivityComponentManager and injects this
 * instance through ManagerAccountActivity_GeneratedInjector. After super.onCreate, the saved-state
 * handle holder is fetched from the same component manager, and onDestroy clears it. Subclasses
 * supply their data binding setup through initBinding.
 */
package com.meltelor.danaai.module.security.account;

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

import injector.ManagerAccountActivity_GeneratedInjector;

public abstract class Hilt_ManagerAccountActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {

    /**
     * Created at most once by componentManager; volatile so a thread that skips the lock still
     * sees a fully assigned reference.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Guards injectActivity so that repeated context-available callbacks inject only once.
     */
    public boolean injected = false;

    public Hilt_ManagerAccountActivity() {
        addInjectionListener();
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models created for this activity can receive
        // Hilt-provided dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }
    public final void initSavedStateHolder() {
        // The holder is fetched only when the application hosts a Hilt component; otherwise
        // savedStateHolder stays null, which is why onDestroy checks it before clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();

            // An invalid holder gets this activity's default view-model creation extras, from
            // which saved-state handles can then be built.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The unsynchronized null check skips the lock on later calls, and the second check inside
        // stops two threads that both saw null from each creating a manager.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((ManagerAccountActivity_GeneratedInjector) generatedComponent())
                    .injectManagerAccountActivity(UnsafeCasts.<ManagerAccountActivity>unsafeCast(this));
        }
    }

    @Override
    public abstract void initBinding(VB dataBinding);
}
