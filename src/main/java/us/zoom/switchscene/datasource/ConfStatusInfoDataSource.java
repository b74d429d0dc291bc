package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.bridge.ServiceBridge;

/**
 * The main conference's user, status and context from the engine, and the activity's speaker
 * video and attendee views from the meeting screen.
 */
public class ConfStatusInfoDataSource {
    @Nullable
    private FragmentActivity activity;

    public ConfStatusInfoDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void attachActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public CmmUser getMyself() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
    }

    @Nullable
    public IDefaultConfStatus getDefaultConfStatus() {
        return ConfInstMgr.getInstance().getDefaultConfStatus();
    }

    @Nullable
    public IDefaultConfContext getConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    /** This user shares the screen out. */
    public boolean isSharingScreen() {
        return ZoomMeetingSDKShareHelper.getInstance().isSharingOut();
    }

    public void checkConfStatus() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.checkConfStatus(activity);
        }
    }

    public boolean isDriveModeBlocked() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isDriveModeBlocked();
    }

    public boolean canShowAttendeeScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canShowAttendeeScene(activity);
    }

    public boolean canShowPresentationScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canShowPresentationScene(activity);
    }

    public boolean canShowShareViewerScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canShowShareViewerScene(activity);
    }

    public boolean isSpeakerVideoAllowed() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isSpeakerVideoAllowed(activity);
    }

    public void resetSpeakerVideo() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.resetSpeakerVideo(activity);
        }
    }

    public void restartSpeakerVideoUI() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.restartSpeakerVideoUI(activity);
        }
    }

    public void updateSpeakerVideoUI() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.updateSpeakerVideoUI(activity);
        }
    }

    /** Sets the layout the attendees see: 0 active speaker, 1 video wall. */
    public void updateAttendeeVideoLayout(int layout) {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setAttendeeVideoLayoutMode(layout);
        }
    }
}
