package boxmodel;

/**
 * View model key for BoxViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class BoxKeyModule {
  private BoxKeyModule() {
  }

  /**
   * Must equal BoxViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.box.viewmodel.BoxViewModel";
  }
}
