package com.belrozo.videobox.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.sdk.ServiceLocator;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;

/**
 * The meeting's line to the host app's side: a message of an IZmPTAwareMessage kind (its ordinal)
 * with its serialized parameters goes to the SDK UI callback, which handles it there.
 */
public final class TrackingHelper {

    private static final String TAG = "TrackingHelper";

    private static final TrackingHelper INSTANCE = new TrackingHelper();

    private TrackingHelper() {
    }

    @NonNull
    public static TrackingHelper getInstance() {
        return INSTANCE;
    }

    /** Reports one telemetry event (kind, id, place in the UI, feature and two texts) to the engine's tracking. */
    public void trackEvent(int kind, int event, int location, int feature, @Nullable String text1,
            @Nullable String text2) {
        ActionTracker.trackEvent(kind, event, location, feature, text1, text2);
    }

    /** The host app's (platform) UI is in front. */
    public boolean isPTAtFront() {
        VideoBoxApplication app = VideoBoxApplication.getNonNullSelfInstance();
        return app != null && app.isPTInFront();
    }

    /** The host app holds the meeting's audio while its own phone has a call; false without the host app. */
    public boolean isNeedHoldMeetingAudioOnZmPhoneCall() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null && service.isNeedHoldMeetingAudioOnZmPhoneCall();
    }

    /** The host app lets the meeting turn off its phone audio; allowed by default (no host app). */
    public boolean isAllowDisablePhoneAudio() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service == null || service.isAllowDisablePhoneAudio();
    }

    /** The user's meeting audio is connected (over VoIP or telephone) in the main conference. */
    public boolean isAudioActive() {
        com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus status = getMyAudioStatus();
        return status != null && status.getAudiotype() != com.belrozo.videobox.confapp.CmmUser.AUDIO_TYPE_NONE;
    }

    /** The user's meeting audio is connected and not muted. */
    public boolean isAudioEnabled() {
        com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus status = getMyAudioStatus();
        return isAudioActive() && status != null && !status.getIsMuted();
    }

    @Nullable
    private com.belrozo.videobox.confapp.ConfAppProtos.CmmAudioStatus getMyAudioStatus() {
        com.belrozo.videobox.confapp.CmmUser myself =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null ? null : myself.getAudioStatusObj();
    }

    /** Unlinks the host app's calendar event from the voice recorder meeting with this number. */
    public void disassociateEvent(long meetingNumber) {
        com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().disassociateEvent(meetingNumber);
    }

    /** The host app transcribes in-person meetings on this device when they have no connection. */
    public boolean isF2FOfflineTranscriptEnabled() {
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().isF2FOfflineTranscriptEnabled();
    }

    /**
     * Hands a message to the host app's side. Returns whether it was handled there.
     */
    public boolean sendMessage(int type, @Nullable byte[] data) {
        boolean handled = ServiceLocator.getService().handleRawData(type, data);
        LogHelper.debug(TAG, "sendMessage type=" + type + ", handled=" + handled);
        return handled;
    }
}
