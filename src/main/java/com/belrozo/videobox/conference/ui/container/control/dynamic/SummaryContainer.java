/*
 * Shows the meeting summary notice panel and reports its height to the advisory message display
 * container through updateDynamicPanelHeight. bindViews sets the text and posts the height report,
 * and the close button reports a height of 0 and then removes the panel layout. refresh rewrites
 * the text from MeetingHelper.getSummaryNoticeText and, when an accessibility service is enabled,
 * announces that same text.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.AdvisoryMessageCenterContainerHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SummaryContainer extends DynamicControl implements View.OnClickListener {

    private TextView summaryTextView;
    private View closeButton;

    public SummaryContainer(ContainerHost container) {
        super(container);
    }

    @Override
    public void bindViews(@Nullable ViewGroup parentView) {
        super.bindViews(parentView);
        // Without an activity, the close button gets no listener and no height is reported.
        if (getActivity() == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }

        closeButton = parentView.findViewById(R.id.summaryBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(SummaryContainer.this);
        }
        summaryTextView = parentView.findViewById(R.id.txtSummaryNotice);
        updateSummaryText();
        // Posted so the height is read after layout has measured the panel; before that,
        // getMeasuredHeight returns 0. rootView is checked again because it may be gone by
        // the time this runs.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                if (SummaryContainer.this.rootView != null) {
                    ViewGroup summaryContainer = SummaryContainer.this.rootView
                            .findViewById(R.id.dynamicLegalSummary);
                    if (summaryContainer != null) {
                        notifyAdvisoryMessage(summaryContainer.getMeasuredHeight());
                    }
                }
            }
        });
    }

    @Override
    public String getContainerName() {
        // The fully qualified class name serves as the container name, unlike the fixed strings
        // used by the other dynamic containers.
        return SummaryContainer.class.getName();
    }

    @Override
    public void refresh() {
        ZMActivity host = getActivity();
        if (host != null) {
           updateSummaryText();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(host)) {
                String notice = MeetingHelper.getSummaryNoticeText();
                AccessibilityUtils.announceForAccessibilityInterrupt(rootView, notice);
            }
        }
    }

    private void notifyAdvisoryMessage(int height) {
        // The update is skipped while the panel is not attached, because getRootView on a detached
        // view only reaches the top of its own detached tree, where the display container would
        // not be found.
        if (rootView != null && rootView.isAttachedToWindow()) {
            // This local rootView is the top of the window's view hierarchy, not the field; the
            // lookup has to start there because the display container sits outside this panel.
            View rootView = this.rootView.getRootView();
            if (rootView != null) {
                AdvisoryMessageDisplayContainer messageContainer = rootView.findViewById(
                        AdvisoryMessageCenterContainerHelper.Companion.getDisplayContainerId()
                );
                if (messageContainer != null) {
                    messageContainer.updateDynamicPanelHeight(height);
                }
            }
        }
    }

    private void updateSummaryText() {
        ZMActivity host = getActivity();
        if (null != host) {
            String txt = MeetingHelper.getSummaryNoticeText();
            if (summaryTextView != null) {
                summaryTextView.setText(txt);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ZMActivity host = getActivity();
        if (host == null) {
            ErrorReporter.reportNullPointer("onClick");
            return;
        }
        if (v == closeButton) {
            // The height of 0 is reported before removeDynamicView, while the panel is still
            // attached, so the attachment check in notifyAdvisoryMessage lets it through.
            notifyAdvisoryMessage(0);
            containerHost.removeDynamicView(R.layout.zm_summary_notification_panel);
        }
    }
}
