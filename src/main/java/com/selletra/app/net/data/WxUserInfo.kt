/*
 * Carries a WeChat user-info result that can be passed through an Android Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.selletra.app.net.data

import android.os.Parcel
import android.os.Parcelable

//微信/用户信息结果
data class WxUserInfo(
    val openid: String?,
    val nickname: String?,
    val sex: Int?,
    val province: String?,
    val city: String?,
    val country: String?,
    val headimgurl: String?,
    val unionid: String?,
    val errcode: Int = 0,
    val errmsg: String?
): Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null sex, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openid)
        parcel.writeString(nickname)
        // Sex takes one int when null and two otherwise, e.g. sex=2 writes 1 then 2.
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(headimgurl)
        parcel.writeString(unionid)
        parcel.writeInt(errcode)
        parcel.writeString(errmsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild the type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WxUserInfo> {
        override fun createFromParcel(parcel: Parcel): WxUserInfo {
            return WxUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<WxUserInfo?> {
            return arrayOfNulls(size)
        }
    }


}
