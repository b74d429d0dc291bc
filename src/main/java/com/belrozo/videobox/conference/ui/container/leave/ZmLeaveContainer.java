package com.belrozo.videobox.conference.ui.container.leave;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessage;
import com.belrozo.videobox.view.panel.LeaveMeetingType;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * The leave button of one part of the meeting screen (the toolbar, a silent-mode state) and the leave
 * tip it opens in that part's tip layer. Each part attaches one; LeaveContainerManager knows the current
 * one: the highest priority one that is shown.
 */
public class ZmLeaveContainer {

    private static final String TAG = "ZmLeaveContainer";

    /** Which container wins when several are shown: HIGH before LOW. */
    public enum Priority {
        HIGH,
        LOW
    }

    @Nullable
    private ViewGroup root;
    @Nullable
    private LeaveMeetingType leaveMeetingType;
    @NonNull
    private Priority priority = Priority.LOW;
    @NonNull
    private String tag = TAG;
    private int tipLayerId;
    private boolean visible = true;

    /** Takes the part's layout (holding R.id.btnLeave) and the tip layer the leave tip shows in. */
    public void attach(@NonNull ViewGroup root, @Nullable LeaveMeetingType leaveMeetingType, @NonNull Priority priority,
                       @NonNull String tag, int tipLayerId) {
        this.root = root;
        this.leaveMeetingType = leaveMeetingType;
        this.priority = priority;
        this.tag = tag;
        this.tipLayerId = tipLayerId;
        LeaveContainerManager.getInstance().add(this);
        LogHelper.info(TAG, "attach tag=%s priority=%s", tag, priority);
    }

    @NonNull
    public Priority getPriority() {
        return priority;
    }

    /** The part was shown or hidden; a hidden part closes its leave tip. */
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideLeaveMeeting();
        }
    }

    /** The part is attached and shown. */
    public boolean isActive() {
        return root != null && visible;
    }

    /** The leave tip is up. */
    public boolean isShowing() {
        FragmentActivity activity = getActivity();
        return activity != null && ZmLeaveMeetingTip.isShown(activity.getSupportFragmentManager());
    }

    /** The leave button was clicked: opens the leave tip, or closes it when it is up. */
    public void onLeaveClick() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isShowing()) {
            hideLeaveMeeting();
        } else {
            ZmLeaveMeetingTip.show(activity.getSupportFragmentManager(), tipLayerId, leaveMeetingType);
        }
    }

    /** The leave state changed: an open leave tip is shown again with it. */
    public void handleEvent(@Nullable ChatMessage message) {
        FragmentActivity activity = getActivity();
        if (activity != null && isShowing()) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            ZmLeaveMeetingTip.show(activity.getSupportFragmentManager(), tipLayerId, leaveMeetingType);
        }
    }

    /** The point (in the part's layout) is on the leave button. */
    public boolean isInArea(float x, float y) {
        View leaveButton = root == null ? null : root.findViewById(R.id.btnLeave);
        if (leaveButton == null || leaveButton.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        leaveButton.getDrawingRect(rect);
        root.offsetDescendantRectToMyCoords(leaveButton, rect);
        return rect.contains((int) x, (int) y);
    }

    /** The screen's controls were shown or hidden: hidden controls take the leave tip with them. */
    public void setControlsVisible(boolean visible) {
        if (!visible) {
            hideLeaveMeeting();
        }
    }

    /** Shows the leave tip of the requested leave flow, in place of one that is up. */
    public void showLeaveMeetingUI(@NonNull LeaveMeetingUIInfo leaveInfo) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
            ZmLeaveMeetingTip.show(activity.getSupportFragmentManager(), tipLayerId, leaveInfo.getLeaveMeetingType());
        }
    }

    /** Closes the leave tip. */
    public void hideLeaveMeeting() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmLeaveMeetingTip.dismiss(activity.getSupportFragmentManager());
        }
    }

    @Nullable
    private FragmentActivity getActivity() {
        Activity activity = UiUtils.findActivity(root);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }
}
