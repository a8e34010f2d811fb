/*
 * Builds and wires the app's object graph as nested Hilt component implementations. One
 * application-wide AppComponentImpl sits at the root, with activity-retained, activity, fragment,
 * view, view-model and service components below it. Each child component comes from a builder that
 * checks its one required Android object, and the child keeps references to all its ancestor
 * components, so any level can reach the application singletons through appComponent. Four
 * application bindings are cached once per root via DoubleCheck. View models are built anew on
 * each provider get through an id-indexed SwitchingProvider, and most other collaborators are
 * created fresh at each injection or factory call. Hilt finds a view model by its class name in
 * the key set and map exposed here, so those two lists and the provider ids must stay in step.
 */
package app.util3;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.assistant.AssistantActivityMembersInjector;
import app.assistant.mini.NewMainKeyModule;
import app.assistant2.AssistantManager;
import app.assistant2.AssistantUserDataManager;
import app.assistant2.AssistantFacade;
import app.assistant2.DistributionRepository;
import app.assistant2.OfflineManager;
import app.assistant2.UserDataCache;
import app.assistant3.AssistantWebSocket;
import app.auth.AppConfigUpdater;
import app.auth.DeviceBindRepository;
import app.auth.EmailRegisterKeyModule;
import app.auth.LoginRepository;
import app.auth.LogoffRepository;
import app.auth.SpeechRepository;
import app.auth.SplashRepository;
import app.auth.UserAccountRepository;
import app.box.BoxActivityMembersInjector;
import app.box.BoxController;
import app.instruction.AsrSessionManager;
import app.instruction.AssistantController;
import app.instruction.AssistantControllerFactory;
import app.instruction.AssistantControllerInjector;
import app.instruction.HttpProxyBeanToken;
import app.instruction.InstructionExecutor;
import app.instruction.InstructionParser;
import app.instruction.OpusStreamDecoder;
import app.instruction.SpeechTextParser;
import app.scene.denoise.SceneDenoiseKeyModule;
import app.scene.denoise.SceneDenoiseRepository;
import app.text.OtaKeyModule;
import app.ui2.FloatingSkinPanel;
import app.voice.OpusCodec;
import assistantmodel.AssistantKeyModule;
import audio.AudioModule;
import audio2.AudioStream;
import bindphone.BindPhoneMembersInjector;
import bluetooth.AllBluetoothDeviceKeyModule;
import bluetooth.BluetoothAuthCodeKeyModule;
import bluetooth.BluetoothAutoBindKeyModule;
import bluetooth.BluetoothSearchBindKeyModule;
import bluetooth.EarphoneSettingKeyModule;
import boxmodel.BoxKeyModule;
import fragment.SampleFragmentMembersInjector;
import home.FirmwareFetcher;
import home.MainHomeController;
import recordservice.AudioRecordServiceMembersInjector;
import scan.QRCodeScanKeyModule;
import sidemenu.SideMenuView;
import simultaneous.SIBaseKeyModule;
import simultaneous.SIKeyModule;
import skin.SkinManager;
import switchskin.SwitchSkinMembersInjector;
import taskservice.HandleTaskServiceMembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.meltelor.danaai.Bridge2Activity;
import com.meltelor.danaai.GApp;
import com.meltelor.danaai.MainActivity;
import com.meltelor.danaai.framework.service.AudioRecordService;
import com.meltelor.danaai.manager.newactive.NewMainViewModel;
import com.meltelor.danaai.module.assistant.AssistantActivity;
import com.meltelor.danaai.module.assistant.NewAssistantActivity;
import com.meltelor.danaai.module.assistant.fragment.SampleFragment;
import com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel;
import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity;
import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingClearOrDrainActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingCommonActivity;
import com.meltelor.danaai.module.bluetooth.setting.HeadphoneSettingFindActivity;
import com.meltelor.danaai.module.bluetooth.viewmodel.AllBluetoothDeviceViewModel;
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAuthCodeViewModel;
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAutoBindViewModel;
import com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothSearchBindViewModel;
import com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel;
import com.meltelor.danaai.module.box.BoxActivity;
import com.meltelor.danaai.module.box.viewmodel.BoxViewModel;
import com.meltelor.danaai.module.language.LanguageActivity;
import com.meltelor.danaai.module.login.LoginActivity;
import com.meltelor.danaai.module.login.auth.AuthCodeLoginActivity;
import com.meltelor.danaai.module.login.bind.BindPhoneActivity;
import com.meltelor.danaai.module.login.email.EmailRegisterActivity;
import com.meltelor.danaai.module.login.retrieve.ResetPwdActivity;
import com.meltelor.danaai.module.main.ai.SettingFragment;
import com.meltelor.danaai.module.main.ota.OtaUpgradeActivity;
import com.meltelor.danaai.module.main.ota.demo.OTAViewModel;
import com.meltelor.danaai.module.scan.QRCodeScanActivity;
import com.meltelor.danaai.module.scan.QRCodeScanViewModel;
import com.meltelor.danaai.module.scenenoise.SceneDenoiseActivity;
import com.meltelor.danaai.module.scenenoise.SceneDenoiseViewModel;
import com.meltelor.danaai.module.security.AccountLogoffActivity;
import com.meltelor.danaai.module.security.account.ManagerAccountActivity;
import com.meltelor.danaai.module.simultaneous.SimultaneousTranslationActivity;
import com.meltelor.danaai.module.simultaneous.vm.SIBaseViewModel;
import com.meltelor.danaai.module.simultaneous.vm.SIViewModel;
import com.meltelor.danaai.module.skin.SwitchSkinActivity;
import com.meltelor.danaai.module.splash.SplashActivity;
import com.meltelor.danaai.module.welcome.WelcomeActivity;
import com.meltelor.danaai.request.repository.EmailRegisterViewModel;
import com.meltelor.danaai.request.viewmodel.BridgeViewModel;
import com.meltelor.danaai.request.viewmodel.BridgeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.EditPasswordViewModel;
import com.meltelor.danaai.request.viewmodel.EditPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.LoginViewModel;
import com.meltelor.danaai.request.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.LogoffViewModel;
import com.meltelor.danaai.request.viewmodel.LogoffViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel;
import com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel;
import com.meltelor.danaai.request.viewmodel.ResetPasswordModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.request.viewmodel.SplashViewModel;
import com.meltelor.danaai.request.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meltelor.danaai.service.HandleTaskService;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

/**
 * Acts as a namespace: builder() is its only method, and every component type lives here as a
 * static nested class.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new, empty Builder on each call; the application context module must still be set on
   * it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root component needs. Setting the module twice keeps the latest
   * value, and calling build more than once yields separate root components, each with its own
   * singleton caches.
   */
  public static final class Builder {
    public ApplicationContextModule appContextModule;

    public Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a missing module is
     * reported where it is passed rather than at first use.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.appContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonComponentBase build() {
      // Throws IllegalStateException naming ApplicationContextModule when
      // applicationContextModule(...) was never called, so no root component exists without a
      // context source.
      Preconditions.checkBuilderRequirement(appContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(appContextModule);
    }
  }

  /**
   * Innermost component for a view inside a fragment; it stores its four ancestor components and
   * declares no injection methods or child builders.
   */
  public static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam, FragmentCImpl fragmentCImplParam, View viewParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;
      this.fragmentCImpl = fragmentCImplParam;


    }
  }

  /**
   * Component for one fragment, created through the activity's fragmentComponentBuilder. It
   * reaches the application singletons through appComponent and shares its parent's view-model
   * factory, so a fragment and its host activity resolve view models from the same key set.
   */
  public static final class FragmentCImpl extends FragmentComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    /**
     * Set by a field initializer, so it already refers to this instance when
     * viewWithFragmentComponentBuilder passes it down.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam, Fragment fragmentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;


    }

    /**
     * Field-injects the single AssistantUserDataManager held by the root component; whichever
     * component asks first causes it to be created, and every later request gets that same object.
     * Returns the instance it was given.
     */
    public final SampleFragment injectSampleFragment2(SampleFragment instance) {
      SampleFragmentMembersInjector.injectUserDataRepository(instance, appComponent.userDataRepositoryProvider.get());
      return instance;
    }

    /**
     * Leaves the SettingFragment untouched: this component sets no members on it.
     */
    @Override
    public void injectSettingFragment(SettingFragment fragment) {
    }

    /**
     * Public hook called for SampleFragment; it defers to injectSampleFragment2 and drops the
     * returned value, which is the same object it passed in.
     */
    @Override
    public void injectSampleFragment(SampleFragment sampleFragment) {
      injectSampleFragment2(sampleFragment);
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call yields a fresh builder bound to this fragment and its ancestors; the view still
      // has to be set before build.
      return new ViewWithFragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityCImpl, fragmentCImpl);
    }

    /**
     * Delegates upward instead of building its own factory, so a fragment sees the same view-model
     * keys and a ViewModelCBuilder tied to the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Component for a view attached directly to an activity rather than inside a fragment; it keeps
   * links to the activity, retained and root components and declares no injection methods.
   */
  public static final class ViewCImpl extends ViewComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam, View viewParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;


    }
  }

  /**
   * Builder handed out by ActivityCImpl.fragmentComponentBuilder. The ancestors are fixed at
   * construction, and only the fragment is supplied by the caller.
   */
  public static final class FragmentComponentBuilderImpl implements FragmentComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    /**
     * Stays null until fragment(...) is called; build checks it.
     */
    public Fragment fragment;

    public FragmentComponentBuilderImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;
    }

    /**
     * Null is rejected with a NullPointerException; calling this again replaces the stored
     * fragment.
     */
    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException when no fragment was set, so a FragmentCImpl is never created
      // without one.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedComponent, activityCImpl, fragment);
    }
  }

  /**
   * Builder handed out by ActivityCImpl.viewComponentBuilder for views that live directly in an
   * activity; it applies the same null and missing-value checks as the fragment builder.
   */
  public static final class ViewComponentBuilderImpl implements ViewComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewComponentBuilderImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(appComponent, activityRetainedComponent, activityCImpl, view);
    }
  }

  /**
   * Component for one activity. Each injectXxx override either leaves the activity unchanged or
   * calls a matching injectXxx2 helper, which sets fields from newly created objects or from the
   * root component's singletons. It also creates the fragment and view builders and the view-model
   * factory that fragments reuse.
   */
  public static final class ActivityCImpl extends ActivityComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Initialized before the constructor body runs, so it is already this object when the fragment
     * and view builders receive it.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activityParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;


    }

    /**
     * AssistantActivity receives the shared AssistantUserDataManager, the same object that
     * SampleFragment, HandleTaskService and several view models get.
     */
    public final AssistantActivity injectAssistantActivity2(AssistantActivity instance) {
      AssistantActivityMembersInjector.injectUserDataRepository(instance, appComponent.userDataRepositoryProvider.get());
      return instance;
    }

    public final BindPhoneActivity injectBindPhoneActivity2(BindPhoneActivity instance) {
      // A new LoginRepository is created for every BindPhoneActivity injection; it is not shared
      // with the view models, which build their own.
      BindPhoneMembersInjector.injectRepository(instance, new LoginRepository());
      return instance;
    }

    public final BoxActivity injectBoxActivity2(BoxActivity instance) {
      // BoxController is built with no arguments, so nothing from this graph is passed into it
      // here, and each injection gets a new one.
      BoxActivityMembersInjector.injectTestBoxUtils(instance, new BoxController());
      return instance;
    }

    /**
     * Bridge2Activity ends up with two distinct SkinManager objects: one wrapped inside the
     * FloatingSkinPanel from createSkinTestManager and one set directly, so the two fields do not
     * share a SkinManager.
     */
    public final Bridge2Activity injectBridge2Activity2(Bridge2Activity instance) {
      Bridge2ActivityMembersInjector.injectSkinTestManager(instance, createSkinTestManager());
      Bridge2ActivityMembersInjector.injectSkinStyleImpl(instance, new SkinManager());
      return instance;
    }

    /**
     * Three new objects per injection: a SkinManager, a MainHomeController and a SideMenuView.
     * None of them is taken from the root component.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityMembersInjector.injectSkinStyleImpl(instance, new SkinManager());
      MainActivityMembersInjector.injectMainHomeUIManger(instance, new MainHomeController());
      MainActivityMembersInjector.injectSidebarManager(instance, new SideMenuView());
      return instance;
    }

    /**
     * SwitchSkinActivity also gets its own SkinManager, separate from those given to MainActivity,
     * Bridge2Activity and GApp.
     */
    public final SwitchSkinActivity injectSwitchSkinActivity2(SwitchSkinActivity instance) {
      SwitchSkinMembersInjector.injectSkinStyleImpl(instance, new SkinManager());
      return instance;
    }

    /**
     * Wraps a newly created SkinManager in a FloatingSkinPanel; each call yields a new pair.
     */
    public final FloatingSkinPanel createSkinTestManager() {
      return new FloatingSkinPanel(new SkinManager());
    }

    /**
     * Like the other empty overrides in this class, this leaves the activity as it is; the
     * component sets no fields on it.
     */
    @Override
    public void injectLanguageActivity(LanguageActivity activity) {
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectAccountLogoffActivity(AccountLogoffActivity activity) {
    }

    @Override
    public void injectAuthCodeLoginActivity(AuthCodeLoginActivity activity) {
    }

    /**
     * Public hook for Bridge2Activity; forwards to the helper and ignores the returned object.
     */
    @Override
    public void injectBridge2Activity(Bridge2Activity bridge2Activity) {
      injectBridge2Activity2(bridge2Activity);
    }

    @Override
    public void injectResetPwdActivity(ResetPwdActivity activity) {
    }

    @Override
    public void injectEmailRegisterActivity(EmailRegisterActivity activity) {
    }

    @Override
    public void injectManagerAccountActivity(ManagerAccountActivity activity) {
    }

    @Override
    public void injectBoxActivity(BoxActivity boxActivity) {
      injectBoxActivity2(boxActivity);
    }

    @Override
    public void injectAssistantActivity(AssistantActivity assistantActivity) {
      injectAssistantActivity2(assistantActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSwitchSkinActivity(SwitchSkinActivity switchSkinActivity) {
      injectSwitchSkinActivity2(switchSkinActivity);
    }

    @Override
    public void injectQRCodeScanActivity(QRCodeScanActivity activity) {
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity) {
      injectBindPhoneActivity2(bindPhoneActivity);
    }

    @Override
    public void injectOtaUpgradeActivity(OtaUpgradeActivity activity) {
    }

    @Override
    public void injectAllBluetoothDeviceActivity(AllBluetoothDeviceActivity activity) {
    }

    @Override
    public void injectBluetoothSearchBindActivity(BluetoothSearchBindActivity activity) {
    }

    @Override
    public void injectBluetoothAutoBindActivity(BluetoothAutoBindActivity activity) {
    }

    @Override
    public void injectBluetoothAuthCodeActivity(BluetoothAuthCodeActivity activity) {
    }

    @Override
    public void injectHeadphoneSettingActivity(HeadphoneSettingActivity activity) {
    }

    @Override
    public void injectHeadphoneSettingFindActivity(HeadphoneSettingFindActivity activity) {
    }

    @Override
    public void injectHeadphoneSettingClearOrDrainActivity(
        HeadphoneSettingClearOrDrainActivity activity) {
    }

    @Override
    public void injectHeadphoneSettingCommonActivity(HeadphoneSettingCommonActivity activity) {
    }

    @Override
    public void injectSceneDenoiseActivity(SceneDenoiseActivity activity) {
    }

    @Override
    public void injectNewAssistantActivity(NewAssistantActivity activity) {
    }

    @Override
    public void injectSimultaneousTranslationActivity(SimultaneousTranslationActivity activity) {
    }

    /**
     * Every call creates a new builder pre-filled with this activity and its ancestors; the caller
     * must still pass the fragment.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponent, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilderImpl(appComponent, activityRetainedComponent, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new Hilt factory on each call from the 21 view-model keys and a fresh
      // ViewModelCBuilder. Hilt then builds a ViewModelCImpl for each view model it creates, and
      // every one points at this activity's retained component and the shared root.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }

    /**
     * Returns a new ViewModelCBuilder without a SavedStateHandle or ViewModelLifecycle; its build
     * throws unless both are set first.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Lists the key of each view model this graph can create, taken from each key module's
     * provide(). It must name the same 21 view models as the map in
     * ViewModelCImpl.getHiltViewModelMap, so that every listed class reaches its provider.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AllBluetoothDeviceKeyModule.provide(), AssistantKeyModule.provide(), BluetoothAuthCodeKeyModule.provide(), BluetoothAutoBindKeyModule.provide(), BluetoothSearchBindKeyModule.provide(), BoxKeyModule.provide(), BridgeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EarphoneSettingKeyModule.provide(), EditPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmailRegisterKeyModule.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LogoffViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManagerAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewMainKeyModule.provide(), OtaKeyModule.provide(), QRCodeScanKeyModule.provide(), ResetPasswordModel_HiltModules_KeyModule_ProvideFactory.provide(), SIBaseKeyModule.provide(), SIKeyModule.provide(), SceneDenoiseKeyModule.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }
  }

  /**
   * Component made for a view model request. It holds one SwitchingProvider per view model,
   * numbered 0 to 20, and exposes them in a map keyed by class name, from which Hilt picks the
   * provider for the requested class.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field below is filled in initialize with a SwitchingProvider whose id selects
     * a case in SwitchingProvider.get. None is wrapped in DoubleCheck, so each get returns a new
     * view model.
     */
    public Provider<AllBluetoothDeviceViewModel> allBluetoothDeviceViewModelProvider;

    public Provider<AssistantViewModel> assistantViewModelProvider;

    public Provider<BluetoothAuthCodeViewModel> bluetoothAuthCodeViewModelProvider;

    public Provider<BluetoothAutoBindViewModel> bluetoothAutoBindViewModelProvider;

    public Provider<BluetoothSearchBindViewModel> bluetoothSearchBindViewModelProvider;

    public Provider<BoxViewModel> boxViewModelProvider;

    public Provider<BridgeViewModel> bridgeViewModelProvider;

    public Provider<EarphoneSettingViewModel> earphoneSettingViewModelProvider;

    public Provider<EditPasswordViewModel> editPasswordViewModelProvider;

    public Provider<EmailRegisterViewModel> emailRegisterViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<LogoffViewModel> logoffViewModelProvider;

    public Provider<ManagerAccountViewModel> managerAccountViewModelProvider;

    public Provider<NewMainViewModel> newMainViewModelProvider;

    public Provider<OTAViewModel> oTAViewModelProvider;

    public Provider<QRCodeScanViewModel> qRCodeScanViewModelProvider;

    public Provider<ResetPasswordModel> resetPasswordModelProvider;

    public Provider<SIBaseViewModel> sIBaseViewModelProvider;

    public Provider<SIViewModel> sIViewModelProvider;

    public Provider<SceneDenoiseViewModel> sceneDenoiseViewModelProvider;

    public Provider<SplashViewModel> splashViewModelProvider;

    public ViewModelCImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;

      // Must run here in the constructor: ImmutableMap rejects null values, so getHiltViewModelMap
      // would throw if the provider fields were still null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each call builds a new AssistantFacade with a new AssistantController, OpusStreamDecoder,
     * AsrSessionManager and HttpProxyBeanToken. Only the application context and, inside
     * createOpusRecorder, the AssistantUserDataManager are shared.
     */
    public final AssistantFacade createViewModelHelper() {
      return new AssistantFacade(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule), appComponent.createOpusRecorder(), new OpusStreamDecoder(), appComponent.createSpeechRecognizer(), new HttpProxyBeanToken());
    }

    /**
     * Assigns ids 0 to 20 in the same order as the map entries and the switch cases. For example,
     * loginViewModelProvider has id 10, and its get lands on case 10, which builds a
     * LoginViewModel.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.allBluetoothDeviceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.assistantViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.bluetoothAuthCodeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 2);
      this.bluetoothAutoBindViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 3);
      this.bluetoothSearchBindViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 4);
      this.boxViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 5);
      this.bridgeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 6);
      this.earphoneSettingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 7);
      this.editPasswordViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 8);
      this.emailRegisterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 9);
      this.loginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 10);
      this.logoffViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 11);
      this.managerAccountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 12);
      this.newMainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 13);
      this.oTAViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 14);
      this.qRCodeScanViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 15);
      this.resetPasswordModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 16);
      this.sIBaseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 17);
      this.sIViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 18);
      this.sceneDenoiseViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 19);
      this.splashViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 20);
    }

    /**
     * Builds a new immutable map on every call, keyed by each view model's fully qualified class
     * name and pointing at the provider fields; the raw casts only widen the provider type to the
     * one the map declares. Looking up LoginViewModel's name yields loginViewModelProvider, whose
     * get creates a new LoginViewModel.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(21).put("com.meltelor.danaai.module.bluetooth.viewmodel.AllBluetoothDeviceViewModel", ((Provider) (allBluetoothDeviceViewModelProvider))).put("com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel", ((Provider) (assistantViewModelProvider))).put("com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAuthCodeViewModel", ((Provider) (bluetoothAuthCodeViewModelProvider))).put("com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAutoBindViewModel", ((Provider) (bluetoothAutoBindViewModelProvider))).put("com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothSearchBindViewModel", ((Provider) (bluetoothSearchBindViewModelProvider))).put("com.meltelor.danaai.module.box.viewmodel.BoxViewModel", ((Provider) (boxViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.BridgeViewModel", ((Provider) (bridgeViewModelProvider))).put("com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel", ((Provider) (earphoneSettingViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.EditPasswordViewModel", ((Provider) (editPasswordViewModelProvider))).put("com.meltelor.danaai.request.repository.EmailRegisterViewModel", ((Provider) (emailRegisterViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.LoginViewModel", ((Provider) (loginViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.LogoffViewModel", ((Provider) (logoffViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel", ((Provider) (managerAccountViewModelProvider))).put("com.meltelor.danaai.manager.newactive.NewMainViewModel", ((Provider) (newMainViewModelProvider))).put("com.meltelor.danaai.module.main.ota.demo.OTAViewModel", ((Provider) (oTAViewModelProvider))).put("com.meltelor.danaai.module.scan.QRCodeScanViewModel", ((Provider) (qRCodeScanViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.ResetPasswordModel", ((Provider) (resetPasswordModelProvider))).put("com.meltelor.danaai.module.simultaneous.vm.SIBaseViewModel", ((Provider) (sIBaseViewModelProvider))).put("com.meltelor.danaai.module.simultaneous.vm.SIViewModel", ((Provider) (sIViewModelProvider))).put("com.meltelor.danaai.module.scenenoise.SceneDenoiseViewModel", ((Provider) (sceneDenoiseViewModelProvider))).put("com.meltelor.danaai.request.viewmodel.SplashViewModel", ((Provider) (splashViewModelProvider))).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty, so no view model here is built with assisted injection arguments.
      return ImmutableMap.<String, Object>of();
    }

    // Builds a new view model for the binding selected by id on every call.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get and must match the type argument T. The unchecked cast does not
       * check the type, so a mismatch only surfaces as a ClassCastException where the caller uses
       * the result.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam,
          ViewModelCImpl viewModelCImplParam, int idParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
        this.viewModelCImpl = viewModelCImplParam;
        this.id = idParam;
      }

      /**
       * Resolves dependencies at call time, so a singleton such as the shared AssistantManager is
       * first created by the first view model that needs it, not when this component is built.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.meltelor.danaai.module.bluetooth.viewmodel.AllBluetoothDeviceViewModel 
          // Each Bluetooth view model in cases 0 and 2 to 4 gets its own new DeviceBindRepository.
          return (T) new AllBluetoothDeviceViewModel(new DeviceBindRepository());

          case 1: // com.meltelor.danaai.module.assistant.viewmodel.AssistantViewModel 
          // On the first AssistantViewModel request, assistantControllerProvider.get() enters root
          // case 2, whose createOpusRecorder calls userDataRepositoryProvider.get(), which in turn
          // triggers recordUtilsProvider.get(). Later requests reuse all three cached objects.
          return (T) new AssistantViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule), appComponent.assistantControllerProvider.get(), appComponent.audioRecordManagerProvider.get(), appComponent.userDataRepositoryProvider.get());

          case 2: // com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAuthCodeViewModel 
          return (T) new BluetoothAuthCodeViewModel(new DeviceBindRepository());

          case 3: // com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAutoBindViewModel 
          return (T) new BluetoothAutoBindViewModel(new DeviceBindRepository());

          case 4: // com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothSearchBindViewModel 
          return (T) new BluetoothSearchBindViewModel(new DeviceBindRepository());

          // BoxViewModel gets its own AssistantFacade, which holds a newly built
          // AssistantController from createOpusRecorder rather than the one inside the shared
          // AssistantManager. It shares the AudioStream singleton with AssistantViewModel and
          // AudioRecordService.
          case 5: // com.meltelor.danaai.module.box.viewmodel.BoxViewModel 
          return (T) new BoxViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule), viewModelCImpl.createViewModelHelper(), appComponent.audioRecordManagerProvider.get(), appComponent.createPcmPlayerFactory());

          case 6: // com.meltelor.danaai.request.viewmodel.BridgeViewModel 
          // BridgeViewModel takes only the shared user data manager.
          return (T) new BridgeViewModel(appComponent.userDataRepositoryProvider.get());

          case 7: // com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel 
          // Cases 7, 14 and 15 take no constructor arguments from the graph.
          return (T) new EarphoneSettingViewModel();

          case 8: // com.meltelor.danaai.request.viewmodel.EditPasswordViewModel 
          // A LoginRepository is built new for each view model in cases 8, 9, 10 and 16, so these
          // view models never share one.
          return (T) new EditPasswordViewModel(new LoginRepository());

          case 9: // com.meltelor.danaai.request.repository.EmailRegisterViewModel 
          return (T) new EmailRegisterViewModel(new LoginRepository(), appComponent.userDataRepositoryProvider.get());

          case 10: // com.meltelor.danaai.request.viewmodel.LoginViewModel 
          return (T) new LoginViewModel(new LoginRepository(), appComponent.userDataRepositoryProvider.get());

          case 11: // com.meltelor.danaai.request.viewmodel.LogoffViewModel 
          return (T) new LogoffViewModel(new LogoffRepository());

          case 12: // com.meltelor.danaai.request.viewmodel.ManagerAccountViewModel 
          return (T) new ManagerAccountViewModel(new UserAccountRepository());

          case 13: // com.meltelor.danaai.manager.newactive.NewMainViewModel 
          // NewMainViewModel and AssistantViewModel receive the same AssistantManager singleton,
          // while FirmwareFetcher is new for each view model.
          return (T) new NewMainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule), appComponent.assistantControllerProvider.get(), appComponent.userDataRepositoryProvider.get(), new FirmwareFetcher());

          case 14: // com.meltelor.danaai.module.main.ota.demo.OTAViewModel 
          return (T) new OTAViewModel();

          case 15: // com.meltelor.danaai.module.scan.QRCodeScanViewModel 
          return (T) new QRCodeScanViewModel();

          case 16: // com.meltelor.danaai.request.viewmodel.ResetPasswordModel 
          return (T) new ResetPasswordModel(new LoginRepository());

          case 17: // com.meltelor.danaai.module.simultaneous.vm.SIBaseViewModel 
          // SIBaseViewModel and SIViewModel each get a separate SpeechRepository.
          return (T) new SIBaseViewModel(new SpeechRepository());

          case 18: // com.meltelor.danaai.module.simultaneous.vm.SIViewModel 
          return (T) new SIViewModel(new SpeechRepository());

          case 19: // com.meltelor.danaai.module.scenenoise.SceneDenoiseViewModel 
          // createServiceFactory gives a new SceneDenoiseRepository with its own AppConfigUpdater,
          // distinct from the one held by the user data manager singleton.
          return (T) new SceneDenoiseViewModel(appComponent.createServiceFactory());

          case 20: // com.meltelor.danaai.request.viewmodel.SplashViewModel 
          return (T) new SplashViewModel(new SplashRepository(), appComponent.userDataRepositoryProvider.get());

          // Any id outside 0 to 20 fails fast with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component kept across configuration changes of one activity. Its only binding is the
   * ActivityRetainedLifecycle, cached per instance, and it produces the activity builders;
   * view-model builders created beneath it carry this same instance.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * DoubleCheck makes every getActivityRetainedLifecycle call on this component return the one
     * lifecycle object created on the first call.
     */
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentParam,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponent = appComponentParam;

      initialize(savedStateHandleHolderParam);

    }

    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponentImpl, 0));
    }

    /**
     * Each activity built under this retained component gets a builder holding the same retained
     * instance, so a recreated activity keeps the same retained lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    // Only binding 0, the activity-retained lifecycle, is provided here.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentParam,
          ActivityRetainedComponentImpl activityRetainedComponentImplParam, int idParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        this.id = idParam;
      }

      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder Hilt uses for each view model. It needs both the SavedStateHandle and the
   * ViewModelLifecycle; build checks them in that order, so when both are missing the
   * SavedStateHandle is the one reported.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    /**
     * Null is rejected at once with a NullPointerException; a repeated call keeps the last handle.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder returned by the retained component. The activity is the only input the caller
   * supplies; it is checked as non-null when set and as present when built.
   */
  public static final class ActivityComponentBuilderImpl implements ActivityComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Component for a service, linked only to the root component, so services see the application
   * singletons but nothing activity-scoped.
   */
  public static final class ServiceComponentImpl extends ServiceComponentBase {
    public final AppComponentImpl appComponent;

    public final ServiceComponentImpl serviceComponentImpl = this;

    public ServiceComponentImpl(AppComponentImpl appComponentParam, Service serviceParam) {
      this.appComponent = appComponentParam;


    }

    /**
     * AudioModule is called again on each injection. The AudioStream, by contrast, is the
     * application singleton that AssistantViewModel and BoxViewModel also receive.
     */
    public final AudioRecordService injectAudioRecordService2(AudioRecordService instance) {
      AudioRecordServiceMembersInjector.injectRecordUtils(instance, AudioModule.INSTANCE.provideAudioCapture());
      AudioRecordServiceMembersInjector.injectAudioRecordManager(instance, appComponent.audioRecordManagerProvider.get());
      return instance;
    }

    /**
     * HandleTaskService gets the same AssistantUserDataManager that the activities and view models
     * use.
     */
    public final HandleTaskService injectHandleTaskService2(HandleTaskService instance) {
      HandleTaskServiceMembersInjector.injectUserDataRepository(instance, appComponent.userDataRepositoryProvider.get());
      return instance;
    }

    /**
     * Both public hooks below forward to their helpers and ignore the returned instance.
     */
    @Override
    public void injectAudioRecordService(AudioRecordService audioRecordService) {
      injectAudioRecordService2(audioRecordService);
    }

    @Override
    public void injectHandleTaskService(HandleTaskService handleTaskService) {
      injectHandleTaskService2(handleTaskService);
    }
  }

  /**
   * Builder from the root component's serviceComponentBuilder; build throws IllegalStateException
   * when no service was passed.
   */
  public static final class ServiceComponentBuilderImpl implements ServiceComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public Service service;

    public ServiceComponentBuilderImpl(AppComponentImpl appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  /**
   * Builder from FragmentCImpl.viewWithFragmentComponentBuilder; it carries all four ancestors and
   * needs only the view.
   */
  public static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityCImpl activityCImplParam, FragmentCImpl fragmentCImplParam) {
      this.appComponent = appComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityCImpl = activityCImplParam;
      this.fragmentCImpl = fragmentCImplParam;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(appComponent, activityRetainedComponent, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Root component, one per Builder.build call. It owns the four cached providers and the factory
   * methods that create the assistant, instruction and audio collaborators; every child component
   * keeps a reference to it and reads these providers directly.
   */
  public static final class AppComponentImpl extends SingletonComponentBase {
    /**
     * Each of the four providers below is a DoubleCheck over a SwitchingProvider, so each creates
     * one object per root component on its first get and returns that object afterwards.
     */
    public Provider<OfflineManager> recordUtilsProvider;

    public Provider<AssistantUserDataManager> userDataRepositoryProvider;

    public Provider<AssistantManager> assistantControllerProvider;

    public Provider<AudioStream> audioRecordManagerProvider;

    /**
     * A field initializer runs before the constructor body, so initialize can already pass this
     * reference into the providers.
     */
    public final AppComponentImpl appComponentImpl = this;

    public final ApplicationContextModule appContextModule;

    public AppComponentImpl(ApplicationContextModule appContextModuleParam) {
      this.appContextModule = appContextModuleParam;
      // appContextModule is assigned first, although the providers read it only later, when get is
      // called.
      initialize(appContextModuleParam);

    }

    /**
     * Builds nothing itself; each object is created on its first get, following the dependency
     * chain, so the order of these lines does not set creation order. All four fields must be set
     * before any get, which holds because this runs from the constructor.
     */
    public final void initialize(final ApplicationContextModule appContextModuleParam) {
      this.recordUtilsProvider = DoubleCheck.provider(new SwitchingProvider<OfflineManager>(appComponentImpl, 1));
      this.userDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AssistantUserDataManager>(appComponentImpl, 0));
      this.assistantControllerProvider = DoubleCheck.provider(new SwitchingProvider<AssistantManager>(appComponentImpl, 2));
      this.audioRecordManagerProvider = DoubleCheck.provider(new SwitchingProvider<AudioStream>(appComponentImpl, 3));
    }

    /**
     * GApp receives a new SkinManager, not one shared with any activity.
     */
    public final GApp injectGApp2(GApp instance) {
      GAppMembersInjector.injectStyleImpl(instance, new SkinManager());
      return instance;
    }

    /**
     * Returns a new object on each call, so every AssistantController built by createOpusRecorder
     * gets its own.
     */
    public final AssistantWebSocket createAudioConfig() {
      return new AssistantWebSocket(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
    }

    /**
     * Takes the shared user data manager; calling this can be the first trigger that creates that
     * singleton and its OfflineManager.
     */
    public final InstructionParser createAudioSource() {
      return new InstructionParser(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule), userDataRepositoryProvider.get());
    }

    /**
     * Returns a new object on each call, so AssistantManager and BoxViewModel each receive a
     * separate one.
     */
    public final InstructionExecutor createPcmPlayerFactory() {
      return new InstructionExecutor(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
    }

    /**
     * Sets two fields after construction: a new OpusCodec and the shared user data manager. It
     * must run on the object the factory returns, which createOpusRecorder ensures.
     */
    public final AssistantController injectOpusRecorder(AssistantController instance) {
      AssistantControllerInjector.injectOpus(instance, new OpusCodec());
      AssistantControllerInjector.injectAppUserDataRepository(instance, userDataRepositoryProvider.get());
      return instance;
    }

    public final AssistantController createOpusRecorder() {
      // Builds the six constructor arguments fresh, calls the factory, then field-injects the
      // result. Each AssistantController therefore gets its own decoder, token and parser, plus
      // whatever AudioModule.INSTANCE.providePCMPlayer() returns on that call, while the user data
      // manager is shared.
      return injectOpusRecorder(AssistantControllerFactory.newInstance(createAudioConfig(), createAudioSource(), new SpeechTextParser(), new OpusStreamDecoder(), AudioModule.INSTANCE.providePCMPlayer(), new HttpProxyBeanToken()));
    }

    /**
     * Returns a new AsrSessionManager with its own SpeechRepository on each call.
     */
    public final AsrSessionManager createSpeechRecognizer() {
      return new AsrSessionManager(new SpeechRepository());
    }

    /**
     * Each call gives a separate SceneDenoiseRepository and AppConfigUpdater.
     */
    public final SceneDenoiseRepository createServiceFactory() {
      return new SceneDenoiseRepository(new AppConfigUpdater());
    }

    /**
     * Returns an empty set, so this graph contributes no value for that Hilt fragment-context
     * option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public void injectGApp(GApp gApp) {
      injectGApp2(gApp);
    }

    /**
     * Every call yields a new builder; savedStateHandleHolder must be set on it before build.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    /**
     * Returns a new builder on each call, bound to this root component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    // Creates the application-wide binding selected by id; wrapped in DoubleCheck for single instances.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponent;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponent = appComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // The ids match initialize: 0 is the user data manager, 1 OfflineManager, 2
        // AssistantManager and 3 AudioStream.
        switch (id) {
          case 0:
          // Pulls OfflineManager from its cached provider, so the first request for the user data
          // manager also creates the OfflineManager. UserDataCache, DistributionRepository,
          // AppConfigUpdater and the SceneDenoiseRepository are new objects passed only to this
          // singleton.
          return (T) new AssistantUserDataManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appContextModule), this.appComponent.recordUtilsProvider.get(), new UserDataCache(), new DistributionRepository(), new AppConfigUpdater(), this.appComponent.createServiceFactory());

          case 1:
          return (T) new OfflineManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appContextModule));

          case 2:
          // Builds its own AssistantController through createOpusRecorder, and that controller
          // lives as long as the root component because this provider is wrapped in DoubleCheck.
          return (T) new AssistantManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appContextModule), this.appComponent.createOpusRecorder(), this.appComponent.createPcmPlayerFactory(), new OpusStreamDecoder());

          case 3:
          // One AudioStream per root component, handed to AssistantViewModel, BoxViewModel and
          // AudioRecordService.
          return (T) new AudioStream();

          // Unknown ids throw an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained component; build throws IllegalStateException until
   * savedStateHandleHolder(...) has been called with a non-null holder.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBase.Builder {
    public final AppComponentImpl appComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
  }
}
