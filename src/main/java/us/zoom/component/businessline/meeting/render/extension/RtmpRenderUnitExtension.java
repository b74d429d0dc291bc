/*
 * Overlays a panel inflated from zm_layout_video_unit_rtmp on a render unit's cover while the
 * meeting is live streaming and the unit's subscribed user has a video source but is not sending
 * video. showExtensionOnRender inflates the panel lazily and attaches it once;
 * removeExtensionOnRender detaches it and drops the reference, so the next show inflates a new
 * one. Start shows the panel and registers a meeting event callback, stop removes and unregisters,
 * and the callback re-runs the update on status 5 events about the subscribed user.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.confapp.ConfAppProtos;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.videomeetings.R;

public class RtmpRenderUnitExtension extends BaseRenderUnitExtension {

    private static final String TAG = "ZmRTMPRenderUnitExtension";
    /**
     * True once the panel has been attached to the unit cover; cleared together with the nulling
     * of mViewPanel.
     */
    private boolean mIsExtensionSet;

    /**
     * A single callback instance, so observe and unobserve receive the same object.
     */
    private RtmpMeetingCallback mCallback = new RtmpMeetingCallback(0);
    private View mViewPanel;

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    public RtmpRenderUnitExtension() {
        super(9, new BorderParamProvider());
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStartExtension() {
        super.checkStartExtension();
        showExtensionOnRender();
        listenToCallbacks(true);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStopExtension() {
        super.checkStopExtension();
        removeExtensionOnRender();
        listenToCallbacks(false);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showExtensionOnRender();
    }

    private final void showExtensionOnRender() {
        // When the feature is unsupported or the host unit is not attached, nothing happens, not
        // even removal of an existing panel.
        if (allowShowExtension() && RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(this.mHostUnit)) {
            // If the show conditions fail, the panel is detached and its reference dropped.
            if (!canShowExtension()) {
                removeExtensionOnRender();
                return;
            }
            ViewGroup unitCover = getUnitCover();
            if (unitCover == null) {
                return;
            }
            View panel = this.mViewPanel;
            boolean isNewPanel = panel == null;
            if (panel == null) {
                // Inflated with a null root, so the panel starts without a parent and is attached
                // to the unit cover below.
                View viewInflate = View.inflate(MeetingManager.appContext, R.layout.zm_layout_video_unit_rtmp, null);
                this.mViewPanel = viewInflate;
                if (viewInflate == null) {
                    return;
                } else {
                    panel = viewInflate;
                }
            }
            // Size observation is started on every update, not only for a newly inflated panel.
            observeExtensionSize(panel);
            if (!this.mIsExtensionSet) {
                unitCover.removeView(this.mViewPanel);
            }
            // A new panel is added to the unit cover once; later updates reuse the attached panel
            // without adding it again.
            if (isNewPanel) {
                unitCover.addView(this.mViewPanel);
            }
            this.mIsExtensionSet = true;
        }
    }

    /**
     * Does nothing without a unit cover or a panel. Otherwise it stops size observation and clears
     * the recorded size before detaching; nulling mViewPanel makes the next show inflate a fresh
     * panel.
     */
    private final void removeExtensionOnRender() {
        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }
        View panel = this.mViewPanel;
        if (panel == null) {
            return;
        }
        stopObserveExtensionSize(panel);
        clearExtensionSize();
        unitCover.removeView(this.mViewPanel);
        this.mViewPanel = null;
        this.mIsExtensionSet = false;
    }

    /**
     * True only when each check passes in order: live streaming in the meeting from
     * AppHelper.getMeetingSecondary, a subscribed user, a video source for that user, and a
     * non-null video status that is not sending.
     */
    private final boolean canShowExtension() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo meetingSecondary = AppHelper.getMeetingSecondary(meetingSdkMgr);
        if (!meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isLiveStreaming(meetingSecondary)) {
            return false;
        }
        UserInfo subscribedUser = getSubscribedUser();
        if (subscribedUser == null) {
            return false;
        }
        UserPropertyAccessor userPropertyAccessor = FileHelper.getUserPropertyAccessor(meetingSdkMgr);
        if (!userPropertyAccessor.hasVideoSource(subscribedUser)) {
            return false;
        }
        ConfAppProtos.CmmVideoStatus videoStatus = userPropertyAccessor.getVideoStatus(subscribedUser);
        // Equals videoStatus != null && !videoStatus.getIsSending(): a null status hides the
        // panel, and a user who starts sending loses it on the next update.
        return (videoStatus == null || videoStatus.getIsSending()) ? false : true;
    }

    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(this.mHostUnit);
    }

    private final void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(this.mCallback);
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(this.mCallback);
        }
    }

    /**
     * Re-runs checkUpdateExtension only on status 5, only while the host unit is running, and only
     * when the event names the subscribed user.
     */
    private class RtmpMeetingCallback implements MeetingEventSink {
        private RtmpMeetingCallback() {
        }

        /**
         * The int argument is ignored; this constructor only delegates to the private one.
         */
        public RtmpMeetingCallback(int i) {
            this();
        }

        @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
        public void OnUserStatusChanged(ConfInstInfo meeting, int status, long id, int update, boolean flag) {
            RenderUnit renderUnit;
            if (isRtmpStatus(status) && (renderUnit = RtmpRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = RtmpRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                // isSubscribedCheckNeeded returns true for every status, so events about other
                // users are dropped.
                if (isSubscribedCheckNeeded(status)) {
                    if (!RenderUnitNameTagHelper.INSTANCE.isSameUserAsId(subscribedUser, meeting, id)) {
                        return;
                    }
                }
                onStatusChanged(status);
            }
        }

        @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
        public void onMeetingParticipantsUpdated(ConfInstInfo meeting, int status, long[] userIdsAdded, long[] userIdsRemoved, int[] updates, boolean[] flags) {
            RenderUnit renderUnit;
            if (isRtmpStatus(status) && (renderUnit = RtmpRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = RtmpRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                if (isSubscribedCheckNeeded(status)) {
                    // Only the added ids are matched; removals never trigger a refresh.
                    if (!RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(subscribedUser, meeting, userIdsAdded)) {
                        return;
                    }
                }
                onStatusChanged(status);
            }
        }

        private final void onStatusChanged(int i) {
            // Repeats the status 5 test from the caller before updating.
            if (i != 5) {
                return;
            }
            RtmpRenderUnitExtension.this.checkUpdateExtension();
        }

        private final boolean isRtmpStatus(int i) {
            return i == 5;
        }

        private final boolean isSubscribedCheckNeeded(int i) {
            return true;
        }
    }
}
