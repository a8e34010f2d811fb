package app.util3;

import androidx.annotation.CallSuper;

import com.meltelor.danaai.GApp;
import com.alritro.repository.base.BaseApplication;

import hc.d_2;
import hc.e_2;

import ic.a_2;

import kc.c;

public abstract class InjectableApplication extends BaseApplication implements c {
    /**
     * The supplier builds DaggerAppComponent_, passing this application to the context module.
     */
    public final d_2 componentHolder = new d_2(new e_2() {
        @Override
        public Object get() {

            return DaggerAppComponent_.builder()

                    .applicationContextModule(new a_2(InjectableApplication.this))
                    .build();
        }
    });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final d_2 componentManager() {
        return componentHolder;
    }
    /**
     * The flag makes injection happen at most once.
     */
    public void injectApplication() {
        if (!injected) {
            injected = true;
            ((GAppInjector) generatedComponent()).injectGApp((GApp) kc.e_2.unsafeCast(this));
        }

    }
    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are set when base startup code
        // runs.
        injectApplication();
        super.onCreate();
    }

}
