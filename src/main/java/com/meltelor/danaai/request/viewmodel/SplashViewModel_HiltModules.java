/*
 * Pairs SplashViewModel with two nested classes: BindsModule declares it under the ViewModel type,
 * and KeyModule returns its fully qualified class name as a key.
 */
package com.meltelor.danaai.request.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.meltelor.danaai.request.viewmodel.SplashViewModel";
    }
  }
}
