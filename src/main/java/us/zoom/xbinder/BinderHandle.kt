/*
 * Wraps one IBinder so it can travel inside a Parcel as a strong binder reference; writeToParcel
 * and the Parcel constructor, reached through CREATOR, form the round trip.
 */
package us.zoom.xbinder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

class BinderHandle : Parcelable {
    @Suppress("UNCHECKED_CAST")
    fun <T : IBinder> getBinder(): T {
        // Unchecked cast: a wrong T only fails where the caller uses the result.
        return binder_ as T
    }

    private val binder_: IBinder

    constructor(binder: IBinder) {
        binder_ = binder
    }

    constructor(parcel: Parcel) {
        binder_ = parcel.readStrongBinder()!!
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStrongBinder(binder_)
    }

    companion object CREATOR : Parcelable.Creator<BinderHandle> {
        override fun createFromParcel(parcel: Parcel): BinderHandle {
            return BinderHandle(parcel)
        }

        override fun newArray(size: Int): Array<BinderHandle?> {
            return arrayOfNulls(size)
        }
    }
}
