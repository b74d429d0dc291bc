/*
 * Shows a label panel made of icon, name and count parts on a render unit, using a layout found in
 * the parent panel given by setParentPanel. Which parts may appear is fixed by three constructor
 * flags; configureLabelPanel records in matching set-flags which parts it displayed.
 * showLabelOnRender removes the panel when no part is enabled or when none ended up displayed. The
 * lifecycle follows the base class: start shows the panel and registers a meeting event callback,
 * update shows it again, and stop removes it and unregisters.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class RtmsRenderUnitExtension extends BaseRenderUnitExtension {

    private static final String TAG = "ZmRTMSRenderUnitExtension";
    /**
     * The Enabled flags come from the constructor and are not changed afterwards; the Set flags
     * record what the last configuration displayed and are reset on removal.
     */
    private boolean mIsCountLabelEnabled;
    private boolean mIsCountLabelSet;
    private boolean mIsIconLabelEnabled;
    private boolean mIsIconLabelSet;
    private boolean mIsNameLabelEnabled;
    private boolean mIsNameLabelSet;

    /**
     * A single callback instance, so observe and unobserve receive the same object.
     */
    private RtmsMeetingCallback mCallback = new RtmsMeetingCallback(0);
    private View mParentPanel;
    private View mPanel;

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    /**
     * The three flags choose which label parts may be displayed; with all of them false,
     * hasEnabledContent is false and showLabelOnRender only removes the panel.
     */
    public RtmsRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled) {
        super(12, new BorderParamProvider());
        this.mIsIconLabelEnabled = isIconLabelEnabled;
        this.mIsNameLabelEnabled = isNameLabelEnabled;
        this.mIsCountLabelEnabled = isCountLabelEnabled;
    }

    /**
     * Same as the other constructor, but with a caller-supplied param provider instead of a new
     * BorderParamProvider.
     */
    public RtmsRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled, BaseRenderUnitExtension.ParamProvider paramProvider) {
        super(12, paramProvider);
        this.mIsIconLabelEnabled = isIconLabelEnabled;
        this.mIsNameLabelEnabled = isNameLabelEnabled;
        this.mIsCountLabelEnabled = isCountLabelEnabled;
    }

    public void setParentPanel(View view) {
        this.mParentPanel = view;
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStartExtension() {
        super.checkStartExtension();
        showLabelOnRender();
        listenToCallbacks(true);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStopExtension() {
        super.checkStopExtension();
        removeLabelOnRender();
        listenToCallbacks(false);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showLabelOnRender();
    }

    public boolean hasEnabledContent() {
        // True when at least one part was enabled at construction.
        return this.mIsIconLabelEnabled || this.mIsNameLabelEnabled || this.mIsCountLabelEnabled;
    }

    public boolean hasDisplayedContent() {
        // True when the last configureLabelPanel marked at least one part as set.
        return this.mIsIconLabelSet || this.mIsNameLabelSet || this.mIsCountLabelSet;
    }

    private final void showLabelOnRender() {
        View view = this.mParentPanel;
        // mPanel is looked up in the parent panel on each call; without a parent panel, the
        // layoutRTMS view, feature support or an attached host unit, the method returns without
        // changes.
        if (view == null || (this.mPanel = view.findViewById(R.id.layoutRTMS)) == null || !allowShowExtension() || !RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(this.mHostUnit)) {
            return;
        }
        if (!hasEnabledContent()) {
            removeLabelOnRender();
            return;
        }
        if (getUnitCover() == null) {
            return;
        }
        // Made visible before configuring, because removeLabelOnRender leaves the panel GONE.
        this.mPanel.setVisibility(View.VISIBLE);
        configureLabelPanel(this.mPanel);
        observeExtensionSize(this.mPanel);
        // Configuration may leave every part unset, in which case the panel is taken down again.
        if (!hasDisplayedContent()) {
            removeLabelOnRender();
        }
    }

    /**
     * Requires both a unit cover and a panel; otherwise nothing changes, the set-flags included.
     * It stops size observation, clears the recorded size, detaches the panel from the unit cover,
     * resets all three set-flags and hides the panel.
     */
    private final void removeLabelOnRender() {
        ViewGroup unitCover = getUnitCover();
        if (unitCover == null) {
            return;
        }
        View panel = this.mPanel;
        if (panel == null) {
            return;
        }
        stopObserveExtensionSize(panel);
        clearExtensionSize();
        unitCover.removeView(this.mPanel);
        this.mIsIconLabelSet = false;
        this.mIsNameLabelSet = false;
        this.mIsCountLabelSet = false;
        this.mPanel.setVisibility(View.GONE);
    }

    public void configureLabelPanel(View view) {
        RenderUnit renderUnit = this.mHostUnit;
        // Does nothing, and so keeps the set-flags from the previous call, unless the host unit is
        // running and has a subscribed user.
        if (renderUnit != null && renderUnit.isInRunning() && getSubscribedUser() != null) {
            renderUnit.getRenderUnitArea();
            ImageView iconView = (ImageView) view.findViewById(R.id.imgIcon);
            TextView nameView = (TextView) view.findViewById(R.id.txtName);
            TextView countView = (TextView) view.findViewById(R.id.txtCount);
            View namePanel = view.findViewById(R.id.panelName);
            View countPanel = view.findViewById(R.id.panelCount);
            // The set-flags are reset and each part is hidden before the panel visibilities are
            // derived from those flags.
            this.mIsIconLabelSet = false;
            this.mIsNameLabelSet = false;
            this.mIsCountLabelSet = false;
            iconView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            // The name panel holds both icon and name, so it shows when either is set; the count
            // panel follows the count flag alone.
            boolean showNamePanel = this.mIsIconLabelSet || this.mIsNameLabelSet;
            namePanel.setVisibility(showNamePanel ? View.VISIBLE : View.GONE);
            countPanel.setVisibility(this.mIsCountLabelSet ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the user shown by the host unit as resolved by the helper; null makes configuration
     * and event handling stop early.
     */
    public UserInfo getSubscribedUser() {
        return RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(this.mHostUnit);
    }

    /**
     * Registers or unregisters the single mCallback instance with the meeting event observable.
     */
    private final void listenToCallbacks(boolean listen) {
        if (listen) {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().observe(this.mCallback);
        } else {
            MeetingSdkMgr.INSTANCE.getContainer().getMeetingEventObservable().unobserve(this.mCallback);
        }
    }

    /**
     * Handles an event only when isLabelStatus accepts its status, the host unit is running, and
     * the event concerns this unit's subscribed user.
     */
    private class RtmsMeetingCallback implements MeetingEventSink {
        private RtmsMeetingCallback() {
        }

        /**
         * The int argument is ignored; this constructor only delegates to the private one.
         */
        public RtmsMeetingCallback(int i) {
            this();
        }

        @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
        public void OnUserStatusChanged(ConfInstInfo meeting, int status, long id, int update, boolean flag) {
            RenderUnit renderUnit;
            if (isLabelStatus(status) && (renderUnit = RtmsRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = RtmsRenderUnitExtension.this.getSubscribedUser();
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
            if (isLabelStatus(status) && (renderUnit = RtmsRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = RtmsRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                if (isSubscribedCheckNeeded(status)) {
                    // Only ids in userIdsAdded are matched against the subscribed user; removals
                    // are not considered.
                    if (!RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(subscribedUser, meeting, userIdsAdded)) {
                        return;
                    }
                }
                onStatusChanged(status);
            }
        }

        private final void onStatusChanged(int i) {
        }

        private final boolean isLabelStatus(int i) {
            return false;
        }

        private final boolean isSubscribedCheckNeeded(int i) {
            return true;
        }
    }
}
