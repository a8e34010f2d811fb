package bluetoothinjectors;

import com.meltelor.danaai.module.bluetooth.AllBluetoothDeviceActivity;

/**
 * The result of generatedComponent() is cast to this type to inject AllBluetoothDeviceActivity.
 */
public interface AllBluetoothDeviceActivityComponent
{
    /** Injects dependencies into the injectable fields in {@code allBluetoothDeviceActivity}. */
    void injectAllBluetoothDeviceActivity(AllBluetoothDeviceActivity allBluetoothDeviceActivity);
}
