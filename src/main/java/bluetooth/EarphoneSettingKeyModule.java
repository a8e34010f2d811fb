package bluetooth;

/**
 * View model key for EarphoneSettingViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class EarphoneSettingKeyModule {
  private EarphoneSettingKeyModule() {
  }

  /**
   * Must equal EarphoneSettingViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.bluetooth.viewmodel.EarphoneSettingViewModel";
  }
}
