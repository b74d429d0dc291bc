/*
 * Holds one scheduled meeting's reminder data and lets it cross Android Parcel boundaries.
 * Factory.create builds a model from a ScheduledMeetingItem. writeToParcel flattens the thirteen
 * fields, and ReminderModelCreator.createFromParcel rebuilds them. Both must handle the fields in
 * the same order and with the same types. Booleans travel as ints, 1 or 0.
 */
package com.belrozo.videobox.fragment.reminder

import android.os.Parcel
import android.os.Parcelable
import com.belrozo.videobox.utils.meeting.MeetingStarter
import com.belrozo.videobox.view.ScheduledMeetingItem
import us.zoom.zphone.utils.ContactMenuHelper

data class ReminderModel(
    var isAutoCallUI: Boolean,
    val masterEventId: String,
    val occurTimeForDelay: Long,
    val senderJID: String?,
    val hideAudio: Boolean,
    val hideoVideo: Boolean,
    val shownMeetingNumber: Long,
    val reallyMeetingNumber: Long,
    val meetingTopic: String,
    val hostName: String?,
    val hostEmail: String?,
    val reallyStartTime: Long,
    val duration: Long
) : Parcelable {

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderModel> = ReminderModelCreator()
        fun create(item: ScheduledMeetingItem): ReminderModel {
            // A null host id or master event id becomes an empty string, so the later steps always
            // get a non-null value.
            val hostId = item.hostId ?: ""
            val masterEventId = item.meetingMasterEventId ?: ""
            val time = item.getmOccurenceTime()
            val senderJid = ContactMenuHelper.appendXmppDomain(hostId) ?: ""
            val hostEmail = MeetingStarter.resolveEmail(
                hostId,
                senderJid
            )
            // A share-only meeting hides both audio and video, whatever the VoIP or host-video
            // flags say.
            val hideAudio = item.isVoipOff || item.isShareOnlyMeeting
            val hideVideo = item.isHostVideoOff || item.isShareOnlyMeeting
            // Converts the item's duration from minutes to milliseconds, for example 30 becomes 30
            // * 60 * 1000 = 1,800,000.
            val duration = item.duration * 60 * 1000L
            // A new model never starts in auto-call mode; the property is a var so callers can
            // switch it on later.
            val isAutoCallUI = false

            return ReminderModel(
                isAutoCallUI,
                masterEventId,
                time,
                senderJid,
                hideAudio,
                hideVideo,
                item.meetingNo,
                item.getmRealMeetingNo(),
                item.topic!!,
                item.hostName,
                hostEmail,
                item.realStartTime,
                duration
            )
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write must match the read at the same position in createFromParcel; reordering or
        // dropping one shifts every later field.
        dest.writeInt(if (isAutoCallUI) 1 else 0)
        dest.writeString(masterEventId)
        dest.writeLong(occurTimeForDelay)
        dest.writeString(senderJID)
        dest.writeInt(if (hideAudio) 1 else 0)
        dest.writeInt(if (hideoVideo) 1 else 0)
        dest.writeLong(shownMeetingNumber)
        dest.writeLong(reallyMeetingNumber)
        dest.writeString(meetingTopic)
        dest.writeString(hostName)
        dest.writeString(hostEmail)
        dest.writeLong(reallyStartTime)
        dest.writeLong(duration)
    }

    class ReminderModelCreator : Parcelable.Creator<ReminderModel> {
        override fun newArray(size: Int): Array<ReminderModel?> {
            return arrayOfNulls<ReminderModel?>(size)
        }

        override fun createFromParcel(source: Parcel): ReminderModel {
            val isAutoCallUI = source.readInt() != 0
            // Only masterEventId and meetingTopic are asserted non-null, since the model types
            // them as non-null; the other strings may come back null.
            val masterEventId = source.readString()!!
            val occurTimeForDelay = source.readLong()
            val senderJid = source.readString()
            val hideAudio = source.readInt() != 0
            val hideVideo = source.readInt() != 0
            val shownMeetingNumber = source.readLong()
            val reallyMeetingNumber = source.readLong()
            val meetingTopic = source.readString()!!
            val hostName = source.readString()
            val hostEmail = source.readString()
            val reallyStartTime = source.readLong()
            val duration = source.readLong()
            return ReminderModel(
                isAutoCallUI, masterEventId, occurTimeForDelay, senderJid, hideAudio, hideVideo,
                shownMeetingNumber, reallyMeetingNumber, meetingTopic, hostName, hostEmail,
                reallyStartTime, duration
            )
        }
    }
}
