package app.text;

/**
 * View model key for OTAViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class OtaKeyModule {
  private OtaKeyModule() {
  }

  /**
   * Must equal OTAViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.main.ota.demo.OTAViewModel";
  }
}
