package app.util3;

import com.meltelor.danaai.Bridge2Activity;

import app.ui2.FloatingSkinPanel;

import skin.SkinManager;

import oc.a_2;

/**
 * Sets Bridge2Activity fields from providers. Each injectMembers call asks each provider for one
 * instance.
 */
public final class Bridge2ActivityMembersInjector implements zb.b<Bridge2Activity> {
  public final a_2<FloatingSkinPanel> skinTestManagerProvider;

  public final a_2<SkinManager> skinStyleImplProvider;

  public Bridge2ActivityMembersInjector(a_2<FloatingSkinPanel> skinTestManagerProvider,
      a_2<SkinManager> skinStyleImplProvider) {
    this.skinTestManagerProvider = skinTestManagerProvider;
    this.skinStyleImplProvider = skinStyleImplProvider;
  }

  public static zb.b<Bridge2Activity> create(
      a_2<FloatingSkinPanel> skinTestManagerProvider,
      a_2<SkinManager> skinStyleImplProvider) {
    return new Bridge2ActivityMembersInjector(skinTestManagerProvider, skinStyleImplProvider);
  }

  @Override
  public void injectMembers(Bridge2Activity instance) {
    // The order is floatingView first, then skinManager.
    injectSkinTestManager(instance, skinTestManagerProvider.get());
    injectSkinStyleImpl(instance, skinStyleImplProvider.get());
  }

  /**
   * Setters are static so one field can be set without the providers. The FloatingSkinPanel is
   * stored in floatingView.
   */
  public static void injectSkinTestManager(Bridge2Activity instance,
      FloatingSkinPanel skinTestManager) {
    instance.floatingView = skinTestManager;
  }

  public static void injectSkinStyleImpl(Bridge2Activity instance, SkinManager skinStyleImpl) {
    instance.skinManager = skinStyleImpl;
  }
}
