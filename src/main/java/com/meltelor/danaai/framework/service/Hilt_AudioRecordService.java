package com.meltelor.danaai.framework.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import audiorecord.ServiceInjector;

public abstract class Hilt_AudioRecordService extends LifecycleService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AudioRecordService() {
        super();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set when the service starts.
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
            injected = true;

            ((ServiceInjector) (generatedComponent())).injectAudioRecordService(
                    UnsafeCasts.<AudioRecordService>unsafeCast(this));
        }
    }
}
