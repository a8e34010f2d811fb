/*
 * Injects HandleTaskService through HandleTaskInjector, taking the component from a
 * ServiceComponentManager that is created lazily, on first use, and reused. onCreate triggers
 * injection once, and the injected flag keeps later calls from injecting again.
 */
package com.meltelor.danaai.service;

import androidx.annotation.CallSuper;

import com.meltelor.danaai.BaseService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import handletask.HandleTaskInjector;

public abstract class Hilt_HandleTaskService extends BaseService implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked locking in componentManager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so assistantConfig is set when the service starts.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Only the first caller, under the lock, creates the manager, and every later call returns
        // that same instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set before the injector runs, so a repeated onCreate or direct call does not inject
            // twice.
            injected = true;
            ((HandleTaskInjector) (generatedComponent())).injectHandleTaskService(
                    UnsafeCasts.<HandleTaskService>unsafeCast(this));
        }
    }
}
