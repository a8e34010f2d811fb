/*
 * Carries one Bluetooth device between Android components: the platform BluetoothDevice plus its
 * MAC strings, display name, icon, model, code, two serials, a flag and a version. Unparcelling
 * rebuilds it field by field in the same order that writeToParcel writes, so the two lists must
 * change together.
 */
package com.meltelor.platform.dbluetooth.entity

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

data class DBluetoothDevice(val bleDevice: BluetoothDevice,
                            var pairMac: String,
                            val bleMac: String,
                            var name: String,
                            var icon: String,
                            var deviceModel: String,
                            var deviceCode: String,
                            val sn1: String,
                            val sn2: String,
                            val isDanaBle: Boolean,
                            val version: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string or device fails
     * at its !!, and version's empty default never applies here because the parcel always supplies
     * it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DBluetoothDevice::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(bleDevice, flags)
        parcel.writeString(pairMac)
        parcel.writeString(bleMac)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceCode)
        parcel.writeString(sn1)
        parcel.writeString(sn2)
        // The flag is stored as an int, 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isDanaBle) 1 else 0)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Android can find it as the static field it looks for
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DBluetoothDevice> {
        override fun createFromParcel(parcel: Parcel): DBluetoothDevice {
            return DBluetoothDevice(parcel)
        }

        override fun newArray(size: Int): Array<DBluetoothDevice?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
