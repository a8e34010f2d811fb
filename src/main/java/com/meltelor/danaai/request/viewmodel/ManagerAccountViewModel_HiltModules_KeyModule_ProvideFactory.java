/*
 * Turns the ManagerAccountViewModel key into a Factory of String: get() and the static provide()
 * both return KeyModule.provide(), checked so that a null result throws.
 */
package com.meltelor.danaai.request.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back one shared instance that InstanceHolder creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManagerAccountViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
