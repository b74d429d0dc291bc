/*
 * Represents one outgoing chat file transfer and keeps a static map from job ID to sender, so
 * other code can find, drop or clear a sender by ID. Cancelling passes the transfer ID inherited
 * from FileTransferInfoImpl to the native chat helper, logs a failed result and converts the code
 * to an SDK error. cancelSend and both getters report their outcome to the bridge helper; the
 * static map methods report nothing.
 */
package us.zoom.internal.impl;

import java.util.HashMap;
import java.util.Map;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class ChatFileSender extends FileTransferInfoImpl implements ZoomSDKFileSender {
   private static final String LOG_TAG = "ZoomSDKFileSender";
   /**
    * All instances share this map. A putSender call with a job ID that is already present replaces
    * the earlier sender, and getSender returns null for an unknown ID.
    */
   private static Map<String, ChatFileSender> senders = new HashMap<>();
   @Override
   public MobileRTCSDKError cancelSend() {
      int errorCode = ZoomMeetingSDKChatHelper.getInstance().cancelFileSend(this.transferId);
      if (!SdkResultHelper.isSuccess(errorCode)) {
         LogHelper.d(LOG_TAG, BundleFactory.concat(errorCode, "cancelSend error: "));
      }
      final MobileRTCSDKError error = SdkResultHelper.toSdkError(errorCode);
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LOG_TAG, "cancelSend", error.ordinal());
      return error;
   }

   public static ChatFileSender getSender(String jobID) {
      return senders.get(jobID);
   }

   public static void removeSender(String jobID) {
      senders.remove(jobID);
   }

   @Override
   public long getReceiverUserId() {
      // Both getters always report success, since they only read stored state.
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LOG_TAG, "getReceiverUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return this.userId;
   }

   @Override
   public ZoomSDKFileTransferInfo getTransferInfo() {
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LOG_TAG, "getTransferInfo", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return this;
   }

   public static void putSender(String jobID, ChatFileSender fileSender) {
      senders.put(jobID, fileSender);
   }

   public static void clearSenders() {
      senders.clear();
   }
}
