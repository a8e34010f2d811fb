package bluetooth;

/**
 * View model key for AllBluetoothDeviceViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class AllBluetoothDeviceKeyModule {
  private AllBluetoothDeviceKeyModule() {
  }

  /**
   * Must equal AllBluetoothDeviceViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.bluetooth.viewmodel.AllBluetoothDeviceViewModel";
  }
}
