/*
 * Carries a string value and an integer kind across Android parcels, such as Bundles and Intents.
 * writeToParcel writes the string and then the int, and ParcelCreator reads them back in that same
 * order to rebuild the object. CREATOR exposes that creator under the name the platform looks for.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.os.Parcel
import android.os.Parcelable

public open class PBXVoicemailForwardParcel : Parcelable {
    @JvmOverloads
    public constructor(value: String = "", kind: Int = 1) {
        this.value = value
        this.kind = kind
    }

    open var value: String = ""

    private val kind: Int

    public fun getKind(): Int = this.kind

    public override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel, or the fields would be
     * read into each other.
     */
    public override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.value)
        parcel.writeInt(this.kind)
    }

    public class ParcelCreator : Parcelable.Creator<PBXVoicemailForwardParcel> {
        public override fun createFromParcel(parcel: Parcel): PBXVoicemailForwardParcel {
            // The !! throws if the string read back is null.
            return PBXVoicemailForwardParcel(parcel.readString()!!, parcel.readInt())
        }

        public override fun newArray(i: Int): Array<PBXVoicemailForwardParcel?> = arrayOfNulls(i)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PBXVoicemailForwardParcel> = PBXVoicemailForwardParcel.ParcelCreator()
    }

}
