/*
 * Passes emoji processing status and the emoji callback time gap to native code for one conference
 * instance. Both methods return nothing and do nothing when MeetingSdkMgr is not initialized. Each
 * logs its arguments only after the native call has returned. Conference info is encoded through
 * the ProtoCodec singleton.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import unnamed.ListUtils;
import unnamed.MessageFormatter;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.MeetingStatusListener;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public class ZmProcessEmojiUniversalUINative implements MeetingStatusListener {
    private static final String TAG = "ZmProcessEmojiUniversalUINative";

    /**
     * emojiSN is passed as a Java string, and emojiID and status as raw ints; the Java side checks
     * no ranges before forwarding.
     */
    private native void setEmojiStatusImpl(byte[] confInstInfoBytes, String emojiSN, int emojiID, int status);

    private native void setProcessEmojiCallbackTimeGapImpl(byte[] confInstInfoBytes, long timeGap);

    @Override
    public void setEmojiStatus(
            ConfInstInfo confInstInfo,
            String emojiSN,
            int emojiID,
            int status) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        // The native call runs before logging, so the log line is written only after
        // setEmojiStatusImpl has returned.
        setEmojiStatusImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), emojiSN, emojiID, status);
        // The log records the conference info, the emoji string, the id and the status in a single
        // message.
        LogHelper.log(TAG, MessageFormatter.format(emojiID, status, MessageFormatter.concat("setEmojiStatus called, confInstInfo=", confInstInfo, ", emojiContent=", emojiSN, ", emojiCategory="), ", emojiStatus="), new Object[0]);
    }

    @Override
    public void setProcessEmojiCallbackTimeGap(
            ConfInstInfo confInstInfo,
            long timeGap) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        // timeGap is forwarded unchanged as a long; no unit conversion or bounds check happens
        // here.
        setProcessEmojiCallbackTimeGapImpl(ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo), timeGap);
        LogHelper.log(TAG, ListUtils.buildConfLogWithLong(confInstInfo, "setEmojiStatus called, confInstInfo=", ", time=", timeGap), new Object[0]);
    }
}
