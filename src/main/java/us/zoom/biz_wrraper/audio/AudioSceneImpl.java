/*
 * Audio scene for the current meeting, built on the conference instance manager, the
 * multi-instance audio helper and the local user's audio status. Mute state is read from that
 * status. toggleMute flips it, and muteAudio applies it by starting or stopping audio, reporting
 * refusals through the single registered AudioListener. Disconnecting is delegated to the audio
 * dependent API that BizManager holds, and the audio policy is written through ZMPolicyDataHelper.
 */
package us.zoom.biz_wrraper.audio;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.mm.IMAudioSessionMgr;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import unnamed.AppHelper;

import us.zoom.biz_interface_protocol.audio.interfaces.AudioListener;
import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene;
import us.zoom.biz_wrraper.BizManager;
import us.zoom.biz_wrraper.audio.utils.AudioMonitorLogUtils;
import us.zoom.biz_wrraper.audio.utils.MeetingAudioUtils;
import us.zoom.biz_wrraper.utils.PolicyUtils;
import us.zoom.core.helper.LogHelper;

public class AudioSceneImpl implements AudioScene {
   private static final String TAG = "ZmAudioScene";
   /**
    * A single listener, replaced by setAudioListener; it may be null, so every callback site
    * checks it first.
    */
   AudioListener audioListener;

   /**
    * mute=true always stops audio. mute=false starts audio only when canUnmuteMyself returns 0;
    * otherwise the listener hears onUnmuteNotAllowed. If the audio manager or the conference
    * context is missing, the method only logs an error.
    */
   public void muteAudio(boolean mute) {
      IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
      ZmAudioMultiInstHelper audioHelper = ZmAudioMultiInstHelper.getInstance();
      AudioSessionMgr audioMgr = audioHelper.getCurrentAudioObj();
      if (audioMgr != null && context != null) {
         if (!mute) {
            if (audioMgr.canUnmuteMyself() != 0) {
               // The refusal is not reported while the disclaimer has stopped audio.
               if (!context.isAudioStoppedByDisclaimer() && this.audioListener != null) {
                  this.audioListener.onUnmuteNotAllowed();
               }
            } else {
               audioMgr.startAudio();
            }
         } else {
            audioMgr.stopAudio();
         }

      } else {
         LogHelper.error("ZmAudioScene", "muteAudio: get audioMgr failed");
      }
   }

   @Override
   public void setAudioListener(AudioListener listener) {
      this.audioListener = listener;
   }

   @Override
   public boolean callOut(int instType, String number, int type) {
      return false;
   }

   /**
    * Writes int policy 456 as 1 or 0 and boolean policy 172 as given; the return value reflects
    * only the boolean write.
    */
   @Override
   public boolean updateAudioPolicy(boolean enabled) {
      if (enabled) {
         ZMPolicyDataHelper.getInstance().setIntPolicy(456, 1);
      } else {
         ZMPolicyDataHelper.getInstance().setIntPolicy(456, 0);
      }

      return ZMPolicyDataHelper.getInstance().setBoolean(172, enabled);
   }

   @Override
   public boolean enableAudioFeature(int feature, boolean enabled) {
      return false;
   }

   @Override
   public boolean connectAudioDevice(String deviceId, boolean enabled) {
      return false;
   }

   @Override
   public boolean switchAudioSource(int source) {
      return false;
   }

   @Override
   public boolean isAudioConnecting() {
      return false;
   }

   @Override
   public boolean isCallMeEnabled() {
      return false;
   }

   @Override
   public boolean isDialInEnabled() {
      return false;
   }

   @Override
   public long getAudioType() {
      CmmUser myself = AppHelper.getMyself();
      if (myself != null) {
         ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
         if (audioStatus != null) {
            return audioStatus.getAudiotype();
         }
      }

      // Falls back to type 2, the no-audio type that toggleMute checks, when the local user or its
      // status is missing.
      return 2L;
   }

   @Override
   public boolean isAutoConnectAudioEnabled() {
      return PolicyUtils.getAutoConnectAudio() == 1;
   }

   /**
    * Logs the join monitor event first, then delegates when an audio dependent API is registered;
    * it returns false in every case.
    */
   @Override
   public boolean disconnectAudio() {
      AudioMonitorLogUtils.logAudioJoinEvent();
      us.zoom.biz_wrraper.audio.dependentapi.MeetingAudioDependentApi dependentApi = BizManager.INSTANCE.getAudioDependentApi();
      if (dependentApi != null) {
         dependentApi.disconnectAudio();
      }

      return false;
   }

   @Override
   public boolean isAudioFeatureSupported(int feature) {
      return false;
   }

   @Override
   public boolean isAudioEnabled() {
      return true;
   }

   @Override
   public boolean toggleMute() {
      // Returns true once a mute or unmute has been issued, even if muteAudio then refuses the
      // unmute. Returns false when the button may not act, the status is missing or no audio is
      // connected.
      if (MeetingAudioUtils.canClickAudioButton()) {
         ConfAppProtos.CmmAudioStatus audioStatus = MeetingAudioUtils.getAudioStatusOfInst(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
         if (audioStatus != null) {
            // audio type 2: no audio connected, so there is nothing to mute
            if (audioStatus.getAudiotype() != 2L) {
               // Example: a status that reads muted gives mute=false, so muteAudio tries to unmute
               // and the log records false.
               boolean mute = !audioStatus.getIsMuted();
               this.muteAudio(mute);
               AudioMonitorLogUtils.logAudioStateChange(mute);
               return true;
            }

            if (this.audioListener != null) {
               this.audioListener.onAudioNotConnected();
            }
         }
      }

      return false;
   }

   @Override
   public int getMicLevel() {
      return IMAudioSessionMgr.getInstance().getMicLevel();
   }

   @Override
   public boolean isVoipEnabled() {
      return MeetingCommonUtils.isVoipEnabled();
   }

   @Override
   public void init() {
   }

   @Override
   public void release() {
   }

   @Override
   public boolean isMuted() {
      CmmUser myself = AppHelper.getMyself();
      if (myself != null) {
         ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
         if (audioStatus != null) {
            return audioStatus.getIsMuted();
         }
      }

      // Defaults to not muted when the local user or its audio status is missing.
      return false;
   }
}
