/*
 * Holds two nested classes for EditPasswordViewModel: BindsModule's abstract method takes the
 * concrete view model and returns it typed as ViewModel, and KeyModule returns its fully qualified
 * class name as a string.
 */
package com.meltelor.danaai.request.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EditPasswordViewModel_HiltModules {
  private EditPasswordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EditPasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.meltelor.danaai.request.viewmodel.EditPasswordViewModel";
    }
  }
}
