/*
 * Wraps one request from another user for local recording privilege and lets the local side grant
 * or deny it. Both answers return SDKERR_WRONG_USAGE without reaching native code when the request
 * ID is null or empty. Otherwise they send the request ID and requester ID to the recording
 * helper, log a failed result and convert the code to an SDK error. The getters return the values
 * given at construction.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class RecordingPrivilegeRequest implements IRequestLocalRecordingPrivilegeHandler {
   private static final String LOG_TAG = "IRequestLocalRecordingPrivilegeHandler";

   /**
    * No method here changes these fields after construction, so grant and deny always target the
    * same request.
    */
   private String requestId;
   private long requesterId;
   private String requesterName;
   public RecordingPrivilegeRequest(String requestId, long requesterId, String requesterName) {
      this.requestId = requestId;
      this.requesterId = requesterId;
      this.requesterName = requesterName;
   }

   @Override
   public MobileRTCSDKError denyLocalRecordingPrivilege() {
      MobileRTCSDKError ret;
      // TextUtils.isEmpty treats null and the empty string alike, so both give a usage error.
      if (TextUtils.isEmpty(this.requestId)) {
         ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
      } else {
         int errCode = ZoomMeetingSDKRecordingHelper.getInstance().denyLocalRecordingPrivilege(this.requestId, this.requesterId);
         if (!SdkResultHelper.isSuccess(errCode)) {
            LogHelper.d(LOG_TAG, BundleFactory.concat(errCode, "denyLocalRecordingPrivilege result error: "));
         }

         ret = SdkResultHelper.toSdkError(errCode);
      }

      return ret;
   }

   @Override
   public String getRequestId() {
      return this.requestId;
   }

   @Override
   public long getRequesterId() {
      return this.requesterId;
   }

   @Override
   public String getRequesterName() {
      return this.requesterName;
   }

   @Override
   public MobileRTCSDKError grantLocalRecordingPrivilege() {
      MobileRTCSDKError ret;
      if (TextUtils.isEmpty(this.requestId)) {
         ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
      } else {
         int errCode = ZoomMeetingSDKRecordingHelper.getInstance().grantLocalRecordingPrivilege(this.requestId, this.requesterId);
         if (!SdkResultHelper.isSuccess(errCode)) {
            LogHelper.d(LOG_TAG, BundleFactory.concat(errCode, "grantLocalRecordingPrivilege result error: "));
         }

         ret = SdkResultHelper.toSdkError(errCode);
      }

      return ret;
   }
}
