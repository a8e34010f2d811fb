/*
 * Fills the three injected fields of MainActivity from providers. injectMembers pulls one value
 * from each provider and passes it to a static setter that writes the field directly. The static
 * setters also allow injecting a single field without this object.
 */
package app.util3;

import dagger.MembersInjector;

import com.meltelor.danaai.MainActivity;

import home.MainHomeController;

import skin.SkinManager;

import javax.inject.Provider;

import sidemenu.SideMenuView;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field; each is queried on every injectMembers call.
   */
  public final Provider<SkinManager> skinStyleImplProvider;

  public final Provider<MainHomeController> mainHomeUiManagerProvider;

  public final Provider<SideMenuView> sidebarManagerProvider;

  /**
   * Providers are stored as given. Null is not checked here, so a null provider fails only when
   * injectMembers calls get.
   */
  public MainActivityMembersInjector(Provider<SkinManager> skinStyleImplProvider,
      Provider<MainHomeController> mainHomeUiManagerProvider,
      Provider<SideMenuView> sidebarManagerProvider) {
    this.skinStyleImplProvider = skinStyleImplProvider;
    this.mainHomeUiManagerProvider = mainHomeUiManagerProvider;
    this.sidebarManagerProvider = sidebarManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<MainActivity> create(Provider<SkinManager> skinStyleImplProvider,
      Provider<MainHomeController> mainHomeUiManagerProvider,
      Provider<SideMenuView> sidebarManagerProvider) {
    return new MainActivityMembersInjector(skinStyleImplProvider, mainHomeUiManagerProvider, sidebarManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The order is skinManager, then homeManager, then sideMenuView.
    injectSkinStyleImpl(instance, skinStyleImplProvider.get());
    injectMainHomeUIManger(instance, mainHomeUiManagerProvider.get());
    injectSidebarManager(instance, sidebarManagerProvider.get());
  }

  /**
   * The setter names don't match the fields: injectSkinStyleImpl stores the SkinManager in skinManager.
   */
  public static void injectSkinStyleImpl(MainActivity instance, SkinManager skinStyleImpl) {
    instance.skinManager = skinStyleImpl;
  }

  /**
   * injectMainHomeUIManger stores the MainHomeController in homeManager.
   */
  public static void injectMainHomeUIManger(MainActivity instance,
      MainHomeController mainHomeUIManger) {
    instance.homeManager = mainHomeUIManger;
  }

  public static void injectSidebarManager(MainActivity instance,
      SideMenuView sidebarManager) {
    // The SideMenuView is stored in sideMenuView.
    instance.sideMenuView = sidebarManager;
  }
}
