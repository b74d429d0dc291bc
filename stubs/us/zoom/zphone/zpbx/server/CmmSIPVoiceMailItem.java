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
}
