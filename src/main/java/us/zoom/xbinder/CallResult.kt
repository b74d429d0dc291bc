/*
 * Carries the outcome of a remote call across a Parcel: a success flag, a message, a timestamp, an
 * optional typed value and a result code. writeToParcel and the Parcel constructor must keep the
 * same field order. The value is preceded by its encoded type so the reader knows how to decode
 * it.
 */
package us.zoom.xbinder

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type
import us.zoom.xbinder.serialize.TypeCodecs
import us.zoom.xbinder.serialize.ValueCodecs

class CallResult : Parcelable {
    var resultCode: Int = 0
    lateinit var returnType: Type
    var success = false
    var message: String? = null
    var timestamp: Long = 0
    var value: Any? = null

    constructor()

    constructor(parcel: Parcel) {
        success = parcel.readInt() == 1
        message = parcel.readString()
        timestamp = parcel.readLong()
        // The writer sends 1 or -1 as a presence marker; when no value was sent, returnType is
        // never set here and reading it throws.
        if (parcel.readInt() > 0) {
            returnType = TypeCodecs.instance.read(parcel, Any::class.java)
            value = ValueCodecs.serializer.readObject(parcel, returnType)
        }
        resultCode = parcel.readInt()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
        dest.writeLong(timestamp)
        if (value != null) {
            dest.writeInt(1)
            // returnType must be initialized whenever value is non-null, since both the type and
            // the value are encoded with it.
            TypeCodecs.instance.write(dest, returnType, returnType)
            ValueCodecs.serializer.writeObject(dest, value, returnType)
        } else {
            dest.writeInt(-1)
        }
        dest.writeInt(resultCode)
    }

    companion object CREATOR : Parcelable.Creator<CallResult> {
        override fun createFromParcel(parcel: Parcel): CallResult {
            return CallResult(parcel)
        }

        override fun newArray(size: Int): Array<CallResult?> {
            return arrayOfNulls(size)
        }
    }
}
