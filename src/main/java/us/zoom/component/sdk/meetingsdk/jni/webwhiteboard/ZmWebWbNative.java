/*
 * Connects the WebWhiteboardApi2 interface to native methods. Each public method first asks
 * MeetingSdkMgr whether the SDK is initialized. If it is not, the method returns a fixed default
 * (empty string, false or 0), or simply returns for void methods, and native code is not reached.
 * Otherwise it encodes the ConfInstInfo with ProtoCodec and passes those bytes, with the other
 * arguments unchanged, to the matching private native method, returning that method's result
 * directly. The class keeps no fields, so calls share no state and need no particular order.
 */
package us.zoom.component.sdk.meetingsdk.jni.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi2;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

/**
 * Has no instance state, so every instance forwards to the same native methods and behaves
 * identically.
 */
public class ZmWebWbNative implements WebWhiteboardApi2 {

    /**
     * Native entry points: each Impl method pairs with the public override of the same name and
     * takes the bytes produced by toBytes as its first argument.
     */
    private native String getUrlImpl(byte[] confInst, int whiteboardType);

    private native String getInstanceIdImpl(byte[] confInst, int whiteboardType);

    /**
     * Unlike the callback natives further down, which take a long senderId, this one takes the
     * sender as a String.
     */
    private native boolean stopShareCloudWhiteboardImpl(byte[] confInst, String senderId);

    private native String getDocIdImpl(byte[] confInst, int whiteboardType);

    private native String getActiveDocIDImpl(byte[] confInst);

    private native long getPresenterUserIDImpl(byte[] confInst);

    private native void openDashBoardImpl(byte[] confInst);

    private native boolean isShowBackClassicWBTipImpl(byte[] confInst);

    private native boolean isDisableInMeetingWhiteboardImpl(byte[] confInst);

    private native void shareExistedWhiteboardImpl(byte[] confInst);

    private native boolean isAllCanGrabShareImpl(byte[] confInst);

    private native int getWhoCanShareImpl(byte[] confInst);

    private native void startMeetingNewWhiteboardShareImpl(byte[] confInst);

    private native boolean isPresentingWhiteboardImpl(byte[] confInst);

    private native String getExpectDocIDImpl(byte[] confInst);

    private native void hideBackClassicWBTipImpl(byte[] confInst);

    private native void setWhoCanShareImpl(byte[] confInst, int whoCanShare);

    /**
     * Takes the payload as an int array exactly as the public onBinaryData receives it; no
     * conversion is done on the Java side.
     */
    private native void onBinaryDataImpl(byte[] confInst, long senderId, String nodeId, int[] binaryData);

    private native void openCanvasImpl(byte[] confInst, String url);

    private native boolean canNewWhiteboardImpl(byte[] confInst);

    private native void setWhoCanGrabShareImpl(byte[] confInst, int whoCanShare);

    private native void onUrlLoadFinishImpl(byte[] confInst, long senderId, String nodeId, boolean success);

    private native boolean isLockShareImpl(byte[] confInst);

    private native void onRecvJSMessageImpl(byte[] confInst, long senderId, String message);

    private native void setAllowShareImpl(byte[] confInst, boolean allowShare);

    private native boolean isAllowShareImpl(byte[] confInst);

    private native boolean stopAllCloudWhiteboardImpl(byte[] confInst);

    // Serializes the conference instance info for the native layer.
    private byte[] toBytes(ConfInstInfo confInstInfo) {
        // Each public method calls this only after its initialization check, so nothing is encoded
        // while the SDK is uninitialized.
        return ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo);
    }

    @Override
    public String getUrl(ConfInstInfo confInst, int whiteboardType) {
        // Guard used by every method: without it the native layer would be entered before the SDK
        // is ready. Here the fallback is an empty string, which a caller cannot tell apart from a
        // native result that is also empty.
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return "";
        }

        // whiteboardType is forwarded with no range check, so any validation happens natively.
        return getUrlImpl(toBytes(confInst), whiteboardType);
    }

    @Override
    public String getInstanceId(ConfInstInfo confInst, int whiteboardType) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getInstanceIdImpl(toBytes(confInst), whiteboardType);
    }

    @Override
    public boolean stopAllCloudWhiteboard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // A false result therefore means either that the SDK is uninitialized or that the
            // native stop reported false.
            return false;
        }

        return stopAllCloudWhiteboardImpl(toBytes(confInst));
    }

    @Override
    public String getDocId(ConfInstInfo confInst, int whiteboardType) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getDocIdImpl(toBytes(confInst), whiteboardType);
    }

    @Override
    public String getActiveDocID(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getActiveDocIDImpl(toBytes(confInst));
    }

    @Override
    public long getPresenterUserID(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // With the SDK uninitialized, the presenter ID comes back as 0.
            return 0;
        }

        return getPresenterUserIDImpl(toBytes(confInst));
    }

    @Override
    public void openDashBoard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // Void actions like this are silently skipped when uninitialized, with no error or log to
        // the caller.
        openDashBoardImpl(toBytes(confInst));
    }

    @Override
    public boolean isShowBackClassicWBTip(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isShowBackClassicWBTipImpl(toBytes(confInst));
    }

    @Override
    public boolean isDisableInMeetingWhiteboard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isDisableInMeetingWhiteboardImpl(toBytes(confInst));
    }

    @Override
    public void shareExistedWhiteboard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        shareExistedWhiteboardImpl(toBytes(confInst));
    }

    @Override
    public boolean isAllCanGrabShare(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAllCanGrabShareImpl(toBytes(confInst));
    }

    @Override
    public int getWhoCanShare(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            // 0 is the fallback, and the int is passed back without being mapped to any named
            // value.
            return 0;
        }

        return getWhoCanShareImpl(toBytes(confInst));
    }

    @Override
    public void startMeetingNewWhiteboardShare(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        startMeetingNewWhiteboardShareImpl(toBytes(confInst));
    }

    @Override
    public boolean isPresentingWhiteboard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isPresentingWhiteboardImpl(toBytes(confInst));
    }

    @Override
    public String getExpectDocID(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getExpectDocIDImpl(toBytes(confInst));
    }

    @Override
    public void hideBackClassicWBTip(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        hideBackClassicWBTipImpl(toBytes(confInst));
    }

    @Override
    public void setWhoCanShare(ConfInstInfo confInst, int whoCanShare) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The new whoCanShare value is dropped if the SDK is not initialized, so a later
        // getWhoCanShare may not reflect it.
        setWhoCanShareImpl(toBytes(confInst), whoCanShare);
    }

    @Override
    public void onBinaryData(ConfInstInfo confInst, long senderId, String nodeId, int[] binaryData) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // senderId, nodeId and binaryData go to native code as given; this layer performs no null
        // or length checks.
        onBinaryDataImpl(toBytes(confInst), senderId, nodeId, binaryData);
    }

    @Override
    public void openCanvas(ConfInstInfo confInst, String url) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The url string is not checked here before it reaches native code.
        openCanvasImpl(toBytes(confInst), url);
    }

    @Override
    public boolean canNewWhiteboard(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canNewWhiteboardImpl(toBytes(confInst));
    }

    @Override
    public void setWhoCanGrabShare(ConfInstInfo confInst, int whoCanShare) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        setWhoCanGrabShareImpl(toBytes(confInst), whoCanShare);
    }

    @Override
    public void onUrlLoadFinish(ConfInstInfo confInst, long senderId, String nodeId, boolean success) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The load result flag is passed straight through; it is lost if the SDK is uninitialized
        // at that moment.
        onUrlLoadFinishImpl(toBytes(confInst), senderId, nodeId, success);
    }

    @Override
    public boolean isLockShare(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isLockShareImpl(toBytes(confInst));
    }

    @Override
    public void onRecvJSMessage(ConfInstInfo confInst, long senderId, String message) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The message string is handed over unparsed, so interpreting its contents is left to
        // native code.
        onRecvJSMessageImpl(toBytes(confInst), senderId, message);
    }

    @Override
    public void setAllowShare(ConfInstInfo confInst, boolean allowShare) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }

        // Like the other setters, this returns without effect before initialization.
        setAllowShareImpl(toBytes(confInst), allowShare);
    }

    @Override
    public boolean isAllowShare(ConfInstInfo confInst) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAllowShareImpl(toBytes(confInst));
    }

    @Override
    public boolean stopShareCloudWhiteboard(ConfInstInfo confInst, String senderId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Like stopAllCloudWhiteboard, this returns false both when uninitialized and when the
        // native call reports false.
        return stopShareCloudWhiteboardImpl(toBytes(confInst), senderId);
    }
}
