/*
 * Base activity that wires Hilt component handling into the MVP activity by hand. The constructor
 * registers a context listener, so injection runs once, when a context becomes available. onCreate
 * then sets up the saved-state holder, and onDestroy clears it. The component manager is created
 * lazily and shared by generatedComponent, by injection and by the saved-state setup. Subclasses
 * supply the presenter through createPresenter.
 */
package app.assistant;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.alritro.repository.mvp.base.BaseMvpActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

import mvp.MvpView;

public abstract class BaseAssistantActivity<V extends MvpView,P extends BasePresenter<V>> extends BaseMvpActivity<V, P> implements GeneratedComponentManagerHolder {

    /**
     * Declared volatile so the unlocked first read in componentManager sees a fully set reference.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards injectIfNeeded; once it is true, later calls do nothing.
     */
    public boolean injected=false;

    public BaseAssistantActivity()
    {
        registerContextListener();
    }
    private void initSavedStateHandle(){
        // Only an application of type GeneratedComponentManager gets a holder. Otherwise it stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid. Otherwise the
            // holder is used as returned.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    private void registerContextListener(){
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    // 只注入一次
    public void injectIfNeeded(){
        if(!injected)
        {
            // The flag is set before injecting, so a repeat call made during injection does
            // nothing. Injection requires this instance to be an AssistantActivity and the
            // component to implement AssistantActivityInjector, or the casts throw
            // ClassCastException.
            injected=true;
            ((AssistantActivityInjector)generatedComponent()).injectAssistantActivity((AssistantActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, so ViewModels created here can
        // receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Factory for the manager. componentManager calls it at most once per instance, under
     * componentLock.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // 双重检查加锁，延迟创建组件管理器
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
    @Override
    public abstract P createPresenter();
}
