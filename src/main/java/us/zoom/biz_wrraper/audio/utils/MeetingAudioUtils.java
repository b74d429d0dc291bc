/*
 * Static helpers for meeting audio: whether the audio button can act, whether to dial the user's
 * phone automatically, the saved call-me number, the PSTN join setting, starting an auto call-out,
 * and reading a conference instance's local audio status. Each one reads state from ConfInstMgr,
 * the local user or stored preferences, and answers false or null when that state is missing.
 */
package us.zoom.biz_wrraper.audio.utils;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import unnamed.AppHelper;
import unnamed.BuilderUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDateUtils;

public class MeetingAudioUtils {
   private static final String TAG = "ZmMeetingUtils";

   /**
    * True only when the default conference is connected and both the local user and its audio
    * status exist; the info log fires on every call.
    */
   public static boolean canClickAudioButton() {
      LogHelper.info("ZmMeetingUtils", "onClickBtnAudio");
      if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
         return false;
      } else {
         CmmUser myself = AppHelper.getMyself();
         if (myself == null) {
            return false;
         } else {
            ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
            return audioStatus != null;
         }
      }
   }

   /**
    * Returns true only after every gate passes: joined with audio, both contexts present, logged
    * in, not the excluded call launch, no-dial-out param unset, a meeting item present with
    * telephony on, call-out supported with at least one country code, and neither view-only nor
    * silent mode.
    */
   public static boolean shouldAutoCallMyPhone() {
      IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
      if (confInst.isJoinWithOutAudio()) {
         LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone isJoinWithOutAudio=%b", new Object[]{confInst.isJoinWithOutAudio()});
         return false;
      } else {
         IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
         if (context == null) {
            return false;
         } else if (ConfInstMgr.getInstance().getConfContext() == null) {
            return false;
         } else if (!context.isPTLogin()) {
            LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone no login");
            return false;
         } else if (context.getLaunchReason() == 1 && context.isCall() && !context.isShareOnlyMeeting()) {
            LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone launchReason=%d isCall=%b isShareOnlyMeeting=%b", new Object[]{context.getLaunchReason(), context.isCall(), context.isShareOnlyMeeting()});
            return false;
         } else if (context.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone CONF_PARAM_NO_DIAL_OUT is true");
            return false;
         } else {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem == null) {
               LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone meetingItem is null");
               return false;
            } else if (meetingItem.getTelephonyOff()) {
               LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone meetingItem Telephony is Off");
               return false;
            } else if (meetingItem.getSupportCallOutType() == 0) {
               LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone not support call out");
               return false;
            } else if (meetingItem.getCalloutCountryCodesCount() == 0) {
               LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone call out country number is 0");
               return false;
            } else {
               LogHelper.info("ZmMeetingUtils", "checkIfNeedAutoCallMyPhone isViewOnlyMeeting=%b inSilentMode=%b", new Object[]{ZmConfMultiInstHelper.getInstance().getCurrentSetting().isMainConfViewOnlyMeeting(), context.inSilentMode()});
               return !ZmConfMultiInstHelper.getInstance().getCurrentSetting().isMainConfViewOnlyMeeting() && !context.inSilentMode();
            }
         }
      }
   }

   /**
    * Needs both a saved phone number and a saved country with a non-empty code, otherwise it
    * returns null; the number is then normalized with that code.
    */
   public static String getCallMeNumber() {
      String phoneNumber = PreferenceUtil.readStringValue("callme.phone_number", (String)null);
      if (StringUtils.isEmptyOrNull(phoneNumber)) {
         return null;
      } else {
         CountryCodeItem countryItem = CountryCodeItem.readFromPreference("callme.select_country");
         return countryItem != null && !StringUtils.isEmptyOrNull(countryItem.countryCode) ? ZmDateUtils.normalizeNumberWithCode(phoneNumber, countryItem.countryCode) : null;
      }
   }

   public boolean isInSilentConf() {
      return ConfHelper2.isMyselfInSilentMode();
   }

   /**
    * False when there is no default context or no meeting item.
    */
   public static boolean isPstnJoinWithZoomClientOnly() {
      IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
      if (context != null) {
         MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
         if (meetingItem != null) {
            LogHelper.debug("ZmMeetingUtilsAudio", "isPSTNJoinWithZoomClientOnly()==" + meetingItem.getPSTNJoinWithZoomClientOnly(), new Object[0]);
            return meetingItem.getPSTNJoinWithZoomClientOnly();
         }
      }

      return false;
   }

   /**
    * Marks the auto call as made before starting it and clears the mark if startCallOut fails. The
    * calling dialog appears only on success and only with a non-null dependent API. Nothing
    * happens when there is no conference status.
    */
   public static void startAutoCallOut(String phoneNumber, us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi dependentApi) {
      IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
      if (confStatus != null) {
         ConfMultiInstStorageManagerForJava.getSharedStorage().setAutoCalledOrCanceledCall(true);
         if (confStatus.startCallOut(phoneNumber)) {
            if (dependentApi != null) {
               dependentApi.showCallingMeDialog(phoneNumber);
            }
         } else {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAutoCalledOrCanceledCall(false);
         }

      }
   }

   /**
    * Null when BuilderUtils reports no active conference or the instance has no local user.
    */
   public static ConfAppProtos.CmmAudioStatus getAudioStatusOfInst(int confInstType) {
      IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
      if(!BuilderUtils.isConfActive()) {
    	  return null;
      }
      CmmUser myself = confInst.getMyself();
      return myself == null ? null : myself.getAudioStatusObj();
   }
}
