package bluetoothinjectors;

import com.meltelor.danaai.module.bluetooth.BluetoothAuthCodeActivity;

/**
 * The result of generatedComponent() is cast to this type to inject BluetoothAuthCodeActivity.
 */
public interface BluetoothAuthCodeActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code bluetoothAuthCodeActivity}. */
    void injectBluetoothAuthCodeActivity(BluetoothAuthCodeActivity bluetoothAuthCodeActivity);
}
