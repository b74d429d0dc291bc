/*
 * Carries the sender of an AI companion enable query. On continueApprove it gives a new
 * AiCompanionQueryHandler, built with false and that sender, to the stored
 * AICompanionQueryHelperImpl callback.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKApproveEnableQueryHandler;

public class ZoomApproveEnableQueryHandlerImpl implements ZoomSDKApproveEnableQueryHandler {
   private AICompanionQueryHelperImpl approveCallback;
   private long senderUserId;

   @Override
   public MobileRTCSDKError continueApprove() {
      // While the query is locked, this returns SDKERR_WRONG_USAGE without touching the callback.
      // Otherwise setApproveCallback must have been called first, or the call throws
      // NullPointerException. senderUserId is 0 until it is set.
      if (ZoomMeetingSDKAICompanionHelper.getInstance().isQueryLocked()) {
         return MobileRTCSDKError.SDKERR_WRONG_USAGE;
      } else {
         AiCompanionQueryHandler aiCompanionQueryHandler = new AiCompanionQueryHandler(false, this.senderUserId);
         this.approveCallback.notifyQueryEnableActionCallback(aiCompanionQueryHandler);
         return MobileRTCSDKError.SDKERR_SUCCESS;
      }
   }

   @Override
   public long getSenderUserID() {
      return this.senderUserId;
   }

   public void setSenderUserId(long userId) {
      this.senderUserId = userId;
   }

   public void setApproveCallback(AICompanionQueryHelperImpl callback) {
      this.approveCallback = callback;
   }
}
