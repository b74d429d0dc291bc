/*
 * Overlays a watermark view on a render unit's cover and keeps it current while the unit runs.
 * Starting the extension queues a refresh and registers a meeting event sink. Stopping it removes
 * the view, unregisters the sink and drops pending posts. Every refresh trigger (sink events, host
 * moves or resizes, extension updates) goes through updateWatermark, which posts
 * showWatermarkOnRender after 200 ms on a Handler, so inflating, configuring and attaching the
 * view all happen on that Handler's thread. mWatermarkPanel and mIsWatermarSet together record
 * whether a configured view is on the cover.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper;
import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtils2;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class WatermarkRenderExtension extends BaseRenderUnitExtension {
    private static final String TAG = "ZmWatermarkRenderUnitExtension";
    /**
     * Set once showWatermarkOnRender has configured and attached mWatermarkPanel, and cleared only
     * when removeWatermarkOnRender detaches it; position, size and delay callbacks refresh only
     * while it is set.
     */
    private boolean mIsWatermarSet;
    private View mWatermarkPanel;

    private WatermarkRenderExtension.WatermarkCallback mCallback;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the extension, and all posted watermark work runs there.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay in milliseconds between a refresh request and the run of showWatermarkOnRender.
     */
    private final long delayTime = 200;

    /**
     * Feature id handed to hasMeetingFeature; it alone decides whether the watermark may be shown.
     */
    private int mVisibleOnType = 0;

    public WatermarkRenderExtension(int visibleOnType) {
        // Uses a fresh BorderParamProvider when the caller supplies none; the other constructor is
        // otherwise identical.
        super(2, new BorderParamProvider());
        mCallback = new WatermarkCallback();
        mHandler = new Handler();
        mRunnable = () -> showWatermarkOnRender();
        mVisibleOnType = visibleOnType;
        
    }

    public WatermarkRenderExtension(int visibleOnType, ParamProvider paramProvider) {
        super(2, paramProvider);
        mCallback = new WatermarkCallback();
        mHandler = new Handler();
        mRunnable = () -> showWatermarkOnRender();
        mVisibleOnType = visibleOnType;
    }

    public int getLayoutID() {
        return R.layout.zm_layout_video_unit_watermark;
    }

    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(mHostUnit);
    }

    /**
     * Turns selected meeting events into delayed refreshes; it is registered only between
     * checkStartExtension and checkStopExtension.
     */
    private class WatermarkCallback implements MeetingEventSink {

        private WatermarkCallback() {

        }

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, final int status, final long curNodeID, int curTimer, boolean isDel) {
            
            // Only status 49 with isDel set triggers a refresh; every other status change is
            // ignored.
            if (status == 49 && isDel) {
                updateWatermark();
            }
        }

        @Override
        public void OnConfStatusChanged(ConfInstInfo confInstInfo, final int event, long lParam) {
            
            // Event 197 is the only conference event that refreshes; any other value does nothing.
            switch (event) {
                case 197:
                    updateWatermark();
                    break;
            }
        }

        @Override
        public void onMeetingSizeChanged(ConfInstInfo confInstInfo, int size) {
            updateWatermark();
        }

        @Override
        public void onMeetingDelayChanged(ConfInstInfo confInstInfo, int delayTime, long curReflashTime) {
            refreshWatermarkIfNeeded(confInstInfo, delayTime, curReflashTime);
        }

        @Override
        public void onMeetingTimerChanged(ConfInstInfo confInstInfo, int timerType, long curReflashTime) {
            // Resolves curReflashTime to a user and takes that user's id, which
            // refreshWatermarkIfNeeded then passes to isSameUser as the lookup key in place of the
            // raw value.
            long curDisTime = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getUserId(
                    MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getUserById(confInstInfo, curReflashTime));
            refreshWatermarkIfNeeded(confInstInfo, timerType, curDisTime);
        }

        /**
         * Refreshes only when the host is running, a watermark is already shown and the event
         * concerns this unit's user, so these events can refresh a watermark but never create one.
         */
        private void refreshWatermarkIfNeeded(ConfInstInfo confInstInfo, int timerType, long curReflashTime) {
            RenderUnit hostUnit = mHostUnit;
            if (hostUnit == null || !hostUnit.isInRunning()) {
                return;
            }
            if (mWatermarkPanel == null || !mIsWatermarSet) {
                return;
            }

            if (isSameUser(confInstInfo, curReflashTime)) {
                updateWatermark();
            }
        }
    }

    /**
     * curReflashTime selects the user to compare: 0 takes the self user, 1 takes the self user in
     * the subscribed user's meeting, and any other value is looked up as a user id in
     * confInstInfo. A missing subscribed user or lookup result gives false.
     */
    private boolean isSameUser(ConfInstInfo confInstInfo, long curReflashTime) {
        UserInfo userInfo = null;
        UserInfo currentUser = getSubscribedUser();
        if (currentUser == null) {
            return false;
        }
        
        if (curReflashTime == 0) {
            userInfo = MeetingAvatarHelper.INSTANCE.getSelfUser();
        } else if (curReflashTime == 1){
            userInfo = MeetingAvatarHelper.INSTANCE.getSelfUserInMeeting(currentUser.getConfInstInfo());
        } else {
            userInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserQueryService().getUserById(confInstInfo, curReflashTime);
        }
        if (userInfo == null) {
            return false;
        }
        
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().isSameUser(currentUser, userInfo);
    }

    public boolean canShowWatermark() {
        return MeetingFeatureUtils2.INSTANCE.hasMeetingFeature(mVisibleOnType);
    }

    @Override
    public boolean allowShowExtension() {
        // Always true, so showWatermarkOnRender is gated only by attachment and canShowWatermark.
        return true;
    }

    @Override
    public void checkStartExtension() {
        super.checkStartExtension();
        updateWatermark();
        listenToCallbacks(true);
    }


    @Override
    public void checkStopExtension() {
        super.checkStopExtension();
        // The view is removed before the sink is unregistered, and
        // removeCallbacksAndMessages(null) then clears every pending post, including the ones
        // removeWatermarkOnRender leaves when the cover or panel is null.
        removeWatermarkOnRender();
        listenToCallbacks(false);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        updateWatermark();
    }

    @Override
    public void onHostUnitPositionChanged(int startX, int startY, int endX, int endY) {
        super.onHostUnitPositionChanged(startX, startY, endX, endY);
        // Skipped while no watermark is shown, so layout changes alone never create one.
        if (mWatermarkPanel != null && mIsWatermarSet) {
            updateWatermark();
        }
    }

    @Override
    public void onHostUnitSizeChanged(int startX, int startY, int endX, int endY) {
        super.onHostUnitSizeChanged(startX, startY, endX, endY);
        if (mWatermarkPanel != null && mIsWatermarSet) {
            updateWatermark();
        }
    }

    private void configureWatermarkPanel(View watermarkPanel) {
        RenderUnit hostUnit = mHostUnit;
        // Returns early unless the host is running, has a subscribed user and the panel is a
        // ZmWatermarkView; a view of any other type is left unconfigured.
        if (hostUnit == null || !hostUnit.isInRunning() || getSubscribedUser() == null || !(watermarkPanel instanceof  ZmWatermarkView)) {
            return;
        }
        ZmWatermarkView watermarkView = (ZmWatermarkView) watermarkPanel;
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo meetingSecondary = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingInfoAccessor meetingInfoAccessor = FileHelper.getMeetingInfoAccessor(meetingSdkMgr);

        String meetingName = MeetingFeatureUtils2.INSTANCE.getMeetingName();
        // Only ZmBaseRenderUnit hosts expose a content rect; for other hosts the view gets null.
        Rect renderContentRect = hostUnit instanceof ZmBaseRenderUnit ? ((ZmBaseRenderUnit) hostUnit).getRenderContentRect() : null;
        RenderUnitArea renderUnitArea = hostUnit.getRenderUnitArea();
        watermarkView.update(
                meetingName,
                meetingInfoAccessor.getWatermarkText(meetingSecondary),
                meetingInfoAccessor.getWatermarkOpacity(meetingSecondary),
                meetingInfoAccessor.getWatermarkCoverType(meetingSecondary),
                renderContentRect,
                renderUnitArea
        );
    }

    private void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(mCallback);
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(mCallback);
        }
    }

    private void removeWatermarkOnRender() {
        ViewGroup unitCover = getUnitCover();
        if(unitCover != null && mWatermarkPanel != null) {
            // Size observation stops and the recorded extension size is cleared before the view
            // leaves the cover.
            stopObserveExtensionSize(mWatermarkPanel);
            clearExtensionSize();
            unitCover.removeView(mWatermarkPanel);
            mWatermarkPanel = null;
            mIsWatermarSet= false;
            // Cancels a queued refresh, so a post already waiting cannot add the view back
            // straight after removal.
            mHandler.removeCallbacks(mRunnable);
        }

    }

    private void showWatermarkOnRender() {
        boolean allowShow = allowShowExtension();
        // Attachment is checked only when the extension allows showing.
        boolean renderAttach = allowShow && RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(mHostUnit);
        if (!allowShow || !renderAttach) {
            return;
        }
        
        boolean showWatermark = canShowWatermark();
        // When the feature is off, any existing watermark is taken down rather than just left
        // unrefreshed.
        if (!showWatermark) {
            removeWatermarkOnRender();
            return;
        }

        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }

        boolean createWatermarkView = false;
        if(mWatermarkPanel == null) {
            // Inflated with the application context and no parent, so it is not in any hierarchy
            // until addView below.
            View view = View.inflate(MeetingManager.appContext, getLayoutID(), null);
            mWatermarkPanel= view;
            if(mWatermarkPanel == null) {
                
                return;
            }

            createWatermarkView = true;
        }

        configureWatermarkPanel(mWatermarkPanel);
        observeExtensionSize(mWatermarkPanel);

        // On a first show the fresh panel is not yet a child, so this removeView leaves the cover
        // unchanged and the addView below attaches it once.
        if (!mIsWatermarSet) {
            unitCover.removeView(mWatermarkPanel);
        }

        // Only a newly inflated panel is added; later runs reconfigure the attached view instead
        // of adding a second one.
        if (createWatermarkView) {
            unitCover.addView(mWatermarkPanel);
        }
        mIsWatermarSet = true;
    }

    private void updateWatermark() {
        // Each call queues its own run without cancelling earlier ones, so a burst of events
        // produces several runs, each of which reconfigures the same view.
        mHandler.postDelayed(mRunnable, delayTime);
    }

}
