/*
 * Groups the label, name tag and RTMS extensions into one bottom panel laid over a render unit's
 * cover. showContentOnRender inflates the panel once, hands it to each child as its parent panel,
 * and pins it full width to the bottom of the cover, recomputing margins on every call.
 * removeContentOnRender detaches the panel. The bottom margin is the one refreshMargin sets from
 * MARGIN_PX plus an extra amount from updateBottomMargin, which can change while the panel is
 * shown.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import us.zoom.common.render.extensions.BaseRenderUnitExtension;
import us.zoom.common.render.extensions.BaseRenderUnitExtensionGroup;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class BottomRenderUnitExtensionGroup extends BaseRenderUnitExtensionGroup {
    private static final String TAG = "ZmBottomRenderUnitExtensionGroup";

    private LabelRenderUnitExtension mLabel;
    private NameTagRenderUnitExtension mNameTag;
    private RtmsRenderUnitExtension mRTMS;
    private View mPanel;
    /**
     * 2dp in pixels, computed once at class load from MeetingManager.appContext.
     */
    public static final int MARGIN_PX = UiUtils.dpToPxWithContext(MeetingManager.appContext, 2.0f);

    /**
     * Extra bottom offset in pixels stacked on the base margin; starts at 0.
     */
    private int mBottomMarginPx;

    /**
     * Defaults to BorderParamProvider for the shared styling values.
     */
    public BottomRenderUnitExtensionGroup(LabelRenderUnitExtension label, NameTagRenderUnitExtension dpAvatarRenderUnitExtension, RtmsRenderUnitExtension rtmsRenderUnitExtension) {
        this(label, dpAvatarRenderUnitExtension, rtmsRenderUnitExtension, new BorderParamProvider());
    }

    public BottomRenderUnitExtensionGroup(LabelRenderUnitExtension label, NameTagRenderUnitExtension dpAvatarRenderUnitExtension, RtmsRenderUnitExtension rtmsRenderUnitExtension, BaseRenderUnitExtension.ParamProvider provider) {
        // Children are added in the order label, name tag, RTMS.
        super(13, provider);
        mLabel = label;
        mNameTag = dpAvatarRenderUnitExtension;
        mRTMS = rtmsRenderUnitExtension;
        addChild(mLabel);
        addChild(mNameTag);
        addChild(mRTMS);

    }

    /**
     * Stores a new extra bottom margin and reapplies it to the panel. A value equal to the current
     * one, or one given while the host unit is missing or not running, is dropped without being
     * stored. For example, if refreshMargin sets the bottom margin to a MARGIN_PX of 4 and px is
     * 10, the panel ends with 4 + 10 = 14.
     */
    public void updateBottomMargin(int px) {
        if (mBottomMarginPx != px) {
            RenderUnit unit = mHostUnit;
            if (unit == null || !unit.isInRunning()) {
                return;
            }
            LogHelper.log(TAG, "updateBottomMargin, margin=" + px, new Object[0]);
            mBottomMarginPx = px;
            // With no panel yet, the stored value is applied when showContentOnRender creates the
            // panel.
            if (mPanel != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPanel.getLayoutParams();
                refreshMargin(params, MARGIN_PX);
                // Added after refreshMargin, so the extra offset stacks on the base margin rather
                // than replacing it.
                params.bottomMargin += mBottomMarginPx;
                mPanel.setLayoutParams(params);
            }

        }

    }

    @Override
    public boolean allowShowExtension() {
        return RenderUnitNameTagHelper.INSTANCE.isFeatureSupported();
    }

    @Override
    public void removeContentOnRender() {
        ViewGroup cover = getUnitCover();
        // Nulling mPanel makes the next show inflate and add a new panel.
        if (cover != null && mPanel != null) {
            stopObserveExtensionSize(mPanel);
            clearExtensionSize();
            cover.removeView(mPanel);
            mPanel = null;
        }

    }

    /**
     * Children are handed the panel on every call, including when it is reused, and margins are
     * recomputed each time.
     */
    @Override
    public void showContentOnRender() {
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
        if (mPanel == null) {
            mPanel = View.inflate(MeetingManager.appContext, R.layout.zm_layout_video_unit_bottom, null);
            isNeedAddView = true;
        }
        if (mPanel == null) {
            return;
        }
        mLabel.setParentPanel(mPanel);
        mNameTag.setParentPanel(mPanel);
        mRTMS.setParentPanel(mPanel);
        observeExtensionSize(mPanel);
        if (isNeedAddView) {
            ViewGroup.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.gravity = Gravity.BOTTOM;
            refreshMargin(params, MARGIN_PX);
            params.bottomMargin += mBottomMarginPx;
            cover.addView(mPanel, layoutParams);
        } else {
            // A reused panel gets margins recomputed from the current values, so a changed
            // mBottomMarginPx is picked up.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPanel.getLayoutParams();
            refreshMargin(params, MARGIN_PX);
            params.bottomMargin += mBottomMarginPx;
            mPanel.setLayoutParams(params);
        }
    }

    /**
     * True when any of the three children reports displayed content.
     */
    private boolean hasDisplayedContent() {
        return mLabel.hasDisplayedContent() || mNameTag.hasDisplayedContent() || mRTMS.hasDisplayedContent();
    }

    /**
     * True when any of the three children reports enabled content.
     */
    private boolean hasEnabledContent() {
        return mLabel.hasEnabledContent() || mNameTag.hasEnabledContent() || mRTMS.hasEnabledContent();
    }
}
