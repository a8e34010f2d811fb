package com.meltelor.danaai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.request.viewmodel.SplashViewModel;

import org.junit.Test;

public class DependencyInjectionTest extends AppTest {

    @Test
    public void theGeneratedComponentInjectsTheAppAndAScreensViewModel() {
        // GAppMembersInjector, run by InjectableApplication through DaggerAppComponent
        assertNotNull(app().skinManager);
        // SplashViewModel takes its repositories in its constructor: only the component's view-model factory can make it
        SplashActivity splash = launch(SplashActivity.class);
        SplashViewModel viewModel = splash.getViewModel();
        assertNotNull(viewModel.getUserDataRepository());
        assertSame(viewModel, new androidx.lifecycle.ViewModelProvider(splash).get(SplashViewModel.class));
    }
}
