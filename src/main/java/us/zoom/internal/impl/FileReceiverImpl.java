/*
 * Wraps one incoming chat file transfer: start and cancel go to the native chat helper with the
 * inherited transfer id, and errors are logged and converted. A static map shared by all instances
 * keeps receivers by token, so other code can register, look up, remove or clear them.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class FileReceiverImpl extends FileTransferInfoImpl implements ZoomSDKFileReceiver {
    /**
     * Keyed by token. Registering a token again replaces the earlier receiver, and getReceiver
     * returns null for an unknown token.
     */
    private static Map<String, FileReceiverImpl> receivers = new HashMap<>();
    private static final String TAG = "ZoomSDKFileReceiver";

    public MobileRTCSDKError cancelReceive() {
        int ret = ZoomMeetingSDKChatHelper.getInstance().cancelReceiveFile(this.transferId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "cancelReceive error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public long getSenderUserId() {
        return this.senderUserId;
    }

    public ZoomSDKFileTransferInfo getTransferInfo() {
        // The receiver itself serves as its transfer info, since it extends FileTransferInfoImpl.
        return this;
    }

    public MobileRTCSDKError startReceive(String filePath) {
        int ret = ZoomMeetingSDKChatHelper.getInstance().startReceiveFile(this.transferId, filePath);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "startReceive error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public static void registerReceiver(String token, FileReceiverImpl receiver) {
        receivers.put(token, receiver);
    }

    public static void removeReceiver(String token) {
        receivers.remove(token);
    }

    public static FileReceiverImpl getReceiver(String token) {
        return receivers.get(token);
    }

    public static void clearReceivers() {
        receivers.clear();
    }
}
