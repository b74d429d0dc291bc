/*
 * Draws a border over a video render unit's cover view and keeps its color in step with meeting
 * events. checkStartExtension inflates or reuses the border view, styles it, adds it to the cover
 * and then registers a listener with the meeting event observable. checkStopExtension removes the
 * view and unregisters. While registered, user-status or participant events with code 8 or 13 call
 * checkUpdateExtension, which restyles the existing view. The color depends on whether the unit's
 * user is in the same meeting; the radius and stroke width come from the ParamProvider.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;


import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class BorderRenderUnitExtension extends BaseRenderUnitExtension {
    private static final String TAG = "ZmBorderRenderUnitExtension";

    /**
     * One listener instance, so the object passed to unobserve is the same one passed to observe.
     */
    @NonNull
    private MeetingStatusListener mCallback = new MeetingStatusListener();

    /**
     * Inflated lazily in showBorderOnRender and set back to null in removeBorderOnRender; once
     * inflated it is added to the cover in the same call.
     */
    private View mBorderPanel;
    private boolean mIsBorderEnabled = false;
    private boolean mIsBorderSet = false;

    public BorderRenderUnitExtension() {
        // The no-argument form uses BorderParamProvider for styling.
        super(3, new BorderParamProvider());
    }

    public BorderRenderUnitExtension(ParamProvider paramProvider) {
        super(3, paramProvider);
    }

    /**
     * When this returns false, showBorderOnRender does nothing, though start and stop still
     * register and unregister the listener.
     */
    @Override
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    /**
     * Filters meeting events down to those that may affect this unit's border, and refreshes the
     * border for them.
     */
    private class MeetingStatusListener implements MeetingEventSink {

        private MeetingStatusListener() {

        }

        // Status 13 refreshes for any user; other statuses only when the subscribed user is involved.
        private boolean isAlternateStatus(int status) {
            return status != 13;
        }

        /**
         * Only codes 8 and 13 lead to a refresh; code 8 also passes isAlternateStatus, so it
         * further needs the subscribed user to match.
         */
        private boolean isRefreshStatus(int status) {
            return status == 8 || status == 13;
        }

        @Override
        public void OnUserStatusChanged(ConfInstInfo confInstInfo, int meetingStatus, long paramLong, int paramInt, boolean paramBoolean) {
            // Events are ignored while the host unit is missing or not running, so a stopped unit
            // is not restyled.
            if (isRefreshStatus(meetingStatus) && (mHostUnit != null && mHostUnit.isInRunning())) {
                UserInfo user = getSubscribedUser();
                if (user == null) {
                    return;
                }
                // For code 8 the event's user id must be the subscribed user; for example, a
                // status 8 event about another participant returns here without a refresh.
                if (isAlternateStatus(meetingStatus)
                        && !RenderUnitNameTagHelper.INSTANCE.isSameUserAsId(user, confInstInfo, paramLong)) {
                    return;
                }
                refreshForStatus(meetingStatus);
            }
        }

        @Override
        public void onMeetingParticipantsUpdated(ConfInstInfo confInstInfo, int groupIdx,
                                                 long[] addIds, long[] updateIds, int[] deleteStatus, boolean[] deleteIds) {
            // The group index is checked against the same codes as the status in
            // OnUserStatusChanged.
            if (isRefreshStatus(groupIdx) && (mHostUnit != null && mHostUnit.isInRunning())) {
                UserInfo user = getSubscribedUser();
                if (user == null) {
                    return;
                }
                // For code 8 a refresh needs the subscribed user among addIds; updateIds and the
                // delete arrays are not consulted.
                if (isAlternateStatus(groupIdx) && !RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(user,
                        confInstInfo, addIds)) {
                    return;
                }
                refreshForStatus(groupIdx);
            }
        }

        /**
         * Both accepted codes end in checkUpdateExtension, which restyles the border in place.
         */
        private void refreshForStatus(int status) {
            switch (status) {
                case 8:
                case 13:
                    checkUpdateExtension();
                    break;
            }
        }
    }

    @Override
    public void checkStartExtension() {
        // Base start logic runs first, then the border is shown, and listening starts only after
        // that.
        super.checkStartExtension();
        showBorderOnRender();
        listenToCallbacks(true);
    }

    @Override
    public void checkStopExtension() {
        // Removal nulls mBorderPanel, so a later start inflates a fresh view.
        super.checkStopExtension();
        removeBorderOnRender();
        listenToCallbacks(false);
    }

    @Override
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        // Reuses the existing panel; showBorderOnRender only inflates when mBorderPanel is null.
        showBorderOnRender();
    }

    /**
     * Restyles the border on every call but adds it to the cover only on the call that inflated
     * it. It returns early when the feature is off, the unit is not attached or there is no cover.
     */
    private void showBorderOnRender() {
        if (!allowShowExtension()) {
            return;
        }

        if (!RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(mHostUnit)) {
            return;
        }
        ViewGroup cover = getUnitCover();
        if (cover == null)
            return;
        boolean isNeedAddView = false;
        if (mBorderPanel == null) {
            // Inflated with no parent so it can be added below with explicit full-size layout
            // params.
            mBorderPanel = View.inflate(MeetingManager.appContext, R.layout.zm_layout_video_unit_border, null);
            isNeedAddView = true;
            if (mBorderPanel == null)
                return;
        }

        configureBorderPanel(mBorderPanel);
        // Size observation is registered on each call; removeBorderOnRender stops it before taking
        // the view off the cover.
        observeExtensionSize(mBorderPanel);
        if (isNeedAddView) {
            ViewGroup.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            cover.addView(mBorderPanel, layoutParams);
        }
        mIsBorderSet = true;
    }

    private void removeBorderOnRender() {
        ViewGroup cover = getUnitCover();
        // If the cover is already gone, the panel reference and size observation are both kept.
        if (cover != null && mBorderPanel != null) {
            stopObserveExtensionSize(mBorderPanel);
            clearExtensionSize();
            cover.removeView(mBorderPanel);
            mBorderPanel = null;
            mIsBorderSet = false;
        }
    }

    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(mHostUnit);
    }

    /**
     * Styles the panel only when it is a ZmVideoBorderView and the host unit is running with a
     * known user; otherwise the panel is left as inflated.
     */
    private void configureBorderPanel(View borderPanel) {
        RenderUnit unit = mHostUnit;
        if (unit == null || !unit.isInRunning()) {
            return;
        }
        UserInfo user = getSubscribedUser();
        if (user == null)
            return;
        if (borderPanel instanceof ZmVideoBorderView) {
            // The render unit itself is rounded with the same radius as the border.
            if (unit instanceof ZmBaseRenderUnit) {
                ((ZmBaseRenderUnit) unit).setRoundCorner(getParamProvider().getBorderRoundRadius());
            }
            ZmVideoBorderView borderView = (ZmVideoBorderView) borderPanel;
            // Conference status for the user's instance is updated first, ahead of the
            // same-meeting check on the next line.
            MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingStateAccessor().updateConfStatus(user.getConfInstInfo(), false);
            boolean isUserInSameMeeting = MeetingAvatarHelper.INSTANCE.isUserInSameMeeting(user);
            // With BorderParamProvider the normal color is transparent, so a user not in the same
            // meeting shows no visible border.
            borderView.setColor(isUserInSameMeeting ? getParamProvider().getBorderActiveColor() : getParamProvider().getBorderNormalColor());
            borderView.setRadius(getParamProvider().getBorderRoundRadius());
            borderView.setStrokeWidth(getParamProvider().getBorderStrokeWidth());
            // Redraws so the new color, radius and width take effect.
            borderView.invalidate();
        }
    }

    private void listenToCallbacks(boolean enabled) {
        if (enabled) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(mCallback);
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(mCallback);
        }
    }
}
