/*
 * Holds two nested classes for ManagerAccountViewModel: BindsModule's abstract method accepts the
 * concrete view model and returns it as a ViewModel, while KeyModule supplies its fully qualified
 * class name.
 */
package com.meltelor.danaai.request.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ManagerAccountViewModel_HiltModules {
  private ManagerAccountViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ManagerAccountViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel";
    }
  }
}
