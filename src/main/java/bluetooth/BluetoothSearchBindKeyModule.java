package bluetooth;

/**
 * View model key for BluetoothSearchBindViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class BluetoothSearchBindKeyModule {
  private BluetoothSearchBindKeyModule() {
  }

  /**
   * Must equal BluetoothSearchBindViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothSearchBindViewModel";
  }
}
