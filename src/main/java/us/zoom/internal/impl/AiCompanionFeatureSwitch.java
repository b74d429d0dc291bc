/*
 * Answers a request from the user whose ID is held here to turn an AI Companion feature on or off.
 * Both agree and decline pass the stored user ID, the conference key and an action type from
 * toActionType to the shared feature handler. Each then turns the handler's integer result into an
 * SDK error and reports the call by name before returning it. A successful agree that turns the
 * feature on also records in shared conference storage that this user started the summary and the
 * AI Companion, each unless its current state already reads 2.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.MobileRTCSDKError;

public class AiCompanionFeatureSwitch implements InMeetingAICompanionController.IAICompanionFeatureSwitchHandler {
   private static final String LOG_TAG = "IAICompanionFeatureSwitchHandler";

   /**
    * No method in this class changes requestUserId or turnOn after construction, so agree and
    * decline always answer the same request.
    */
   private long requestUserId;
   private boolean turnOn;
   private final String conferenceKey;
   private final AiCompanionFeatureHandler featureHelper;
   public AiCompanionFeatureSwitch(long requestUserId, boolean turnOn, String conferenceKey, AiCompanionFeatureHandler featureHandler) {
      this.requestUserId = requestUserId;
      this.turnOn = turnOn;
      this.conferenceKey = conferenceKey;
      this.featureHelper = featureHandler;
   }

   // 2 starts the feature, 1 stops it
   private int toActionType(boolean turnOn) {
      return turnOn ? 2 : 1;
   }

   @Override
   public long getRequestUserID() {
      return requestUserId;
   }

   @Override
   public boolean isTurnOn() {
      return turnOn;
   }

   @Override
   public MobileRTCSDKError agree(boolean includeMyVoice) {
      final int errorCode = featureHelper.handleFeature(conferenceKey, requestUserId, toActionType(this.turnOn), true, includeMyVoice);
      // Only a successful turn-on request records who started things; a failed call or a turn-off
      // leaves shared storage as it was.
      if (SdkResultHelper.isSuccess(errorCode) && this.turnOn) {
         if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState() != 2) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
         }

         if (ZoomMeetingSDKAICompanionHelper.getInstance().getAICompanionStatus() != 2) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinStartedByMySelf(true);
         }
      }
      final MobileRTCSDKError error = SdkResultHelper.toSdkError(errorCode, "agree");
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LOG_TAG, "agree", error.ordinal());
      return error;
   }

   @Override
   public MobileRTCSDKError decline() {
      // Decline sends the same action type as agree, with the fourth argument false where agree
      // passes true, and includeMyVoice forced to false.
      final int errorCode = featureHelper.handleFeature(conferenceKey, requestUserId, toActionType(this.turnOn), false, false);
      final MobileRTCSDKError error = SdkResultHelper.toSdkError(errorCode, "decline");
      ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(LOG_TAG, "decline", error.ordinal());
      return error;
   }
}
