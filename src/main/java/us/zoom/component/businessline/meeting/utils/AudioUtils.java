/*
 * Wraps the meeting SDK's audio session, the self user's audio status and the auto-connect policy
 * behind one stateless singleton. The session methods build a conf instance context with
 * AppHelper.getMeetingComponent and pass it to the AudioControl taken from MeetingSdkMgr's service
 * container. The status checks read the self user's CmmAudioStatus through getAudioStatus and
 * report false when it is unavailable. The auto-connect setting lives in ZMPolicyDataHelper under
 * int policy 456 and boolean policy 172: getAutoConnectAudioMode moves a legacy preference into
 * that store when it first finds one, and setAudioAutoConnectMode writes both policies.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.Context;
import android.media.AudioManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.audio.AudioControl;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.libtools.storage.PreferenceUtil;

public final class AudioUtils {
    public static final int DEFAULT_VALUE = 0;

    public static final AudioUtils INSTANCE = new AudioUtils();


    private AudioUtils() {
    }

    /**
     * A missing self user or missing status gives false, so "no audio type" is reported only when
     * a status is present and its audio type is 0.
     */
    public static final boolean isAudioTypeNone() {
        ConfAppProtos.CmmAudioStatus status = INSTANCE.getAudioStatus(MeetingAvatarHelper.INSTANCE.getSelfUser());
        return status == null ? false : status.getAudiotype() == 0;
    }

    /**
     * The session is unmuted, reset and then started again, all for the same conf instance. Only
     * after that is the platform AudioManager put into MODE_NORMAL and the voice engine's stream
     * type set.
     */
    public final void resetAudioMode(Context context) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(meetingSdkMgr);
        AudioControl audioControl = meetingSdkMgr.getServiceContainer().getAudio().getAudioSession();
        audioControl.unmuteAudio(confInstInfo);
        audioControl.resetAudio(confInstInfo);
        audioControl.startAudio(confInstInfo);
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        // getSystemService may return null or an unexpected type; the instanceof test is false for
        // both, so the mode change is skipped rather than throwing.
        if (systemService instanceof AudioManager) {
            ((AudioManager) systemService).setMode(AudioManager.MODE_NORMAL);
        }

        org.webrtc.voiceengine.VoiceEngineCompat.setAudioStreamType(3);
    }

    /**
     * Leaves the meeting's audio: stops the audio session of the current meeting.
     */
    public final void leaveAudio() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(meetingSdkMgr);
        meetingSdkMgr.getServiceContainer().getAudio().getAudioSession().stopAudio(confInstInfo);
    }

    /**
     * Asks the same session call as isAudioActive for the same context, but passes false as the
     * second argument where isAudioActive passes true.
     */
    public final boolean isAudioConnected() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getAudio().getAudioSession().isAudioActive(confInstInfo, false);
    }

    /**
     * A legacy preference value, with -1 as its default, takes priority and is moved into int
     * policy 456. Otherwise policy 456 is used, or -1 if the query fails. A resulting 0 becomes 1
     * and is stored when boolean policy 172 reads true. Example: no preference, policy 456 = 0 and
     * policy 172 true returns 1 and stores 1; with policy 172 false it returns 0.
     */
    public final int getAutoConnectAudioMode() {
        int savedValue = PreferenceUtil.readIntValue("conf_auto_connect_audio", -1);
        ZMPolicyDataHelper.IntQueryResult intResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(456);
        // A failed query is treated as no value, so policyValue falls back to -1 on the next line.
        if (!intResult.isSuccess()) {
            intResult = null;
        }

        int policyValue = intResult != null ? intResult.getResult() : -1;
        ZMPolicyDataHelper.BooleanQueryResult boolResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(172);
        boolean autoConnect = boolResult.isSuccess() && boolResult.getResult() ? true : false;
        // -1 means no legacy preference. Once the preference is removed, later calls take the else
        // branch and read the policy.
        if (savedValue != -1) {
            // Move the legacy preference value into the policy store
            PreferenceUtil.removeValue("conf_auto_connect_audio");
            ZMPolicyDataHelper.getInstance().setIntPolicy(456, savedValue);
        } else {
            savedValue = policyValue;
        }

        // Only an explicit 0 is upgraded. A -1, meaning nothing is stored anywhere, is returned
        // unchanged even when policy 172 is true.
        if (savedValue == 0 && autoConnect) {
            ZMPolicyDataHelper.getInstance().setIntPolicy(456, 1);
            return 1;
        }

        return savedValue;
    }

    /**
     * A null self user or null status yields false, so an unknown status is treated the same as
     * audio type 2.
     */
    public final boolean isNotTelephoneAudio() {
        ConfAppProtos.CmmAudioStatus status = this.getAudioStatus(MeetingAvatarHelper.INSTANCE.getSelfUser());
        return status == null ? false : status.getAudiotype() != 2;
    }

    /**
     * An unknown status is reported as muted (false).
     */
    public final boolean isAudioUnmuted() {
        ConfAppProtos.CmmAudioStatus status = this.getAudioStatus(MeetingAvatarHelper.INSTANCE.getSelfUser());
        return status == null ? false : !status.getIsMuted();
    }

    public final boolean isAudioActive() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getAudio().getAudioSession().isAudioActive(confInstInfo, true);
    }

    /**
     * Returns whatever the mute or unmute call reports; no local field records the requested
     * state.
     */
    public final boolean setAudioMuteState(boolean isMuted) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingComponent(meetingSdkMgr);
        AudioControl audioControl = meetingSdkMgr.getServiceContainer().getAudio().getAudioSession();
        return isMuted ? audioControl.muteAudio(confInstInfo) : audioControl.unmuteAudio(confInstInfo);
    }

    /**
     * Returns null when there is no self user. Every caller in this class turns that null into
     * false.
     */
    public final ConfAppProtos.CmmAudioStatus getAudioStatus(UserInfo self) {
        if (self == null) {
            return null;
        }

        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getAudioStatus(self);
    }

    /**
     * Policy 172 becomes true only for mode 1, and the mode itself goes to policy 456, which
     * getAutoConnectAudioMode reads later. Mode 0 therefore writes 172 as false, and a later read
     * returns 0 rather than upgrading it.
     */
    public final void setAudioAutoConnectMode(int mode) {
        ZMPolicyDataHelper.getInstance().setBoolean(172, mode == 1);
        ZMPolicyDataHelper.getInstance().setIntPolicy(456, mode);
    }
}
