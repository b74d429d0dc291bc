/*
 * Adds meeting-specific behaviour to the reaction fragment sheet. The height cap comes from
 * ConfActivityHelper instead of the raw screen height, and refreshUi clamps the view to that cap.
 * Dismiss and update requests are posted as named tasks to the retained EventTaskManager rather
 * than run directly. Both posting methods throw through getEventTaskManagerOrThrow when no
 * retained fragment can be found.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.reaction.ZmBaseReactionSheet;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Base reaction action sheet for Client
 */
public abstract class ZmBaseClientReactionFragmentSheet extends ZmBaseReactionFragmentSheet {

    @Override
    public int getSheetMaxHeight(@NonNull ZMActivity activity) {
        // Replaces the base default of the full screen height, so refreshUi clamps to the limit
        // ConfActivityHelper computes.
        return ConfActivityHelper.getMaxSheetHeight(activity);
    }

    /**
     * Brings the sheet up to the meeting's state: its view keeps within the height the meeting
     * screen leaves for a sheet (getSheetMaxHeight). A sheet refreshes its own content on top of
     * this.
     */
    public void refreshUi() {
        View view = getView();
        if (view == null || !(getActivity() instanceof ZMActivity)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int maxHeight = getSheetMaxHeight((ZMActivity) getActivity());
        // Only an explicit pixel height above the cap is cut. MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) are never greater than a positive cap, and a cap of 0 or less turns clamping off.
        // Example: height 1800 with cap 1500 becomes 1500.
        if (params != null && maxHeight > 0 && params.height > maxHeight) {
            params.height = maxHeight;
            view.setLayoutParams(params);
        }
    }

    public void dismissActionSheet() {
        // The dismissal runs later on the task manager under the name sinkDismissActionSheet. The
        // task acts only when the data it is handed is a ZmBaseReactionSheet and reports a null
        // pointer otherwise.
        getEventTaskManagerOrThrow().postUniqueAsync("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(@NonNull EventData data) {
                if (data instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet)data).dismiss();
                } else {
                    ErrorReporter.reportNullPointer("sinkDismissActionSheet");
                }
            }
        });
    }

    public void updateActionSheet() {
        // Same pattern as dismissActionSheet, but under sinkUpdateActionSheet it forwards to the
        // data's updateActionSheet.
        getEventTaskManagerOrThrow().postUniqueAsync("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventData data) {
                if (data instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet)data).updateActionSheet();
                } else {
                    ErrorReporter.reportNullPointer("sinkUpdateActionSheet");
                }
            }
        });
    }
}
