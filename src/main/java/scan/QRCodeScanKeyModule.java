package scan;

/**
 * View model key for QRCodeScanViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class QRCodeScanKeyModule {
  private QRCodeScanKeyModule() {
  }

  /**
   * Must equal QRCodeScanViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.scan.QRCodeScanViewModel";
  }
}
