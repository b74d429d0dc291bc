package us.zoom.internal;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.feature.videoeffects.ui.avatar.ZmFacialBiometricConsentDialog;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The meeting's video for the SDK: while the conference app lives, the video module follows the
 * app going to the back and coming to the front (the engine weighs it when it sends video); and
 * the consent the 3D avatar needs is asked on the meeting's screen.
 */
public final class ConfVideoManager {
    private static final ConfVideoManager INSTANCE = new ConfVideoManager();

    private ConfVideoManager() {
    }

    public static ConfVideoManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        VideoStatusMgr.getInstance().registerAppStateListener();
    }

    public void release() {
        VideoStatusMgr.getInstance().unregisterAppStateListener();
    }

    /**
     * Asks for the facial biometric consent on the meeting screen, or on the app's front screen
     * when the app draws its own; nothing without either.
     */
    public void show3DAvatarConsentDialog() {
        FragmentActivity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (activity == null) {
            activity = ZMActivity.getFrontActivity();
        }
        if (activity != null) {
            ZmFacialBiometricConsentDialog.Companion.showDialog(activity.getSupportFragmentManager());
        }
    }
}
