/*
 * Stores one Bluetooth device record per user as a Room table row and also passes it between
 * Android components as a hand-written Parcelable. Room persists every column except the three
 * `@Ignore` flags (connected, selected, isPaired), which live only in memory and in parcels.
 * `writeToParcel` and `CREATOR.createFromParcel` must handle the same fields in the same order.
 * Adding, removing or reordering a field in one of them without the other shifts every value read
 * after it. `copyInfo` makes a fresh snapshot when only the connection state changes.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

/**
 * The key is the pair (id, userId), so the same device id can appear once per user. Inserting a
 * second row with an identical pair breaks both the primary key and the unique index.
 */
@Entity(
    tableName = "BlueDeviceInfo",
    indices = [Index(value = ["id", "userId"], unique = true)],
    primaryKeys = ["id", "userId"]
)
data class BlueDeviceInfo(
    @ColumnInfo(defaultValue = "")
    var userId: String = "",
    @ColumnInfo(defaultValue = "")
    var id: String = "",                  //设备id
    @ColumnInfo(defaultValue = "")
    var id2: String = "",                 //设备id
    @ColumnInfo(defaultValue = "")
    var deviceUnionId: String = "",       //设备联合id
    @ColumnInfo(defaultValue = "")
    var name: String = "",                //设备自定义名称
    @ColumnInfo(defaultValue = "")
    var deviceModel: String = "",         //产品型号
    @ColumnInfo
    var tcPrompt: String? = null,
    @ColumnInfo(defaultValue = "")
    var deviceCode: String = "",          //设备编码
    @ColumnInfo(defaultValue = "")
    var deviceImg: String = "",           //设备使用图片
    @ColumnInfo(defaultValue = "")
    var leftImage: String = "",
    @ColumnInfo(defaultValue = "")
    var rightImage: String = "",
    @ColumnInfo(defaultValue = "")
    var compartmentImage: String = "",
    @ColumnInfo(defaultValue = "")
    var deviceType: String = "",          //设备类型
    @ColumnInfo(defaultValue = "")
    var deviceType_dictText: String = "",
    @ColumnInfo(defaultValue = "")
    var companyId: String = "",           //所属公司id
    @ColumnInfo(defaultValue = "")
    var deviceDetailId: String = "",      //设备明细id
    @ColumnInfo(defaultValue = "")
    var macAddress: String = "",
    @ColumnInfo(defaultValue = "")
    var macAddress2: String = "",
    @ColumnInfo(defaultValue = "")
    var physicalAddress: String = "",     //设备物理地址
    @ColumnInfo(defaultValue = "")
    var pairAddress: String = "",         //已绑定的设备蓝牙地址
    @ColumnInfo(defaultValue = "")
    var bluetoothProtocol: String = "",   //设备协议
    @ColumnInfo(defaultValue = "")
    var manageId: String = "",            //管理员
    @ColumnInfo(defaultValue = "")
    var username: String = "",            //使用人
    @ColumnInfo(defaultValue = "")
    var connection: String = "",          //设备联接方式
    @ColumnInfo(defaultValue = "")
    var createTime: String = "",
    @ColumnInfo
    var mallLink: String? = null,
    @ColumnInfo
    var haveUseManual: Int = 0,               //是否存在使用说明书   0 否、1是
    @ColumnInfo(name = "sysDeviceZsPrompts")
    var sysDeviceZsPrompts: List<DevicePrompt>? = null,
    @ColumnInfo
    var touchAreaImage: String? = null,

    @Ignore
    var connected: Boolean = false,
    @Ignore
    var selected: Boolean = false,
    @Ignore
    var isPaired: Boolean = false
) : Parcelable {

    // Returns a new object with the given `connected` value and the current `selected` value.
    // `isPaired` is always reset to false. The nullable `mallLink` and `touchAreaImage` become
    // empty strings, and a null prompt list becomes an empty list. A non-null prompt list is
    // passed on as the same list instance, so it is shared with the original rather than copied.
    fun copyInfo(connected: Boolean): BlueDeviceInfo {
        return BlueDeviceInfo(
            userId = userId,
            id = id,
            id2 = id2,
            deviceUnionId = deviceUnionId,
            name = name,
            deviceModel = deviceModel,
            tcPrompt = tcPrompt,
            deviceCode = deviceCode,
            deviceImg = deviceImg,
            leftImage = leftImage,
            rightImage = rightImage,
            compartmentImage = compartmentImage,
            deviceType = deviceType,
            deviceType_dictText = deviceType_dictText,
            companyId = companyId,
            deviceDetailId = deviceDetailId,
            macAddress = macAddress,
            macAddress2 = macAddress2,
            physicalAddress = physicalAddress,
            pairAddress = pairAddress,
            bluetoothProtocol = bluetoothProtocol,
            manageId = manageId,
            username = username,
            connection = connection,
            createTime = createTime,
            mallLink = mallLink.orEmpty(),
            haveUseManual = haveUseManual,
            sysDeviceZsPrompts = sysDeviceZsPrompts.orEmpty(),
            touchAreaImage = touchAreaImage.orEmpty(),
            connected = connected,
            selected = selected,
            isPaired = false
        )
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int = 0

    // The nullable strings `tcPrompt`, `mallLink` and `touchAreaImage` may be written as null.
    // Every other string is read back with `!!` in `CREATOR`, so those must arrive non-null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(userId)
            writeString(id)
            writeString(id2)
            writeString(deviceUnionId)
            writeString(name)
            writeString(deviceModel)
            writeString(tcPrompt)

            writeString(deviceCode)
            writeString(deviceImg)
            writeString(leftImage)
            writeString(rightImage)
            writeString(compartmentImage)

            writeString(deviceType)
            writeString(deviceType_dictText)
            writeString(companyId)
            writeString(deviceDetailId)
            writeString(macAddress)
            writeString(macAddress2)
            writeString(physicalAddress)
            writeString(pairAddress)
            writeString(bluetoothProtocol)
            writeString(manageId)
            writeString(username)
            writeString(connection)

            writeString(createTime)
            writeString(mallLink)
            writeInt(haveUseManual)
            // Presence flag, then size and items of the prompt list
            if (sysDeviceZsPrompts == null) {
                // A 0 marks a null list. An empty list writes 1 followed by size 0, so the reader
                // can tell null from empty. A list of two prompts writes 1, 2 and then the two
                // prompts in order.
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(sysDeviceZsPrompts?.size ?: 0)
                sysDeviceZsPrompts?.forEach { it.writeToParcel(this, flags) }
            }
            writeString(touchAreaImage)

            // Booleans are encoded as 1 or 0 and decoded as "not 0".
            writeInt(if (connected) 1 else 0)
            writeInt(if (selected) 1 else 0)
            writeInt(if (isPaired) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlueDeviceInfo> {
            override fun createFromParcel(parcel: Parcel): BlueDeviceInfo {
                // Arguments are evaluated in source order, and that order matches the write order
                // above. Each `!!` throws a NullPointerException if the parcel holds null at that
                // position, for instance when the reader and writer have drifted out of step.
                return BlueDeviceInfo(
                    userId = parcel.readString()!!,
                    id = parcel.readString()!!,
                    id2 = parcel.readString()!!,
                    deviceUnionId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    deviceModel = parcel.readString()!!,
                    tcPrompt = parcel.readString(),
                    deviceCode = parcel.readString()!!,

                    deviceImg = parcel.readString()!!,
                    leftImage = parcel.readString()!!,
                    rightImage = parcel.readString()!!,
                    compartmentImage = parcel.readString()!!,

                    deviceType = parcel.readString()!!,
                    deviceType_dictText = parcel.readString()!!,
                    companyId = parcel.readString()!!,
                    deviceDetailId = parcel.readString()!!,
                    macAddress = parcel.readString()!!,
                    macAddress2 = parcel.readString()!!,
                    physicalAddress = parcel.readString()!!,
                    pairAddress = parcel.readString()!!,
                    bluetoothProtocol = parcel.readString()!!,
                    manageId = parcel.readString()!!,
                    username = parcel.readString()!!,
                    connection = parcel.readString()!!,

                    createTime = parcel.readString()!!,
                    mallLink = parcel.readString(),
                    haveUseManual = parcel.readInt(),
                    sysDeviceZsPrompts = if (parcel.readInt() == 0) null else mutableListOf<DevicePrompt>().apply {
                        // Reads the item count and then that many prompts through
                        // `DevicePrompt.CREATOR`. This relies on `DevicePrompt.writeToParcel` and
                        // its creator also agreeing on field order.
                        repeat(parcel.readInt()) {
                            add(DevicePrompt.CREATOR.createFromParcel(parcel))
                        }
                    },
                    touchAreaImage = parcel.readString(),

                    connected = parcel.readInt() != 0,
                    selected = parcel.readInt() != 0,
                    isPaired = parcel.readInt() != 0
                )
            }

            // Allocates an array of nulls of the requested size, which the Parcel machinery fills
            // when it reads typed arrays.
            override fun newArray(size: Int): Array<BlueDeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
