/*
 * Holds one signed-in user's account, profile and token data as a Room entity whose JSON keys Gson
 * maps, and makes it Parcelable by hand. writeToParcel writes the constructor properties in
 * declaration order, and UserCreator.createFromParcel reads them back by position in that same
 * order, so the two lists must always change together. Booleans travel as Int values. The
 * companion object supplies the CREATOR instance Android uses to rebuild a User and a getter that
 * returns a fresh User with empty id and name.
 */
package com.meltelor.danaai.request.local.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 登录信息
 */
@Entity
data class  User(
    // 用户id
    @PrimaryKey
    @ColumnInfo
    var userId: String,
    // 用户名
    @SerializedName(value = "username", alternate = ["userName"])
    @ColumnInfo
    var userName: String,
    // 密码
    @ColumnInfo
    var pwd: String? = null,
    // 真实姓名
    @SerializedName(value = "realname", alternate = ["realName"])
    @ColumnInfo
    var realName: String? = null,
    // 头像
    @ColumnInfo
    var avatar: String? = null,
    // 邮箱
    @ColumnInfo
    var email: String? = null,
    // 机构编码
    @ColumnInfo
    var orgCode: String? = null,
    // 租户标识
    @ColumnInfo
    var tenantId: String? = null,
    // 租户
    @ColumnInfo
    var tenantName: String? = null,
    @ColumnInfo
    var openId: String? = null,

    // 所属部门ID
    @ColumnInfo
    var departIds: String? = null,

    // 部门编码
    @ColumnInfo
    var departsCode: String? = null,

    // 岗位
    @ColumnInfo
    var postName: String? = null,
    // 手机号
    @ColumnInfo
    var phone: String? = null,
    // 登录凭证
    @ColumnInfo
    var token: String? = null,
    // 登录类型
    @ColumnInfo
    var loginType: Int = 0,
    // 是否开启指纹登录
    @ColumnInfo
    var openFingerprint:Boolean = false,
    // 是否开启面容登录
    @ColumnInfo
    var openFace:Boolean = false,

    // 性别
    @ColumnInfo
    var sex: String? = null,
    // 生日
    @ColumnInfo
    var birthday: String? = null,
    // gmt_create 创建时间
    @ColumnInfo
    var gmtCreate: Long = 0,
    // gmt_modified 修改时间
    @ColumnInfo
    var gmtModified: Long = 0,
    // 部门名称
    @ColumnInfo
    var deptNames: String? = null,
    // 上级主管
    @ColumnInfo
    var mangerName: String? = null,
    // 是否开启个人邮箱
    @ColumnInfo
    var isOpenPersonalEmail:Boolean = false,
    @ColumnInfo
    var expiresAt: Long = 0,
    @ColumnInfo
    var refreshToken: String = "",
    @ColumnInfo
    var refreshTokenExpires: Long = 0,
    // 0：正常用户，1：访客用户
    @ColumnInfo
    var visitorFlag: Int = 0,
    // 登录的账号
    @ColumnInfo
    var loginAccount: String? = null,
) : Parcelable {

    // Only a visitorFlag of exactly 1 counts as a visitor; the default 0 and any other value
    // return false.
    fun isVisitor(): Boolean {
        return visitorFlag == 1
    }

    // The reader takes values by position, so adding, removing or reordering a property here
    // without the same change in createFromParcel shifts every later value into the wrong field or
    // type.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // userId and userName are non-null and are read back with !!, so these first two slots
        // must always hold a string.
        parcel.writeString(userId)
        parcel.writeString(userName)

        parcel.writeString(pwd)
        parcel.writeString(realName)
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeString(orgCode)
        parcel.writeString(tenantId)
        parcel.writeString(tenantName)
        parcel.writeString(openId)

        parcel.writeString(departIds)
        parcel.writeString(departsCode)
        parcel.writeString(postName)
        parcel.writeString(phone)
        parcel.writeString(token)
        parcel.writeInt(loginType)
        // Each Boolean is written as 1 or 0; the reader treats any nonzero Int as true, so true
        // becomes 1 and reads back as true.
        parcel.writeInt(if (openFingerprint) 1 else 0)
        parcel.writeInt(if (openFace) 1 else 0)
        parcel.writeString(sex)
        parcel.writeString(birthday)
        parcel.writeLong(gmtCreate)
        parcel.writeLong(gmtModified)
        parcel.writeString(deptNames)
        parcel.writeString(mangerName)
        parcel.writeInt(if (isOpenPersonalEmail) 1 else 0)
        parcel.writeLong(expiresAt)
        // refreshToken is non-null with a default of "", and the reader applies !! to it, so this
        // slot must never carry null.
        parcel.writeString(refreshToken)
        parcel.writeLong(refreshTokenExpires)
        parcel.writeInt(visitorFlag)
        parcel.writeString(loginAccount)
    }

    // Returning 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val  CREATOR: Parcelable.Creator<User> = UserCreator()

        // 每次返回一个新的空用户
        val default: User
            get() = User("", "")
    }

    class UserCreator :Parcelable.Creator<User>{
        override fun createFromParcel(parcel: Parcel): User {
            // The 30 arguments follow the constructor order: 15 strings, then loginType, two
            // Booleans, sex and birthday, two Longs, deptNames and mangerName, a Boolean,
            // expiresAt, refreshToken, refreshTokenExpires, visitorFlag, loginAccount.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() !=0,
                parcel.readInt() !=0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested length filled with nulls; a size of 0 gives an empty
         * array.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }

    }

    // Uses the data-class copy with every property unchanged, so reassigning a property on the
    // result leaves this instance untouched.
    fun copyUser() = copy()

}
