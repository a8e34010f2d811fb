/*
 * Base activity that wires a Bridge2Activity into the activity component. The constructor
 * registers a listener that injects the activity once when its context becomes available. The
 * component manager is created lazily on first use. After super.onCreate, the holder for saved
 * state is fetched from that manager when the application hosts a component, and onDestroy clears
 * it. ViewModel creation is routed through the component.
 */
package app.util3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.Bridge2Activity;
import com.alritro.repository.mvp.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Written once under componentLock; volatile lets the unlocked null check see a fully built
     * manager.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards injectActivity so that a second context-available callback does not inject the fields
     * again.
     */
    public boolean injected = false;

    public InjectableActivity() {
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable factory for the manager; componentManager calls it at most once per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = createComponentManager();
                }
            }
        }
        return activityComponent;
    }

    // Registers a listener to trigger injection on Activity creation.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectSavedStateHandle() {
        // Only runs when the application implements GeneratedComponentManager. Otherwise the holder
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        if (!injected) {
            // The flag is set before the call, so a reentrant callback during injection returns
            // early. The cast to Bridge2Activity throws ClassCastException if the concrete
            // activity is some other type.
            injected = true;
            ((Bridge2ActivityInjector) generatedComponent())
                    .injectBridge2Activity((Bridge2Activity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, keeping it as the fallback for ViewModels the component
        // does not create.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is fetched only once the base activity's own
        // creation steps have finished.
        injectSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
