package app.util3;

import com.meltelor.danaai.MainActivity;

import home.MainHomeController;

import skin.SkinManager;

import oc.a_2;

import sidemenu.SideMenuView;

/**
 * Sets three MainActivity fields from providers. Each injectMembers call takes one instance from
 * each provider.
 */
public final class MainActivityMembersInjector implements zb.b<MainActivity> {
  public final a_2<SkinManager> skinStyleImplProvider;

  public final a_2<MainHomeController> mainHomeUiManagerProvider;

  public final a_2<SideMenuView> sidebarManagerProvider;

  public MainActivityMembersInjector(a_2<SkinManager> skinStyleImplProvider,
      a_2<MainHomeController> mainHomeUiManagerProvider,
      a_2<SideMenuView> sidebarManagerProvider) {
    this.skinStyleImplProvider = skinStyleImplProvider;
    this.mainHomeUiManagerProvider = mainHomeUiManagerProvider;
    this.sidebarManagerProvider = sidebarManagerProvider;
  }

  public static zb.b<MainActivity> create(a_2<SkinManager> skinStyleImplProvider,
      a_2<MainHomeController> mainHomeUiManagerProvider,
      a_2<SideMenuView> sidebarManagerProvider) {
    return new MainActivityMembersInjector(skinStyleImplProvider, mainHomeUiManagerProvider, sidebarManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The order is appStateHolder, then homeManager, then userInfoManager.
    injectSkinStyleImpl(instance, skinStyleImplProvider.get());
    injectMainHomeUIManger(instance, mainHomeUiManagerProvider.get());
    injectSidebarManager(instance, sidebarManagerProvider.get());
  }

  /**
   * The setter names don't match the fields: the SkinManager is stored in appStateHolder.
   */
  public static void injectSkinStyleImpl(MainActivity instance, SkinManager skinStyleImpl) {
    instance.appStateHolder = skinStyleImpl;
  }

  public static void injectMainHomeUIManger(MainActivity instance,
      MainHomeController mainHomeUIManger) {
    // The MainHomeController is stored in homeManager.
    instance.homeManager = mainHomeUIManger;
  }

  public static void injectSidebarManager(MainActivity instance,
      SideMenuView sidebarManager) {
    // The SideMenuView is stored in userInfoManager.
    instance.userInfoManager = sidebarManager;
  }
}
