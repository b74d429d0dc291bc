/*
 * Singleton that reports recording-related telemetry. One method serializes a meeting-interaction
 * protobuf and hands the bytes to the current conference instance; the other builds a monitor log
 * event and reports it directly.
 */
package us.zoom.biz_wrraper.record.utils;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.monitorlog.MonitorLogEvent;

import us.zoom.core.helper.LogHelper;

public final class ConfEventTracking {
    public static final int DEFAULT_EVENT = 0;
    public static final ConfEventTracking INSTANCE = new ConfEventTracking();
    public static final String TAG = "ZMConfEventTracking";

    private ConfEventTracking() {
    }

    public final void trackMeetingInteract(int eventName) {
        LogHelper.debug(TAG, "trackInMeetingRecord", new Object[0]);
        ConfAppProtos.MeetingInteractInfo.Builder newBuilder = ConfAppProtos.MeetingInteractInfo.newBuilder();
        // Source, type and location are fixed numeric codes, and only the event name changes per
        // call. The message is serialized to bytes before it crosses into the conference instance.
        newBuilder.setEventSource(31);
        newBuilder.setEventType(6);
        newBuilder.setEventName(eventName);
        newBuilder.setEventLocation(83);
        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(newBuilder.build().toByteArray());
    }

    public final void logRecordingMonitor(boolean recordingStarted, boolean flagValue) {
        // The last event-info field is 15 when recordingStarted is true and 16 otherwise, and
        // flagValue is attached as a boolean under key 35.
        MonitorLogEvent event = new MonitorLogEvent.Builder().setEventInfo(0, 1, 8, recordingStarted ? 15 : 16).putBoolean(35, flagValue).build();
        event.report();
    }
}
