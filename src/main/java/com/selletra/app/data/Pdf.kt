/*
 * Models a stored PDF entry with a nullable id, display name, file path, two timestamps and a
 * thumbnail path, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and createFromParcel must keep exactly the same field order, with a leading int
 * flag encoding whether id is null. The selection flag isChecked sits outside the constructor, so
 * it is not parcelled and takes no part in equality, hashing or toString.
 */
package com.selletra.app.data

import android.os.Parcel
import android.os.Parcelable

data class Pdf(
    val id: Long?,
    var showName: String,
    val filePath: String,
    val createTime: Long,
    var lastModifyTime: Long,
    var thumbnail: String
) : Parcelable {
    /**
     * Selection state only; it comes back as false after a parcel round trip because it is never
     * written.
     */
    var isChecked: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null id, and a 1 is followed by the id itself; createFromParcel reads this
        // flag before anything else.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        parcel.writeString(showName)
        parcel.writeString(filePath)
        parcel.writeLong(createTime)
        parcel.writeLong(lastModifyTime)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pdf> {
        override fun createFromParcel(parcel: Parcel): Pdf {
            // Reads fields back in write order; a null for any of the three strings throws here
            // because of the !! operators.
            return Pdf(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Pdf?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves thumbnail and isChecked out of the printed form.
     */
    override fun toString(): String {
        return "Pdf(id=$id, showName='$showName', filePath='$filePath', createTime=$createTime, lastModifyTime=$lastModifyTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pdf) return false

        if (id != other.id) return false
        if (showName != other.showName) return false
        if (filePath != other.filePath) return false
        if (createTime != other.createTime) return false
        if (lastModifyTime != other.lastModifyTime) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + showName.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lastModifyTime.hashCode()
        result = 31 * result + thumbnail.hashCode()
        return result
    }
}
