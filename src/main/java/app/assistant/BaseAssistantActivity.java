package app.assistant;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.alritro.repository.mvp.base.BaseMvpActivity;

import hc.a_2;
import hc.i_2;

import kc.b;
import kc.c;
import kc.e_2;

import presenter.BasePresenter;

import mvp.MvpView;

public abstract class BaseAssistantActivity<V extends MvpView,P extends BasePresenter<V>> extends BaseMvpActivity implements c {

    /**
     * Volatile lets the unlocked first check in componentManager() see a fully built instance.
     */
    public volatile a_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public i_2 savedStateHandleHolder;
    public boolean injected=false;

    public BaseAssistantActivity()
    {
        // Registered in the constructor so injection runs when the context becomes available,
        // ahead of initSavedStateHandle in onCreate.
        registerContextListener();
    }
    private void initSavedStateHandle(){
        // Only an application of type b gets a holder. Otherwise it stays null and onDestroy skips
        // clearing it.
        if (getApplication() instanceof b) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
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
        // Guards against injecting twice if the listener fires again.
        if(!injected)
        {
            // Set before injecting, so a re-entrant call skips the injection.
            injected=true;
            ((AssistantActivityInjector)generatedComponent()).injectAssistantActivity((AssistantActivity) e_2.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return gc.a_2.getActivityFactory(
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
     * componentManager() calls this at most once, under componentLock.
     */
    public a_2 createComponentManager() {
        return new a_2(this);
    }

    // 双重检查加锁，延迟创建组件管理器
    @Override
    public final a_2 componentManager() {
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
