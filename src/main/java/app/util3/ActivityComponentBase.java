/*
 * Declares the activity-scoped Dagger component as an abstract class. It has one injection method
 * per activity type and the Hilt entry points that let activity code reach fragment, view and
 * ViewModel setup from the same component object. A concrete subclass supplies every method body.
 * InjectableActivity and InjectableMvpActivity get this object from their ActivityComponentManager
 * and cast it to Bridge2ActivityInjector or MainActivityInjector. Those casts work only because
 * the class implements both interfaces. The nested Builder binds one Activity and builds the
 * component for it, and the builders returned here start the child components below it.
 */
package app.util3;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import injection.ActivityInjectorComponent;

import android.app.Activity;

import authcodeinjector.AuthCodeLoginActivity_GeneratedInjector;

import bindphoneinjector.BindPhoneActivity_GeneratedInjector;

import bluetoothinjectors.AllBluetoothDeviceActivityComponent;
import bluetoothinjectors.BluetoothAuthCodeActivityComponent;
import bluetoothinjectors.BluetoothSearchBindActivityComponent;
import bluetoothinjectors.BluetoothAutoBindActivityComponent;

import injection.BoxActivityComponent;

import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingCommonActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.danaai.module.language.LanguageActivity;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.login.auth.AuthCodeLoginActivity;
import com.meltelor.danaai.module.login.bind.BindPhoneActivity;
import com.meltelor.danaai.module.login.email.EmailRegisterActivity;
import com.meltelor.danaai.module.login.retrieve.ResetPwdActivity;
import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity;
import com.meltelor.danaai.module.scan.QRCodeScanActivity;
import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity;
import com.meltelor.danaai.module.security.AccountLogoffActivity;
import com.meltelor.danaai.module.security.account.ManagerAccountActivity;
import com.meltelor.danaai.module.simultaneous.SimultaneousTranslationActivity;
import com.meltelor.danaai.module.skin.SwitchSkinActivity;
import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.module.welcome.WelcomeActivity;

import headphonesettinginjectors.HeadphoneSettingActivityComponent;

import java.util.Set;

import languageinjector.LanguageActivity_GeneratedInjector;

import logininjector.LoginActivity_GeneratedInjector;

import app.ui.AccountLogoffInjector;

import headphonesettinginjectors.HeadphoneSettingFindActivityComponent;

import headphonesettinginjectors.HeadphoneSettingClearOrDrainActivityComponent;

import scaninjector.QRCodeScanComponent;

import app.scene.denoise.SceneDenoiseComponent;

import headphonesettinginjectors.HeadphoneSettingCommonActivityComponent;

import injector.ManagerAccountActivity_GeneratedInjector;
import injection.WelcomeActivity_GeneratedInjector;
import registration.EmailRegisterComponent;
import recovery.ResetPwdComponent;

import simultaneous.SimultaneousInjector;

import splash.SplashInjector;

import switchskin.SwitchSkinInjector;

/**
 * Each listed interface is a contract the component must keep. Removing one breaks any caller that
 * casts the component to it, such as the Bridge2ActivityInjector cast in InjectableActivity. The
 * inject methods redeclared below are abstract, so the concrete subclass must give each one a
 * body.
 */
public abstract class ActivityComponentBase implements Bridge2ActivityInjector, MainActivityInjector, app.assistant.AssistantActivityInjector, app.assistant.NewAssistantActivityInjector, BluetoothAuthCodeActivityComponent, AllBluetoothDeviceActivityComponent, BluetoothAutoBindActivityComponent, BluetoothSearchBindActivityComponent, WelcomeActivity_GeneratedInjector, EmailRegisterComponent, ResetPwdComponent, ManagerAccountActivity_GeneratedInjector, BoxActivityComponent, LanguageActivity_GeneratedInjector, LoginActivity_GeneratedInjector, AuthCodeLoginActivity_GeneratedInjector, BindPhoneActivity_GeneratedInjector, SplashInjector, SwitchSkinInjector, ActivityInjectorComponent, QRCodeScanComponent, SceneDenoiseComponent, AccountLogoffInjector, HeadphoneSettingClearOrDrainActivityComponent, HeadphoneSettingCommonActivityComponent, SimultaneousInjector, HeadphoneSettingFindActivityComponent, HeadphoneSettingActivityComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

  /**
   * Part of the ViewModel creator entry point. The strings are the keys of the ViewModels the
   * activity-level Hilt factory may create, and a class whose key is absent falls through to the
   * delegate factory.
   */
  @Override
  public abstract Set<String> getViewModelKeys();

  /**
   * Supplies the builder from which ViewModel components are built.
   */
  @Override
  public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

  /**
   * Entry point that FragmentComponentManager uses to start a fragment component as a child of
   * this one, so fragments can use activity-scoped bindings.
   */
  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * Entry point that ViewComponentManager uses for views attached straight to the activity rather
   * than to a fragment.
   */
  @Override
  public abstract ViewComponentBuilder viewComponentBuilder();

  /**
   * Reached through MainActivityInjector from InjectableMvpActivity.injectActivity, which passes
   * the activity itself as p0.
   */
  @Override
  public abstract void injectMainActivity(final MainActivity p0);

  /**
   * Reached through Bridge2ActivityInjector from InjectableActivity.injectActivity; p0 is that
   * activity cast to Bridge2Activity.
   */
  @Override
  public abstract void injectBridge2Activity(final Bridge2Activity p0);

  @Override
  public abstract void injectAssistantActivity(final AssistantActivity p0);

  @Override
  public abstract void injectNewAssistantActivity(final NewAssistantActivity p0);

  /**
   * Like the two above, each inject method fills the injectable members of the activity type named
   * in its parameter.
   */
  @Override
  public abstract void injectBluetoothSearchBindActivity(final BluetoothSearchBindActivity p0);

  @Override
  public abstract void injectAllBluetoothDeviceActivity(final AllBluetoothDeviceActivity p0);

  @Override
  public abstract void injectHeadphoneSettingCommonActivity(
      final HeadphoneSettingCommonActivity p0);

  @Override
  public abstract void injectHeadphoneSettingActivity(final HeadphoneSettingActivity p0);

  @Override
  public abstract void injectBluetoothAuthCodeActivity(final BluetoothAuthCodeActivity p0);

  @Override
  public abstract void injectBluetoothAutoBindActivity(final BluetoothAutoBindActivity p0);

  @Override
  public abstract void injectHeadphoneSettingClearOrDrainActivity(
      final HeadphoneSettingClearOrDrainActivity p0);

  @Override
  public abstract void injectHeadphoneSettingFindActivity(final HeadphoneSettingFindActivity p0);

  @Override
  public abstract void injectOtaUpgradeActivity(final OtaUpgradeActivity p0);

  @Override
  public abstract void injectQRCodeScanActivity(final QRCodeScanActivity p0);

  @Override
  public abstract void injectSwitchSkinActivity(final SwitchSkinActivity p0);

  @Override
  public abstract void injectAccountLogoffActivity(final AccountLogoffActivity p0);

  @Override
  public abstract void injectManagerAccountActivity(final ManagerAccountActivity p0);

  @Override
  public abstract void injectBoxActivity(final BoxActivity p0);

  @Override
  public abstract void injectLanguageActivity(final LanguageActivity p0);

  @Override
  public abstract void injectLoginActivity(final LoginActivity p0);

  @Override
  public abstract void injectAuthCodeLoginActivity(final AuthCodeLoginActivity p0);

  @Override
  public abstract void injectBindPhoneActivity(final BindPhoneActivity p0);

  @Override
  public abstract void injectEmailRegisterActivity(final EmailRegisterActivity p0);

  @Override
  public abstract void injectResetPwdActivity(final ResetPwdActivity p0);

  @Override
  public abstract void injectWelcomeActivity(final WelcomeActivity p0);

  @Override
  public abstract void injectSplashActivity(final SplashActivity p0);

  @Override
  public abstract void injectSimultaneousTranslationActivity(
      final SimultaneousTranslationActivity p0);

  /**
   * Read by DefaultViewModelFactories.getActivityFactory, which both injectable activity bases
   * call from getDefaultViewModelProviderFactory to wrap the default factory.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  @Override
  public abstract void injectSceneDenoiseActivity(final SceneDenoiseActivity p0);

  /**
   * activity binds the Activity instance. It must be called before build, which returns the
   * component as ActivityComponent.
   */
  public interface Builder extends ActivityComponentBuilder {
    /**
     * Returns the library builder type, so calls chain through ActivityComponentBuilder.
     */
    @Override
    ActivityComponentBuilder activity(Activity p0);

    /**
     * Callers must cast the result to reach the inject methods, as the injectActivity methods do
     * with generatedComponent().
     */
    @Override
    ActivityComponent build();
  }

}
