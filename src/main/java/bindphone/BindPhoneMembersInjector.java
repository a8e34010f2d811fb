/*
 * Dagger members injector for BindPhoneActivity. Each injectMembers call gets a LoginRepository
 * from the provider and stores it in the activity's repository field through the static
 * injectRepository.
 */
package bindphone;

import app.auth.LoginRepository;
import com.meltelor.danaai.module.login.bind.BindPhoneActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BindPhoneActivity's repository from its provider.
 */
public final class BindPhoneMembersInjector implements MembersInjector<BindPhoneActivity> {
  public final Provider<LoginRepository> repositoryProvider;

  public BindPhoneMembersInjector(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(Provider<LoginRepository> repositoryProvider) {
    return new BindPhoneMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // The provider is asked at injection time, not in the constructor, so its scoping decides
    // whether activities share one repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(BindPhoneActivity instance, LoginRepository repository) {
    instance.repository = repository;
  }
}
