/*
 * Hands BoxActivity its BoxController from the provider given at creation.
 */
package app.box;

import com.meltelor.danaai.module.box.BoxActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BoxActivity's testBoxUtils from its provider.
 */
public final class BoxActivityMembersInjector implements MembersInjector<BoxActivity> {
  public final Provider<BoxController> testBoxUtilsProvider;

  public BoxActivityMembersInjector(Provider<BoxController> testBoxUtilsProvider) {
    this.testBoxUtilsProvider = testBoxUtilsProvider;
  }

  public static MembersInjector<BoxActivity> create(Provider<BoxController> testBoxUtilsProvider) {
    return new BoxActivityMembersInjector(testBoxUtilsProvider);
  }

  @Override
  public void injectMembers(BoxActivity instance) {
    // Each call asks the provider anew; whether that yields a shared instance depends on the
    // provider.
    injectTestBoxUtils(instance, testBoxUtilsProvider.get());
  }

  /**
   * Writes the field directly from another package, so testBoxUtils must stay public on
   * BoxActivity.
   */
  public static void injectTestBoxUtils(BoxActivity instance, BoxController testBoxUtils) {
    instance.testBoxUtils = testBoxUtils;
  }
}
