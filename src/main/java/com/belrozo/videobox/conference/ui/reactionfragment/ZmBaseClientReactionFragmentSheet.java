package com.belrozo.videobox.conference.ui.reactionfragment;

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
        return ConfActivityHelper.getMaxSheetHeight(activity);
    }

    /**
     * This throws if no retained fragment is found. The posted task gets the sink as its data, and
     * anything that is not a ZmBaseReactionSheet is reported instead of cast.
     */
    public void dismissActionSheet() {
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

    /**
     * This runs through the same task manager as dismissActionSheet, under its own fixed key, so
     * the update reaches the sheet only through the sink.
     */
    public void updateActionSheet() {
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
