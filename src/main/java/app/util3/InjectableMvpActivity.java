/*
 * MVP counterpart of InjectableActivity for MainActivity. A listener registered in the constructor
 * injects the activity once through MainActivityInjector. The component manager is built lazily.
 * The holder for saved state is fetched after super.onCreate and cleared in onDestroy. The type
 * parameters tie the view type V to the presenter P that subclasses return from createPresenter.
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

import com.meltelor.danaai.MainActivity;
import com.alritro.repository.mvp.base.BaseMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

import mvp.MvpView;

public abstract class InjectableMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock once set; volatile makes sure that read sees the finished manager.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();

    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Set before the injection call, so repeated or reentrant callbacks skip it.
     */
    public boolean injected = false;

    public InjectableMvpActivity() {
        registerInjectionListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses may override this to supply another manager; componentManager calls it at most
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking after creation; the second, under componentLock, stops
        // two racing threads from each building a manager.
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
        // The holder is only set when the application implements GeneratedComponentManager;
        // onDestroy tolerates null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        if (!injected) {
            // The cast to MainActivity fails with ClassCastException when the concrete activity is
            // not a MainActivity.
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory stays as the fallback for ViewModels the component does not
        // create.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Redeclared abstract, so each subclass must return its presenter typed as P.
     */
    @Override
    public abstract P createPresenter();

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
