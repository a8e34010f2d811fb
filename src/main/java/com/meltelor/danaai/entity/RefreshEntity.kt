/*
 * Holds an OAuth-style token set (access and refresh tokens, expiry, type and scope) together with
 * user and organisation profile fields, as an immutable Parcelable. writeToParcel writes all
 * nineteen properties in declaration order, with expires_in as an int and the rest as strings.
 * Creator.createFromParcel reads them back in that exact sequence. A Parcel carries no field
 * names, so the two methods must change together whenever a property is added, removed or
 * reordered.
 */
package com.meltelor.danaai.entity

import android.os.Parcel
import android.os.Parcelable

data class RefreshEntity(
    val access_token: String,
    val avatar: String?,
    val createTime: String,
    val departsCode: String?,
    val email: String?,
    val expires_in: Int,
    val leaderDepartsCode: String?,
    val loginAccount: String,
    val nickName: String,
    val orgCode: String?,
    val phone: String?,
    val postName: String?,
    val refresh_token: String,
    val scope: String?,
    val tenantId: String,
    val token_type: String?,
    val userId: String,
    val userName: String?,
    val workCode: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefreshEntity> = Creator()
    }

    class Creator : Parcelable.Creator<RefreshEntity> {
        // Non-null fields fail fast on a missing value
        override fun createFromParcel(parcel: Parcel): RefreshEntity {
            // The named arguments only make the mapping readable; the parcel is still read
            // positionally. For example, the sixth read must be readInt for expires_in, matching
            // the writeInt at that position in writeToParcel.
            return RefreshEntity(
                access_token = parcel.readString()!!,
                avatar = parcel.readString(),
                createTime = parcel.readString()!!,
                departsCode = parcel.readString(),
                email = parcel.readString(),
                expires_in = parcel.readInt(),
                leaderDepartsCode = parcel.readString(),
                loginAccount = parcel.readString()!!,
                nickName = parcel.readString()!!,
                orgCode = parcel.readString(),
                phone = parcel.readString(),
                postName = parcel.readString(),
                refresh_token = parcel.readString()!!,
                scope = parcel.readString(),
                tenantId = parcel.readString()!!,
                token_type = parcel.readString(),
                userId = parcel.readString()!!,
                userName = parcel.readString(),
                workCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RefreshEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so the optional fields round-trip as null. The seven fields read
     * back with !! are non-null types, so they always write real strings here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(avatar)
        parcel.writeString(createTime)
        parcel.writeString(departsCode)
        parcel.writeString(email)
        parcel.writeInt(expires_in)
        parcel.writeString(leaderDepartsCode)
        parcel.writeString(loginAccount)
        parcel.writeString(nickName)
        parcel.writeString(orgCode)
        parcel.writeString(phone)
        parcel.writeString(postName)
        parcel.writeString(refresh_token)
        parcel.writeString(scope)
        parcel.writeString(tenantId)
        parcel.writeString(token_type)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(workCode)
    }
}
