package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One call history or voicemail entry handed to a menu, a cover view or a detail page to act on.
 * It travels in fragment arguments, so it is Parcelable.
 */
public class CallHistoryActionRequest implements Parcelable {
    /**
     * The entry's id in the call history repository.
     */
    public String id;
    public boolean isMissed;
    /**
     * Whether the entry's media is end-to-end encrypted; encryptedData then holds the payload the
     * key service is asked about.
     */
    public boolean isEncrypted;
    public String encryptedData;
    /** The other side's number and name, and the id of the call the entry logs. */
    public String phoneNumber;
    public String displayName;
    public String callId;
    /** When the call started (the call log's time). */
    public long startTime;
    /** The voicemail's id, the id of the chat message that shows it, and its audio file's type. */
    public String voicemailId;
    public String sourceId;
    public String fileType;
    /** The voicemail's audio file (not parcelled: it is looked up again from the voicemail). */
    public transient us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean mediaFile;
    /** The other side's number and chat account id (jid), the name shown when there is no other. */
    public String peerUri;
    public String accountId;
    public String fallbackName;
    /** Whether the user may delete the voicemail; whether the other side is outside the account. */
    public boolean deletable;
    public boolean isExternal;
    /** The caller's verification status as SipVerifiedViewHelper reads it (0: verified; -1: none given). */
    public int isVerified = -1;
    /** 2: spam, 3: maybe spam, 0: neither; isSpamUnknown: no spam verdict to show. */
    public int spamType;
    public boolean isSpamUnknown;
    /** The call's AI summary: its id, and its status (0 none, 1 being made, 2 ready, 4 failed). */
    public String summaryId;
    public int summaryStatus;
    /**
     * The call's recording: its id, its item once the recording service returned it (not parcelled:
     * it is asked for again), and the path of its media file.
     */
    public String recordingId;
    public transient us.zoom.zphone.zpbx.CmmSIPRecordingItemBean recordingItem;
    public String recordingPath;
    /** Set when the user deleted the entry from its cover. */
    public boolean deleted;
    /** Whether the entry's spam verdict may be changed from its cover. */
    public boolean canMarkSpam;
    /** The cover closes by itself a moment after it opened. */
    public boolean autoHideCover;
    /**
     * Where the cover's playback starts (ms), whether it starts by itself, and whether the user
     * asked for the audio file to be downloaded.
     */
    public int seekPosition;
    public boolean autoPlay;
    public boolean isDownloadRequested;

    public CallHistoryActionRequest() {
    }

    /** The request for a call log of the history. */
    public CallHistoryActionRequest(@NonNull us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean item) {
        id = item.getId();
        isMissed = item.isMissedCall();
        phoneNumber = item.getDisplayPhoneNumber();
        displayName = item.getDisplayName();
        callId = item.getCallID();
        startTime = item.getCreateTime();
        recordingItem = item.getRecordingExItem();
        if (recordingItem != null) {
            recordingId = recordingItem.getId();
            recordingPath = recordingItem.getMediaFile();
        }
    }

    /** The request for a voicemail of the voicemail page. */
    public CallHistoryActionRequest(@NonNull us.zoom.zphone.zpbx.PhoneTabItem item) {
        id = item.getId();
        isEncrypted = item.isEncrypted();
        phoneNumber = item.getNumber();
        displayName = item.getDisplayName();
        voicemailId = item.getId();
        peerUri = item.getNumber();
        accountId = item.getPeerJid();
        fallbackName = item.getDisplayNumber();
        deletable = item.isAllowDelete();
        spamType = !item.isSpam() ? 0 : item.getSpamLevel() == 2 ? 2 : 3;
        java.util.List<us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean> files = item.getMediaFiles();
        mediaFile = files.isEmpty() ? null : files.get(0);
    }

    /** Whether the voicemail has an audio file to download and play here (else it streams by URL). */
    public boolean canPlayLocally() {
        return mediaFile != null;
    }

    /** Whether the audio file is already downloaded on this device. */
    public boolean hasLocalFile() {
        return mediaFile != null && mediaFile.isFileExist();
    }

    protected CallHistoryActionRequest(@NonNull Parcel in) {
        id = in.readString();
        isMissed = in.readByte() != 0;
        isEncrypted = in.readByte() != 0;
        encryptedData = in.readString();
        phoneNumber = in.readString();
        displayName = in.readString();
        callId = in.readString();
        voicemailId = in.readString();
        sourceId = in.readString();
        fileType = in.readString();
        startTime = in.readLong();
        summaryId = in.readString();
        summaryStatus = in.readInt();
        recordingId = in.readString();
        recordingPath = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (isMissed ? 1 : 0));
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeString(encryptedData);
        dest.writeString(phoneNumber);
        dest.writeString(displayName);
        dest.writeString(callId);
        dest.writeString(voicemailId);
        dest.writeString(sourceId);
        dest.writeString(fileType);
        dest.writeLong(startTime);
        dest.writeString(summaryId);
        dest.writeInt(summaryStatus);
        dest.writeString(recordingId);
        dest.writeString(recordingPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallHistoryActionRequest> CREATOR = new Creator<CallHistoryActionRequest>() {
        @Override
        public CallHistoryActionRequest createFromParcel(Parcel in) {
            return new CallHistoryActionRequest(in);
        }

        @Override
        public CallHistoryActionRequest[] newArray(int size) {
            return new CallHistoryActionRequest[size];
        }
    };
}
