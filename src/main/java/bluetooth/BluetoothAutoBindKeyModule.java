package bluetooth;

/**
 * View model key for BluetoothAutoBindViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class BluetoothAutoBindKeyModule {
  private BluetoothAutoBindKeyModule() {
  }

  /**
   * Must equal BluetoothAutoBindViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAutoBindViewModel";
  }
}
