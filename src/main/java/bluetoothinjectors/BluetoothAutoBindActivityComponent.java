package bluetoothinjectors;

import com.meltelor.danaai.module.bluetooth.BluetoothAutoBindActivity;

/**
 * The result of generatedComponent() is cast to this type to inject BluetoothAutoBindActivity.
 */
public interface BluetoothAutoBindActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code bluetoothAutoBindActivity}. */
    void injectBluetoothAutoBindActivity(BluetoothAutoBindActivity bluetoothAutoBindActivity);
}
