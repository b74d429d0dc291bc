/*
 * Represents one recipient a call summary was shared with, converting to and from
 * CallSummaryShareRecipientProto and writing itself to a Parcel. The jid travels in the inherited
 * value field, and the base PBXVoicemailForwardParcel is given kind 4.
 */
package us.zoom.zphone.zpbx

import android.os.Parcel
import android.os.Parcelable
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardParcel

class ShareRecipient(
    var email: String? = null,
    var name: String? = null,
    var sharedTime: Long = 0,
    override var value: String = ""
) : PBXVoicemailForwardParcel(kind = 4), Parcelable {

    /**
     * Fields missing from the proto fall back to null for email and name, an empty string for the
     * jid and 0 for the shared time.
     */
    constructor(proto: PhoneProtos.CallSummaryShareRecipientProto) : this() {
        this.email = if (proto.hasEmail()) proto.email else null
        this.name = if (proto.hasName()) proto.name else null
        this.value = if (proto.hasJid()) proto.jid else ""
        this.sharedTime = if (proto.hasSharedTime()) proto.sharedTime else 0
    }

    fun toProto(): PhoneProtos.CallSummaryShareRecipientProto? {
        val builder = PhoneProtos.CallSummaryShareRecipientProto.newBuilder()
        // A recipient without an email yields null instead of a proto; a missing name is sent as
        // an empty string.
        builder.setEmail(email ?: return null)
        builder.setName(name ?: "")
        builder.setJid(value)
        builder.setSharedTime(sharedTime)
        return builder.build()
    }

    /**
     * Parcelable接口实现
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: email, name, sharedTime,
        // value.
        dest.writeString(this.email)
        dest.writeString(this.name)
        dest.writeLong(this.sharedTime)
        dest.writeString(this.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareRecipient> =
            object : Parcelable.Creator<ShareRecipient> {
                override fun createFromParcel(source: Parcel): ShareRecipient {
                    // Reads follow the write order; value is asserted non-null, which holds for
                    // parcels from writeToParcel because value is a non-null String.
                    return ShareRecipient(
                        source.readString(), source.readString(),
                        source.readLong(), source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ShareRecipient?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
