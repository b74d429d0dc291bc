package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Whiteboard web view callbacks. All four carry the conference instance and the sink id; they
 * differ only in the extra value: none, the content width, a URL to load or a JS message.
 */
public interface WhiteboardEventSink {
   void onWebviewSinkRegistered2(ConfInstInfo confInst, int code, long id);

   void onWebviewSinkUnRegistered2(ConfInstInfo confInst, int code);

   void loadUrl(ConfInstInfo confInst, int code, String data);

   void postJsMessageToSink(ConfInstInfo confInst, int code, String message);
}
