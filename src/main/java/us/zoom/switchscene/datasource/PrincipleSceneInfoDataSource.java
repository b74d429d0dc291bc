package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.bridge.ServiceBridge;

/**
 * Whether the principle scenes (drive, main, sign language, gallery) can show in the activity.
 */
public class PrincipleSceneInfoDataSource {
    @Nullable
    private FragmentActivity activity;

    public PrincipleSceneInfoDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void attachActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isPrincipleSceneBlocked() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isPrincipleSceneBlocked(activity);
    }

    public boolean isSignLanguageSceneEnabled() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isSignLanguageSceneEnabled(activity);
    }

    public boolean isPrincipleSceneEnabled() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isPrincipleSceneEnabled(activity);
    }

    public boolean isDriveModeSupported() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isDriveModeSupported(activity);
    }

    /** This user shares out. */
    public boolean isSharing() {
        return ZoomMeetingSDKShareHelper.getInstance().isSharingOut();
    }

    public boolean isInPictureInPicture() {
        return activity != null && activity.isInPictureInPictureMode();
    }
}
