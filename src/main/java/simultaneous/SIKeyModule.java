package simultaneous;

/**
 * View model key for SIViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class SIKeyModule {
  private SIKeyModule() {
  }

  /**
   * Must equal SIViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.simultaneous.vm.SIViewModel";
  }
}
