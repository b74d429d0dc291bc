/*
 * Carries out audio requests from the car integration: muting or unmuting the local user, checking
 * and requesting microphone permission, and reconnecting, disconnecting or holding VoIP audio
 * through the main service. Mute handling reads the current audio object and the local user's
 * audio status from the multi-instance helper. It then stops audio, starts it, or shows the
 * disclaimer view models. The activity is held weakly, so once it is collected or release() runs,
 * the permission check answers false.
 */
package com.belrozo.videobox.auto;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.zauto.api.IAutoAudioCallback;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.AppHelper;
import unnamed.HashUtils;
import unnamed.StringFormatter;

import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;

public class AudioEventCallback implements IAutoAudioCallback {

    /**
     * Stays null with the no-argument constructor, and then checkAudioPermission() always returns
     * false.
     */
    private WeakReference<ZMActivity> activityRef = null;
    private final String TAG = "ZmConfAutoAudioEventCallback";

    @Override
    public void handleMuteAudio(boolean isMuted, boolean isForceStop) {
        AudioSessionMgr mp = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (mp == null) {
            LogHelper.error(TAG, "can not mute/unmute, because connection is on hold or audioMgr is null");
            return;
        }
        CmmUser mm = StringFormatter.getMyself(
                ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());

        if (mm == null) {
            return;
        }

        ConfAppProtos.CmmAudioStatus audioStatus = mm.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }

        long audiotype = audioStatus.getAudiotype();

        // Parsed as (audiotype == 0 && !isMuted) || audiotype == 1. For example, audiotype 0 with
        // isMuted true does nothing, while audiotype 1 acts whatever isMuted is. Any other
        // audiotype does nothing.
        if (audiotype == 0 && !isMuted || audiotype == 1) {
            // A forced stop skips the unmute check and stops audio directly.
            if (isForceStop) {
                mp.stopAudio();
            } else {
                // Only result 0 starts audio and only 256 shows the disclaimers; any other result
                // leaves audio as it is.
                int canType = mp.canUnmuteMyself();
                if (canType == 0) {
                    mp.startAudio();
                } else if (canType == 256) {
                    // Each instance yielded by HashUtils.iterateInstances is asked to show its
                    // default audio/video disclaimer, so none, one or several may be shown.
                    final Iterator<AicPlusDisclaimerViewModel> iteratorHook = HashUtils.iterateInstances(
                            AicPlusDisclaimerViewModel.class);
                    while (iteratorHook.hasNext()) {
                        final AicPlusDisclaimerViewModel vm = iteratorHook.next();
                        vm.showAudioVideoDisclaimerDefault();
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        activityRef = null;
    }

    @Override
    public boolean checkAudioPermission() {
        if (activityRef != null) {
            ZMActivity activity = activityRef.get();
            if (activity == null) {
                return false;
            }

            // When the microphone permission is missing, a request is started through the meeting
            // service with request code 1016, but false is still returned at once; the outcome of
            // the request is not awaited here.
            if (!PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
                if (service != null) {
                    service.requestPermission(activity, "android.permission.RECORD_AUDIO",
                            1016, 0);
                }
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public void reconnectVoIP() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        // Nothing happens when the service is missing or audio is not VoIP; otherwise the
        // disconnect runs before the connect for the current conference instance type.
        if (mainService != null && mainService.isUseAudioVOIP()) {
            mainService.disconnectAudio();
            mainService.connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    }

    @Override
    public void changeAudioByHoldingState(boolean holding) {
        // The service is fetched through AppHelper.getBridgeInstance with the tag, a format string
        // and the holding flag; when that yields null, the request is dropped.
        IMainService mainService = (IMainService) AppHelper.getBridgeInstance(TAG,
                "changeAudioByHoldingState(%b)", new Object[]{holding}, IMainService.class);

        if (mainService != null) {
            mainService.changeAudioByHoldingState(holding);
        }
    }

    /**
     * Disconnects the VoIP audio and leaves it disconnected. Nothing happens when audio is not
     * VoIP.
     */
    @Override
    public void disconnectAudio() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        if (mainService != null && mainService.isUseAudioVOIP()) {
            mainService.disconnectAudio();
        }
    }

    @Override
    public boolean isNeedHoldMeetingAudioOnZmPhoneCall() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            return mainService.isNeedHoldMeetingAudioOnZmPhoneCall();
        }
        return false;
    }

    /**
     * Chains to the no-argument constructor, then keeps only a weak reference, so this callback
     * does not keep the activity alive.
     */
    public AudioEventCallback(ZMActivity activity) {
        this();
        activityRef = new WeakReference<>(activity);
    }

    public AudioEventCallback() {

    }
}
