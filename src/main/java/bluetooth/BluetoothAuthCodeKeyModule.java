package bluetooth;

/**
 * View model key for BluetoothAuthCodeViewModel, listed in ActivityCImpl.getViewModelKeys.
 */
public final class BluetoothAuthCodeKeyModule {
  private BluetoothAuthCodeKeyModule() {
  }

  /**
   * Must equal BluetoothAuthCodeViewModel's fully qualified class name, the key under which
   * ViewModelCImpl.getHiltViewModelMap holds its provider.
   */
  public static String provide() {
    return "com.meltelor.danaai.module.bluetooth.viewmodel.BluetoothAuthCodeViewModel";
  }
}
