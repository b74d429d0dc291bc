package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Whiteboard data callbacks. Received payloads come as raw bytes under a string key; onDataEvent
 * carries a code, a string and a long id together.
 */
public interface WhiteboardDataSink {
   void onDataReset(ConfInstInfo confInst);

   void onDataReceived(ConfInstInfo confInst, String key, byte[] data);

   void onDataEvent(ConfInstInfo confInst, int code, String data, long id);
}
