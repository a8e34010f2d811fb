/*
 * Completes an AssistantController after construction. injectMembers fetches one OpusCodec and one
 * AssistantUserDataManager from the providers and writes them into the controller through the two
 * static helpers. Until injectMembers runs, those two fields keep whatever the controller gave
 * them, so it must run before the controller uses them.
 */
package app.instruction;

import app.assistant2.AssistantUserDataManager;
import app.voice.OpusCodec;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AssistantController's opus and appUserDataRepository from providers, after construction.
 */
public final class AssistantControllerInjector implements MembersInjector<AssistantController> {
  public final Provider<OpusCodec> opusProvider;

  public final Provider<AssistantUserDataManager> appUserDataRepositoryProvider;

  public AssistantControllerInjector(Provider<OpusCodec> opusProvider,
      Provider<AssistantUserDataManager> appUserDataRepositoryProvider) {
    this.opusProvider = opusProvider;
    this.appUserDataRepositoryProvider = appUserDataRepositoryProvider;
  }

  public static MembersInjector<AssistantController> create(Provider<OpusCodec> opusProvider,
      Provider<AssistantUserDataManager> appUserDataRepositoryProvider) {
    return new AssistantControllerInjector(opusProvider, appUserDataRepositoryProvider);
  }

  @Override
  public void injectMembers(AssistantController instance) {
    // Opus is set before the user data manager, and each call fetches new values and overwrites
    // both fields.
    injectOpus(instance, opusProvider.get());
    injectAppUserDataRepository(instance, appUserDataRepositoryProvider.get());
  }

  /**
   * The helpers write the fields directly, so opus and appUserDataRepository must be reachable
   * from this package.
   */
  public static void injectOpus(AssistantController instance, OpusCodec opus) {
    instance.opus = opus;
  }

  public static void injectAppUserDataRepository(AssistantController instance, AssistantUserDataManager appUserDataRepository) {
    instance.appUserDataRepository = appUserDataRepository;
  }
}
