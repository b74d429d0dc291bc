/*
 * Pairs an int type code with a conference CCMessage that may be null. isTerminal reports whether
 * the type code is one of a fixed set.
 */
package us.zoom.component.sdk.meetingdef.ltt;

import com.belrozo.videobox.confapp.ConfAppProtos;

public class ZmLiveTranscriptMessage {
    private final ConfAppProtos.CCMessage mCCMessage;
    private final int mType;

    public ZmLiveTranscriptMessage(int type, ConfAppProtos.CCMessage data) {
        mType = type;
        mCCMessage = data;
    }

    public ConfAppProtos.CCMessage getCcMessage() {
        return mCCMessage;
    }

    public int getType() {
        return mType;
    }

    /**
     * Only 1, 2, 3 and 5 give true. Type 4, 0 or any other value gives false.
     */
    public boolean isTerminal() {
        int i = mType;
        return i == 1 ||
                i == 2 ||
                i == 3 ||
                i == 5;
    }

    @Override
    public String toString() {
        // A null message prints as an empty value instead of the text null.
        return "ZmLiveTranscriptMessage{" +
                "mCCMessage=" + (mCCMessage == null ? "" : mCCMessage.toString()) +
                ", mType=" + mType +
                '}';
    }
}
