/*
 * Hosts the dynamic panels stacked in a ConstraintLayout: it maps each panel layout to its root
 * view id, builds the matching DynamicControl for a layout, and re-chains the panels that are
 * present vertically. registerLayoutIds fills layoutViewIds, and createDynamicContainer refuses
 * any layout without a registered id. updateLayoutConstraints walks layoutIds in a fixed order and
 * rewires each panel's top and bottom constraints to its neighbours or to the parent.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public abstract class DynamicContainerHost extends DynamicHostContainer {

    /**
     * The order of this array is the top-to-bottom stacking order, with language interpretation
     * first and the summary panel last. A layout missing from this array is never positioned by
     * updateLayoutConstraints.
     */
    private final int[] layoutIds = new int[] {
        R.layout.zm_dynamic_conf_language_interpretation,
        R.layout.zm_dynamic_conf_legal_transcription_panel,
        R.layout.zm_dynamic_caption_panel,
        R.layout.zm_dynamic_idp_verify_panel,
        R.layout.zm_dynamic_live_webinar,
        R.layout.zm_summary_notification_panel
    };

    @Override
    public DynamicControl createDynamicContainer(int layoutRes) {
        // A view id of 0 counts as unregistered, so registerLayoutIds must have run before any
        // panel is created.
        if (layoutViewIds.get(layoutRes) == 0) {
            ErrorReporter.reportNullPointer("create");
            return null;
        }
        if (layoutRes == R.layout.zm_dynamic_conf_legal_transcription_panel) {
            return new LegalTranscriptContainer(this);
        }
        if (layoutRes == R.layout.zm_dynamic_conf_language_interpretation) {
            return new LanguageInterpretationContainer(this);
        }
        if (layoutRes == R.layout.zm_dynamic_caption_panel) {
            return new DynamicCaptionContainer(this);
        }
        if (layoutRes == R.layout.zm_dynamic_idp_verify_panel) {
            return new IdpVerifyContainer(this);
        }
        if (layoutRes == R.layout.zm_summary_notification_panel) {
            return new SummaryContainer(this);
        }
        if (layoutRes == R.layout.zm_dynamic_live_webinar) {
            return new LiveWebinarContainer(this);
        }
        // A registered layout with no matching control class also gives null.
        ErrorReporter.reportNullPointer("createDynamicContainer");
        return null;
    }

    @Override
    public void registerLayoutIds() {
        layoutViewIds.put(R.layout.zm_dynamic_conf_language_interpretation, R.id.dynamiclanguageInterpretatio);
        layoutViewIds.put(R.layout.zm_dynamic_conf_legal_transcription_panel, R.id.dynamicLegalTranscription);
        layoutViewIds.put(R.layout.zm_dynamic_caption_panel, R.id.dynamicCaptionsContainer);
        layoutViewIds.put(R.layout.zm_dynamic_idp_verify_panel, R.id.dynamicIdpVerify);
        layoutViewIds.put(R.layout.zm_dynamic_live_webinar, R.id.dynamicLiveWebinar);
        layoutViewIds.put(R.layout.zm_summary_notification_panel, R.id.dynamicLegalSummary);
    }

    // Chains the shown dynamic panels vertically, each below the previous one
    @Override
    public void updateLayoutConstraints() {
        super.updateLayoutConstraints();

        final ViewGroup viewGroup = getContainerView();
        LogHelper.info(getLogTag(), "onDynamicContainesChanged viewGroup=" + viewGroup);
        // There is nothing to position without a container view or when no panel is present.
        if (viewGroup == null || dynamicContainers.size() == 0) {
            return;
        }

        final List<DynamicViewItem> dynamicViewItems = new ArrayList<>();
        for (int layoutId : layoutIds) {
            // Only panels currently held in dynamicContainers take part in the chain, so removed
            // panels leave no gap.
            if (dynamicContainers.get(layoutId, null) == null) {
                continue;
            }
            // The -1 default tells a missing registration apart from a real id.
            int panelId = layoutViewIds.get(layoutId, -1);
            if (panelId == -1) {
                continue;
            }
            View view = viewGroup.findViewById(panelId);
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only children of a ConstraintLayout can be chained. Others are dropped, and the size
            // check below logs that.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintLayoutLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                dynamicViewItems.add(
                        new DynamicViewItem(panelId, constraintLayoutLayoutParams, view));
            }
        }

        // A mismatch is only logged; the chain is still built from the items that were found.
        if (dynamicContainers.size() != dynamicViewItems.size()) {
            LogHelper.error(getLogTag(), "onDynamicContainesChanged some error happens");
        }

        LogHelper.info(getLogTag(), "onDynamicContainesChanged dynamicViewItems size=%d",
                dynamicViewItems.size());

        DynamicViewItem preDynamicViewItem;
        DynamicViewItem currentDynamicViewItem;
        DynamicViewItem nextDynamicViewItem;
        ConstraintLayout.LayoutParams layoutParams;
        preDynamicViewItem = null;

        int size = dynamicViewItems.size();
        for (int i = 0; i < size; ++i) {
            currentDynamicViewItem = dynamicViewItems.get(i);
            // top
            if (i == 0) {
                layoutParams = currentDynamicViewItem.getLayoutParams();
                // In ConstraintLayout params, 0 means the parent and -1 means unset. The opposite
                // anchor on each side is cleared so an earlier chain's links do not remain. With
                // panels A, B and C: A's top goes to the parent and its bottom to B's top; B sits
                // between A and C; C's bottom goes to the parent. A single panel is pinned to the
                // parent at both ends.
                layoutParams.topToTop = 0;
                layoutParams.topToBottom = -1;
            } else {
                layoutParams = currentDynamicViewItem.getLayoutParams();
                layoutParams.topToTop = -1;
                layoutParams.topToBottom = preDynamicViewItem.getId();
            }

            // bottom
            if (i < size - 1) {
                nextDynamicViewItem = dynamicViewItems.get(i + 1);
                layoutParams.bottomToTop = nextDynamicViewItem.getId();
                layoutParams.bottomToBottom = -1;
            } else {
                layoutParams.bottomToBottom = 0;
                layoutParams.bottomToTop = -1;
            }
            if (currentDynamicViewItem.getId() == R.id.dynamicLegalTranscription
                    || currentDynamicViewItem.getId() == R.id.dynamiclanguageInterpretatio) {
                // Only these two panels get a bottom margin of one twentieth of the screen height;
                // for example, a 2000 px screen gives 100 px.
                layoutParams.bottomMargin = UiUtils.getScreenHeight(VideoBoxApplication.getNonNullInstance()) / 20;
                LogHelper.info(getLogTag(), "onDynamicContainesChanged layoutParams.bottomMargin=" + layoutParams.bottomMargin);
            }
            // The same params object is set back so the view takes the changed constraints.
            currentDynamicViewItem.getView().setLayoutParams(layoutParams);
            preDynamicViewItem = currentDynamicViewItem;
        }

        // Posting the relayout runs it on a later message of the UI thread, after this constraint
        // pass has finished.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                viewGroup.requestLayout();
                viewGroup.invalidate();
            }
        });
    }

    /**
     * Keeps a panel's view id, its constraint params and its view together, so the loop can use
     * the neighbours' ids as anchors.
     */
    private static class DynamicViewItem {
        private final int id;
        private final ConstraintLayout.LayoutParams layoutParams;
        private final View view;
        private DynamicViewItem(int id, ConstraintLayout.LayoutParams layoutParams, View view) {
            this.id = id;
            this.layoutParams = layoutParams;
            this.view = view;
        }

        public int getId() {
            return id;
        }

        public ConstraintLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        public View getView() {
            return view;
        }
    }

}
