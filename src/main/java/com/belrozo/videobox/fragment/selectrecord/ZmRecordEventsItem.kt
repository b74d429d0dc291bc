/*
 * Describes one selectable row in a list of record events, with a click callback, and makes it
 * Parcelable. The plain fields go to the Parcel as strings and a 1/0 int. The callback is kept
 * only if serializableOrNull can actually serialize it. Otherwise it is written as null, and after
 * unparceling the row's click does nothing.
 */
package com.belrozo.videobox.fragment.selectrecord

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable

data class ZmRecordEventsItem(
    var eventsName: String = "",
    var eventsStartTime: String = "",
    var eventsTimeState: String = "",
    var eventsSelectState: Boolean = false,
    var eventsId: String = "",
    var onEventsClick: ()->Unit  = {},
    var lastDes:String =""
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZmRecordEventsItem> = ZmRecordEventsItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.eventsName)
        dest.writeString(this.eventsStartTime)
        dest.writeString(this.eventsTimeState)
        dest.writeInt(if (this.eventsSelectState) 1 else 0)
        dest.writeString(this.eventsId)
        // The click lambda is written as a Serializable only when it can be serialized; otherwise null is written.
        dest.writeSerializable(serializableOrNull(this.onEventsClick))
        dest.writeString(this.lastDes)
    }

    // Returns null when the value is not Serializable. It also returns null when a test write to a
    // throwaway stream throws IOException, for example when a lambda captures an object that
    // cannot be serialized.
    private fun serializableOrNull(value: Any): Serializable? {
        val candidate = value as? Serializable ?: return null
        return try {
            ObjectOutputStream(ByteArrayOutputStream()).use { it.writeObject(candidate) }
            candidate
        } catch (e: IOException) {
            null
        }
    }

    class ZmRecordEventsItemCreator : Parcelable.Creator<ZmRecordEventsItem> {
        @Suppress("UNCHECKED_CAST")
        override public fun createFromParcel(source: Parcel): ZmRecordEventsItem {
            // The string fields are non-null in the class, so writeToParcel never writes null for
            // them and these assertions hold for parcels it produced.
            val eventsName = source.readString()!!
            val eventsStartTime = source.readString()!!
            val eventsTimeState = source.readString()!!
            val eventsSelectState = source.readInt() != 0
            val eventsId = source.readString()!!
            // Casts back to ()->Unit, falling back to an empty lambda; the unchecked cast is allowed by the suppression above.
            val onEventsClick = source.readSerializable() as? ()->Unit ?: {}
            // lastDes is read last because writeToParcel writes it after the serialized callback.
            val lastDes = source.readString()!!
            return ZmRecordEventsItem(eventsName, eventsStartTime, eventsTimeState, eventsSelectState, eventsId, onEventsClick, lastDes)
        }

        /**
         * Array slots start null; the framework fills them as it unparcels.
         */
        public override fun newArray(size: Int): Array<ZmRecordEventsItem?> {
            return arrayOfNulls<ZmRecordEventsItem?>(size)
        }
    }
}
