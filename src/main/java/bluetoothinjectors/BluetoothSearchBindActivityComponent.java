package bluetoothinjectors;

import com.meltelor.danaai.module.bluetooth.BluetoothSearchBindActivity;

/**
 * The result of generatedComponent() is cast to this type to inject BluetoothSearchBindActivity.
 */
public interface BluetoothSearchBindActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code bluetoothSearchBindActivity}. */
    void injectBluetoothSearchBindActivity(BluetoothSearchBindActivity bluetoothSearchBindActivity);
}
