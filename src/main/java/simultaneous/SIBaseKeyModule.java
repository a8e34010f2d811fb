package simultaneous;

/**
 * View model key for SIBaseViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class SIBaseKeyModule {
  private SIBaseKeyModule() {
  }

  /**
   * Must equal SIBaseViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.simultaneous.vm.SIBaseViewModel";
  }
}
