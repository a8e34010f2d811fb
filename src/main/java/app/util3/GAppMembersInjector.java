package app.util3;

import com.meltelor.danaai.GApp;

import skin.SkinManager;

import oc.a_2;

/**
 * Sets GApp's skinManager from its provider.
 */
public final class GAppMembersInjector implements zb.b<GApp> {
  public final a_2<SkinManager> styleImplProvider;


  public GAppMembersInjector(a_2<SkinManager> styleImplProvider
      ) {
    this.styleImplProvider = styleImplProvider;

  }

  public static zb.b<GApp> create(
      a_2<SkinManager> styleImplProvider
     ) {
    return new GAppMembersInjector(styleImplProvider);
  }

  @Override
  public void injectMembers(GApp instance) {
    // Takes one SkinManager instance from the provider per call.
    injectStyleImpl(instance, styleImplProvider.get());

  }

  /**
   * Static so the field can be set without a provider.
   */
  public static void injectStyleImpl(GApp instance, SkinManager styleImpl) {
    instance.skinManager = styleImpl;
  }


}
