package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Whiteboard data callbacks. Exported files come as raw bytes under a file name;
 * onWbStateChanged carries a state, a URL and a page id together.
 */
public interface WhiteboardDataSink {
   void onTrySharePTWhiteboard(ConfInstInfo confInst);

   void onExportFile(ConfInstInfo confInst, String key, byte[] data);

   void onWbStateChanged(ConfInstInfo confInst, int code, String data, long id);
}
