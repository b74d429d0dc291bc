/*
 * Shows a per-user name tag panel inside a render unit. showNameTagOnRender finds the tag layout
 * in the parent panel given by setParentPanel, configureNameTagPanel fills it from the subscribed
 * user's CmmUserNameTag, and removeNameTagOnRender detaches and hides it when nothing should be
 * shown. The base class drives the lifecycle through checkStartExtension, checkUpdateExtension and
 * checkStopExtension; start also registers a meeting event callback and stop unregisters it. That
 * callback, and any change of the host unit's size, re-run the update so content, padding and text
 * sizes follow the user's tag and the unit's area. mIsNameTagSet and mNameTagAccText carry the
 * outcome of the last configuration into the accessibility text.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUserNameTag;

import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class NameTagRenderUnitExtension extends BaseRenderUnitExtension {
    /**
     * Text sizes are in sp, because TextView.setTextSize(float) reads its argument as scaled
     * pixels; the _1 values serve large units and the _2 values small ones.
     */
    private static final int MAJOR_TEXT_SIZE_1_SP = 14;
    private static final int MAJOR_TEXT_SIZE_2_SP = 9;
    private static final int MINOR_TEXT_SIZE_1_SP = 13;
    private static final int MINOR_TEXT_SIZE_2_SP = 8;

    private static final String TAG = "ZmNameTagRenderUnitExtension";
    /**
     * Paddings and margin are converted from dp to pixels once, when the class loads, from
     * MeetingManager.appContext, and are not recomputed afterwards.
     */
    private static final int CONTAINER_PADDING_1_PX = UiUtils.dpToPxWithContext(MeetingManager.appContext, 8.0f);
    private static final int CONTAINER_PADDING_2_PX = UiUtils.dpToPxWithContext(MeetingManager.appContext, 4.0f);
    private static final int NAME_TAG_MARGIN_PX = UiUtils.dpToPxWithContext(MeetingManager.appContext, 2.0f);
    /**
     * Read once at class load; configureNameTagPanel compares each unit's width times height,
     * scaled by TEXT_SIZE_CHANGE_FACTOR, against it.
     */
    private static final int SCREEN_AREA = UiUtils.getScreenArea(MeetingManager.appContext);
    // A unit gets the large layout when its area times this factor reaches the screen area
    private static final int TEXT_SIZE_CHANGE_FACTOR = ZmDeviceUtils.isTabletNew(MeetingManager.appContext) ? 12 : 3;
    /**
     * True only after configureNameTagPanel filled every view; it drives hasDisplayedContent and
     * whether appendAccText adds anything.
     */
    private boolean mIsNameTagSet;

    /**
     * A single callback instance is kept so the same object is passed to observe and to unobserve.
     */
    private NameTagMeetingCallback mCallback = new NameTagMeetingCallback(0);
    private View mParentPanel;
    private View mPanel;

    /**
     * Comma-joined name, pronouns and description from the last successful configuration; reset to
     * empty when the panel is removed.
     */
    private String mNameTagAccText = "";

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    public NameTagRenderUnitExtension() {
        super(5, new BorderParamProvider());
    }

    public NameTagRenderUnitExtension(BaseRenderUnitExtension.ParamProvider paramProvider) {
        super(5, paramProvider);
    }

    public void setParentPanel(View view) {
        this.mParentPanel = view;
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStartExtension() {
        // The tag is shown from a direct read first, and only then is the callback registered for
        // later changes.
        super.checkStartExtension();
        showNameTagOnRender();
        listenToCallbacks(true);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkStopExtension() {
        // Tears down in the reverse order of start: the panel is removed first, then the callback
        // is unregistered.
        super.checkStopExtension();
        removeNameTagOnRender();
        listenToCallbacks(false);
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void checkUpdateExtension() {
        super.checkUpdateExtension();
        showNameTagOnRender();
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void onHostUnitSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // A new size can flip the large/small choice made in configureNameTagPanel, so the panel
        // is reconfigured.
        super.onHostUnitSizeChanged(width, height, oldWidth, oldHeight);
        checkUpdateExtension();
    }

    @Override // us.zoom.common.render.extensions.BaseRenderUnitExtension
    public void appendAccText(StringBuilder sb) {
        // The tag text follows the base text after a comma and a space, and only while the tag is
        // set and its text is non-empty; e.g. base text T plus tag text N,P,D gives T, N,P,D.
        super.appendAccText(sb);
        if (this.mIsNameTagSet && !this.mNameTagAccText.isEmpty()) {
            sb.append(", ");
            sb.append(this.mNameTagAccText);
        }
    }

    /**
     * Returns true here, so showNameTagOnRender never takes its removal branch for lack of enabled
     * content; being public on a non-final class, it can be overridden.
     */
    public boolean hasEnabledContent() {
        return true;
    }

    public boolean hasDisplayedContent() {
        return this.mIsNameTagSet;
    }

    private final void showNameTagOnRender() {
        View view = this.mParentPanel;
        // mPanel is looked up again on every call as a side effect of this condition; the method
        // returns without changes when no parent panel was set, the layout lacks the tag view, the
        // feature is unsupported or the host unit is not attached.
        if (view == null || (this.mPanel = view.findViewById(R.id.layoutNameTag)) == null || !allowShowExtension() || !RenderUnitNameTagHelper.INSTANCE.isRenderUnitAttached(this.mHostUnit)) {
            return;
        }
        if (!hasEnabledContent()) {
            removeNameTagOnRender();
            return;
        }
        // configureNameTagPanel leaves mIsNameTagSet false on any early exit, so the check after
        // it removes a panel that could not be filled.
        if (getUnitCover() != null && this.mParentPanel != null) {
            configureNameTagPanel(this.mPanel);
            observeExtensionSize(this.mPanel);
            if (!hasDisplayedContent()) {
                removeNameTagOnRender();
            }
        }
    }

    /**
     * Does nothing, leaving the flag and text untouched, unless both a unit cover and a panel
     * exist. Size observation is stopped before the recorded size is cleared; the panel is then
     * detached from the unit cover, the flag and accessibility text are reset, and the panel is
     * hidden.
     */
    private final void removeNameTagOnRender() {
        ViewGroup unitCover = getUnitCover();
        if (unitCover != null) {
            View panel = this.mPanel;
            if (panel != null) {
                stopObserveExtensionSize(panel);
                clearExtensionSize();
                unitCover.removeView(this.mPanel);
                this.mIsNameTagSet = false;
                this.mNameTagAccText = "";
                this.mPanel.setVisibility(View.GONE);
            }
        }
    }

    public void configureNameTagPanel(View view) {
        // Cleared first so that every early return below reports no displayed content to the
        // caller.
        this.mIsNameTagSet = false;
        RenderUnit renderUnit = this.mHostUnit;
        if (renderUnit == null || !renderUnit.isInRunning()) {
            return;
        }
        UserInfo subscribedUser = getSubscribedUser();
        if (subscribedUser == null) {
            return;
        }
        if (!RenderUnitNameTagHelper.INSTANCE.isNameTagVisible(renderUnit, subscribedUser)) {
            return;
        }
        Object nameTag = MeetingSdkMgr.INSTANCE.getServiceContainer().getUser().getUserPropertyAccessor().getNameTag(subscribedUser);
        // The accessor returns a plain Object; anything other than a CmmUserNameTag is treated the
        // same as a missing tag.
        CmmUserNameTag cmmUserNameTag = nameTag instanceof CmmUserNameTag ? (CmmUserNameTag) nameTag : null;
        if (cmmUserNameTag == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (!cmmUserNameTag.isValid()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        RenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
        int width = renderUnitArea.getWidth();
        // Example on a phone, where the factor is 3: for a 1080 x 2400 screen (2,592,000 px), a
        // 1080 x 800 unit gives 864,000 x 3 = 2,592,000, which reaches the screen area and picks
        // the large padding and text; a 540 x 800 unit gives 1,296,000 and gets the small ones.
        boolean isLargeUnit = renderUnitArea.getHeight() * width * TEXT_SIZE_CHANGE_FACTOR >= SCREEN_AREA;
        int padding;
        int majorTextSize;
        int minorTextSize;
        if (isLargeUnit) {
            padding = CONTAINER_PADDING_1_PX;
            majorTextSize = MAJOR_TEXT_SIZE_1_SP;
            minorTextSize = MINOR_TEXT_SIZE_1_SP;
        } else {
            padding = CONTAINER_PADDING_2_PX;
            majorTextSize = MAJOR_TEXT_SIZE_2_SP;
            minorTextSize = MINOR_TEXT_SIZE_2_SP;
        }
        View indicatorView = view.findViewById(R.id.indicator);
        TextView nameView = (TextView) view.findViewById(R.id.txtName);
        TextView pronounsView = (TextView) view.findViewById(R.id.txtPronouns);
        TextView jobTitleView = (TextView) view.findViewById(R.id.txtJobTitle);
        view.setPadding(padding, padding, padding, padding);
        float f = majorTextSize;
        nameView.setTextSize(f);
        float f2 = minorTextSize;
        pronounsView.setTextSize(f2);
        jobTitleView.setTextSize(f2);
        Drawable background = view.getBackground();
        GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        if (gradientDrawable != null) {
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views that share the same background resource.
            gradientDrawable.mutate();
            gradientDrawable.setColor(cmmUserNameTag.getBGColor());
            view.setBackground(gradientDrawable);
        }
        // The indicator, tinted with the tag's accent color, appears only in the large layout.
        if (isLargeUnit) {
            Drawable indicatorBackground = indicatorView.getBackground();
            GradientDrawable indicatorDrawable = indicatorBackground instanceof GradientDrawable ? (GradientDrawable) indicatorBackground : null;
            if (indicatorDrawable != null) {
                indicatorDrawable.mutate();
                indicatorDrawable.setColor(cmmUserNameTag.getAccentColor());
                indicatorView.setBackground(indicatorDrawable);
            }
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        int textColor = cmmUserNameTag.getTextColor();
        // Collects the accessibility text: name and pronouns each get a trailing comma and the
        // description none, so name N, pronouns P and description D give N,P,D, while an empty D
        // gives N,P, with a trailing comma.
        StringBuilder sb = new StringBuilder();
        String name = cmmUserNameTag.getName();
        if (StringUtils.isEmptyOrNull(name)) {
            nameView.setVisibility(View.GONE);
        } else {
            sb.append(name + ",");
            nameView.setText(name);
            nameView.setTextColor(textColor);
            nameView.setVisibility(View.VISIBLE);
        }
        String pronouns = cmmUserNameTag.getPronouns();
        if (StringUtils.isEmptyOrNull(pronouns)) {
            pronounsView.setVisibility(View.GONE);
        } else {
            sb.append(pronouns + ",");
            // Pronouns are displayed in parentheses, so P shows as (P), but they enter the
            // accessibility text without them.
            pronounsView.setText("(" + pronouns + ")");
            pronounsView.setTextColor(textColor);
            pronounsView.setVisibility(View.VISIBLE);
        }
        String desc = cmmUserNameTag.getDesc();
        if (StringUtils.isEmptyOrNull(desc)) {
            jobTitleView.setVisibility(View.GONE);
        } else {
            sb.append(desc);
            jobTitleView.setText(desc);
            jobTitleView.setTextColor(textColor);
            jobTitleView.setVisibility(View.VISIBLE);
        }
        this.mNameTagAccText = sb.toString();
        // Set only after every view was filled, marking the panel as displayed for
        // hasDisplayedContent and appendAccText.
        this.mIsNameTagSet = true;
    }

    /**
     * Returns the user shown by the host unit as resolved by the helper; a null result makes
     * configuration and event handling stop early.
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
     * Re-runs checkUpdateExtension for events carrying status 5 or 98, but only while the host
     * unit is running and only when the event concerns this unit's subscribed user.
     */
    private class NameTagMeetingCallback implements MeetingEventSink {
        private NameTagMeetingCallback() {
        }

        /**
         * The int argument is ignored; this constructor only delegates to the private one.
         */
        public NameTagMeetingCallback(int i) {
            this();
        }

        @Override // us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
        public void OnUserStatusChanged(ConfInstInfo meeting, int status, long id, int update, boolean flag) {
            RenderUnit renderUnit;
            if (isNameTagStatus(status) && (renderUnit = NameTagRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = NameTagRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                // isSubscribedCheckNeeded returns true for every status, so events about other
                // users are dropped here.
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
            if (isNameTagStatus(status) && (renderUnit = NameTagRenderUnitExtension.this.mHostUnit) != null && renderUnit.isInRunning()) {
                UserInfo subscribedUser = NameTagRenderUnitExtension.this.getSubscribedUser();
                if (subscribedUser == null) {
                    return;
                }
                if (isSubscribedCheckNeeded(status)) {
                    // Only the added ids are matched against the subscribed user; userIdsRemoved
                    // and the updates array never trigger a refresh.
                    if (!RenderUnitNameTagHelper.INSTANCE.isAnyUserInList(subscribedUser, meeting, userIdsAdded)) {
                        return;
                    }
                }
                onStatusChanged(status);
            }
        }

        private final void onStatusChanged(int i) {
            // Repeats the status test from the caller, then re-runs the full update, which reads
            // the name tag again.
            if (i == 5 || i == 98) {
                NameTagRenderUnitExtension.this.checkUpdateExtension();
            }
        }

        private final boolean isNameTagStatus(int i) {
            return i == 5 || i == 98;
        }

        private final boolean isSubscribedCheckNeeded(int i) {
            return true;
        }
    }
}
