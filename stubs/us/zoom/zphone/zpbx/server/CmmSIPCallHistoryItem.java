// Stand-in for the native phone engine's call history item (CmmSIPCallHistoryItem): a wrapper of one
// call log that the call repository keeps; here it holds the log's message.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class CmmSIPCallHistoryItem {
    private final PhoneProtos.PBXCallHistoryProto proto;

    public CmmSIPCallHistoryItem(PhoneProtos.PBXCallHistoryProto proto) {
        this.proto = proto;
    }

    public String getId() {
        return proto.getId();
    }

    /** The id of the call's AI summary ("" when it has none). */
    public String getSummaryId() {
        return proto.getCallSummaryId();
    }

    /** The AI summary's status (0 none, 1 being made, 2 ready, 4 failed). */
    public int getSummaryStatus() {
        return proto.getCallSummaryStatus();
    }

    /** The call's recording, null when the call was not recorded. */
    public CmmSIPRecordingItem getRecordingItem() {
        if (!proto.hasRecording()) {
            return null;
        }
        CmmSIPRecordingItem item = new CmmSIPRecordingItem(proto.getRecording().getId());
        item.setTranscriptStatus(proto.getRecording().getTranscriptStatus());
        return item;
    }
}
