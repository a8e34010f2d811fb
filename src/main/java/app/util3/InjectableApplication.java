/*
 * Base application that owns the application component and injects GApp at the start of onCreate.
 * The supplier builds the component on demand, and injection casts it to GAppInjector, which
 * SingletonComponentBase implements.
 */
package app.util3;

import androidx.annotation.CallSuper;

import com.meltelor.danaai.GApp;
import com.alritro.repository.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends BaseApplication implements GeneratedComponentManagerHolder {
    /**
     * The supplier builds DaggerAppComponent, passing this application to the context module.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {

            return DaggerAppComponent.builder()

                    .applicationContextModule(new ApplicationContextModule(InjectableApplication.this))
                    .build();
        }
    });

    /**
     * Keeps injectApplication from injecting GApp a second time if it is called again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentHolder;
    }
    public void injectApplication() {
        if (!injected) {
            // The cast to GApp throws ClassCastException if the concrete application is another
            // type.
            injected = true;
            ((GAppInjector) generatedComponent()).injectGApp((GApp) UnsafeCasts.unsafeCast(this));
        }

    }
    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so GApp's skinManager is already set while
        // BaseApplication.onCreate runs.
        injectApplication();
        super.onCreate();
    }

}
