/*
 * A silent-mode state screen that hides the meeting behind a title area, a topic line and a leave
 * button. On attach it registers a leave flow, looks up its views once and sends leave-button
 * clicks into that flow. Later callbacks null-check each view because they depend on those
 * lookups. A visibility change reaches the leave container only when the visible state really
 * flips. Resume and updateUI repaint the title controller, and inset changes pad the top bar.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public class NoHostStateContainer extends SilentStateContainer implements View.OnClickListener {
    private @Nullable View leaveButton = null;
    private @Nullable ViewGroup centerView = null;
    private @Nullable TextView meetingNumberView = null;
    private @Nullable TextView meetingTopicView = null;
    private @Nullable View topbarView = null;

    private MeetingTitleContainer controller = new MeetingTitleContainer();

    @Override
    public void onAttachView(ViewGroup container) {
        super.onAttachView(container);

        // Registers the normal-meeting leave flow at HIGH priority under this state's name,
        // anchored to the silent-mode tip layer. onClick and setContainerVisibility both call into
        // this flow afterwards.
        leaveContainer.attach(
            container,
            LeaveMeetingType.NORMAL_MEETING_LEAVE,
            ZmLeaveContainer.Priority.HIGH,
            getStateName(),
            R.id.tipLayerForSilentMode
        );

        leaveButton = container.findViewById(R.id.btnLeave);

        centerView = container.findViewById(R.id.center);
        // The title controller gets the center group before any refresh. It receives null if the
        // layout has no view with that id, since findViewById returns null then.
        controller.bindViews(centerView);

        meetingNumberView = container.findViewById(R.id.txtMeetingNumber);
        meetingTopicView = container.findViewById(R.id.txtMeetingTopic);
        topbarView = container.findViewById(R.id.topbar);

        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
    }

    @Override
    public void setContainerVisibility(int visibility) {
        // The old value is read before the super call applies the new one; read afterwards, it
        // would match the new value and no flip would be seen. For example, GONE to VISIBLE calls
        // onVisibilityChanged(true) once, while a repeated VISIBLE call does nothing.
        int oldVisibility = getContainerVisibility();
        boolean visibilityChanged = visibility != oldVisibility;

        super.setContainerVisibility(visibility);

        if (visibilityChanged) {
            leaveContainer.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    @Override
    public String getStateName() {
        return "ZmNoHostStateContainer";
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.refresh();
    }

    @Override
    public void updateUI() {
        LogHelper.info(getStateName(), "updateUI");

        // With an activity present, the title controller repaints and the center group's content
        // description is cleared. Without one, only the meeting number is blanked.
        if (getActivity() != null) {
            controller.refresh(false, false);
            if (centerView != null) {
                centerView.setContentDescription(null);
            }
        } else if (meetingNumberView != null) {
            meetingNumberView.setText("");
        }

        // The topic is rewritten on every update, whether or not an activity is present.
        if (meetingTopicView != null) {
            meetingTopicView.setText(MeetingHelper.getMeetingTopic());
        }
    }

    @Override
    public void onClick(View v) {
        // The identity check keeps any other view that might share this listener from starting a
        // leave.
        if (v == leaveButton) {
            leaveContainer.onLeaveClick();
        }
    }

    @Override
    public void onInsetsChanged(@NonNull PaddingInfo paddingInfo) {
        super.onInsetsChanged(paddingInfo);

        // Padding is applied only once attached, when topbarView has been looked up. Before that
        // the insets reach only the superclass.
        if (attached && topbarView != null) {
            topbarView.setPadding(
                paddingInfo.getPaddingLeft(),
                paddingInfo.getPaddingTop(),
                paddingInfo.getPaddingRight(),
                paddingInfo.getPaddingBottom()
            );
        }
    }
}
