/*
 * Carries one navigation item's sort inputs, with sortPriority and sortGroupEnabled mutable, and
 * writes them to and reads them from an Android Parcel.
 */
package us.zoom.android.navigation

import android.os.Parcel
import android.os.Parcelable

class NavigationItemSortData(
    val name: String,
    val priority: Int,
    val customSegmentPriority: Int,
    val isEnabled: Boolean,
    var sortPriority: Int,
    var sortGroupEnabled: Boolean
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; booleans travel as a byte where
     * any nonzero value means true, and a null name becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        sortGroupEnabled = parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeInt(customSegmentPriority)
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeInt(sortPriority)
        parcel.writeByte(if (sortGroupEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ZmNavigationItemSortData($name)"
    }

    /**
     * Parcelable requires a static CREATOR field, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<NavigationItemSortData> {
        override fun createFromParcel(parcel: Parcel): NavigationItemSortData {
            return NavigationItemSortData(parcel)
        }

        override fun newArray(size: Int): Array<NavigationItemSortData?> {
            return arrayOfNulls(size)
        }
    }
}
