/*
 * Sets the one injected field of GApp: injectMembers takes a SkinManager from the provider and
 * stores it through the static setter, which can also be called directly.
 */
package app.util3;

import dagger.MembersInjector;

import com.meltelor.danaai.GApp;

import skin.SkinManager;

import javax.inject.Provider;

public final class GAppMembersInjector implements MembersInjector<GApp> {
  public final Provider<SkinManager> styleImplProvider;


  public GAppMembersInjector(Provider<SkinManager> styleImplProvider
      ) {
    this.styleImplProvider = styleImplProvider;

  }

  public static MembersInjector<GApp> create(
      Provider<SkinManager> styleImplProvider
     ) {
    return new GAppMembersInjector(styleImplProvider);
  }

  @Override
  public void injectMembers(GApp instance) {
    // The provider is queried again on each call to injectMembers.
    injectStyleImpl(instance, styleImplProvider.get());

  }

  public static void injectStyleImpl(GApp instance, SkinManager styleImpl) {
    instance.skinManager = styleImpl;
  }


}
