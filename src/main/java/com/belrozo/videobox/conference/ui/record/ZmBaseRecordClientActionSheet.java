/*
 * Record action sheet base that caps sheet height through ConfActivityHelper and lets subclasses
 * queue dismiss or rebuild work on the event task manager. Each queued task acts only when its
 * event data is a record action sheet and reports an error otherwise.
 */
package com.belrozo.videobox.conference.ui.record;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseRecordClientActionSheet extends ZmBaseRecordActionSheet {

    @Override
    public int getSheetMaxHeight(@NonNull ZMActivity activity) {
        return ConfActivityHelper.getMaxSheetHeight(activity);
    }

    /**
     * The queued task dismisses the record sheet it receives as event data. Any other data, null
     * included, goes to the error reporter.
     */
    public void registerDismissSink() {
        getEventTaskManager().post("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(@NonNull EventData eventData) {
                if (eventData instanceof ZmBaseRecordActionSheet) {
                    ((ZmBaseRecordActionSheet)eventData).dismiss();
                } else {
                    ErrorReporter.reportNullPointer("sinkDismissActionSheet");
                }
            }
        });
    }

    /**
     * This follows the dismiss sink's pattern, but the matched sheet rebuilds itself with
     * updateActionSheet. Subclass message handlers call it.
     */
    public void registerUpdateSink() {
        getEventTaskManager().post("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventData eventData) {
                if (eventData instanceof ZmBaseRecordActionSheet) {
                    ((ZmBaseRecordActionSheet)eventData).updateActionSheet();
                } else {
                    ErrorReporter.reportNullPointer("sinkUpdateActionSheet");
                }
            }
        });
    }

}
