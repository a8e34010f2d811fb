/*
 * Creates BridgeViewModel objects on demand: get() asks the stored provider for an
 * AssistantUserDataManager and hands it to newInstance, which runs the constructor.
 */
package com.meltelor.danaai.request.viewmodel;

import app.assistant2.AssistantUserDataManager;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeViewModel_Factory implements Factory<BridgeViewModel> {
  private final Provider<AssistantUserDataManager> userDataRepositoryProvider;

  public BridgeViewModel_Factory(Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public BridgeViewModel get() {
    // The provider is queried again on every call, and a new view model is built each time;
    // nothing is cached here.
    return newInstance(userDataRepositoryProvider.get());
  }

  public static BridgeViewModel_Factory create(
      Provider<AssistantUserDataManager> userDataRepositoryProvider) {
    return new BridgeViewModel_Factory(userDataRepositoryProvider);
  }

  public static BridgeViewModel newInstance(AssistantUserDataManager userDataRepository) {
    return new BridgeViewModel(userDataRepository);
  }
}
