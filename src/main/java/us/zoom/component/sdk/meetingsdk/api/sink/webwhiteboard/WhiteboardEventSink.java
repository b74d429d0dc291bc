package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Whiteboard event callbacks. All four carry the conference instance and an int code; they differ
 * only in the extra value: none, a long id, data or a message.
 */
public interface WhiteboardEventSink {
   void onEventWithId(ConfInstInfo confInst, int code, long id);

   void onEvent(ConfInstInfo confInst, int code);

   void onEventWithData(ConfInstInfo confInst, int code, String data);

   void onEventWithMessage(ConfInstInfo confInst, int code, String message);
}
