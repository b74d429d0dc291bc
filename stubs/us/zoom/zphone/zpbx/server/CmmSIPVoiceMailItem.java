// Stand-in for the native phone engine's voicemail item (CmmSIPVoiceMailItem): a wrapper of one
// voicemail that the call repository keeps; here it holds the voicemail's message.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class CmmSIPVoiceMailItem {
    private final PhoneProtos.PBXVoiceMailHistoryProto proto;

    public CmmSIPVoiceMailItem(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        this.proto = proto;
    }

    public String getId() {
        return proto.getId();
    }

    /** The voicemail's transcript. */
    public String getTranscriptionText() {
        return proto.getTranscriptionText();
    }

    public boolean isInTrash() {
        return proto.getIsInTrash();
    }

    /** 2: a videomail. */
    public int getMediaType() {
        return proto.getMediaType();
    }

    /** The state of the voicemail's transcription, as the engine reports it (6: none can be made). */
    public int getTranscriptStatus() {
        return proto.getTranscriptStatus();
    }

    /** The caller's name; null when the voicemail has none. */
    public String getCallerName() {
        return proto.getDisplayName().isEmpty() ? null : proto.getDisplayName();
    }

    public String getCallerNumber() {
        return proto.getNumber();
    }

    /** When the voicemail was left, in seconds. */
    public long getTimestamp() {
        return proto.getCreateTime();
    }

    /** The id of the voicemail's audio file; null when it has none. */
    public String getFileId() {
        return proto.getMediaFilesCount() == 0 ? null : proto.getMediaFiles(0).getId();
    }

    /**
     * Whether the voicemail's personal information is masked (1), which keeps it from being shared; the engine
     * learns it from the phone server, which is not here: not masked (0).
     */
    public int getMaskPiiFlag() {
        return 0;
    }
}
