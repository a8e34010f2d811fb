/*
 * Fills the two injected fields of a Bridge2Activity from providers. injectMembers pulls one value
 * from each provider and hands it to the matching static setter, which writes the field directly.
 */
package app.util3;

import dagger.MembersInjector;

import com.meltelor.danaai.Bridge2Activity;

import app.ui2.FloatingSkinPanel;

import skin.SkinManager;

import javax.inject.Provider;

public final class Bridge2ActivityMembersInjector implements MembersInjector<Bridge2Activity> {
  public final Provider<FloatingSkinPanel> skinTestManagerProvider;

  public final Provider<SkinManager> skinStyleImplProvider;

  public Bridge2ActivityMembersInjector(Provider<FloatingSkinPanel> skinTestManagerProvider,
      Provider<SkinManager> skinStyleImplProvider) {
    this.skinTestManagerProvider = skinTestManagerProvider;
    this.skinStyleImplProvider = skinStyleImplProvider;
  }

  public static MembersInjector<Bridge2Activity> create(
      Provider<FloatingSkinPanel> skinTestManagerProvider,
      Provider<SkinManager> skinStyleImplProvider) {
    return new Bridge2ActivityMembersInjector(skinTestManagerProvider, skinStyleImplProvider);
  }

  @Override
  public void injectMembers(Bridge2Activity instance) {
    // get() runs on every injection, so whether instances are shared depends on each provider's
    // scoping; floatingView is set before skinManager.
    injectSkinTestManager(instance, skinTestManagerProvider.get());
    injectSkinStyleImpl(instance, skinStyleImplProvider.get());
  }

  public static void injectSkinTestManager(Bridge2Activity instance,
      FloatingSkinPanel skinTestManager) {
    // injectSkinTestManager stores the FloatingSkinPanel in floatingView; the static setters can
    // also be called without a provider.
    instance.floatingView = skinTestManager;
  }

  public static void injectSkinStyleImpl(Bridge2Activity instance, SkinManager skinStyleImpl) {
    instance.skinManager = skinStyleImpl;
  }
}
