/*
 * Fills SwitchSkinActivity from a SkinManager provider: injectMembers fetches one instance per
 * call and passes it to the static setter, which can also be called directly with an instance
 * already in hand.
 */
package switchskin;

import com.meltelor.danaai.module.skin.SwitchSkinActivity;
import skin.SkinManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SwitchSkinActivity's skinStyleImpl from its provider.
 */
public final class SwitchSkinMembersInjector implements MembersInjector<SwitchSkinActivity> {
  public final Provider<SkinManager> skinStyleImplProvider;

  public SwitchSkinMembersInjector(Provider<SkinManager> skinStyleImplProvider) {
    this.skinStyleImplProvider = skinStyleImplProvider;
  }

  public static MembersInjector<SwitchSkinActivity> create(Provider<SkinManager> skinStyleImplProvider) {
    return new SwitchSkinMembersInjector(skinStyleImplProvider);
  }

  @Override
  public void injectMembers(SwitchSkinActivity instance) {
    // Each injection calls get() again, and any SkinManager works alike here, since every instance
    // reads and switches the one shared skin.
    injectSkinStyleImpl(instance, skinStyleImplProvider.get());
  }

  public static void injectSkinStyleImpl(SwitchSkinActivity instance, SkinManager skinStyleImpl) {
    instance.skinStyleImpl = skinStyleImpl;
  }
}
