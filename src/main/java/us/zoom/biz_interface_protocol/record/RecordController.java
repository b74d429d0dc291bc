/*
 * Recording contract: register a RecordListener, query support, permission and state such as
 * active, paused, started, mode and status, run per-user checks keyed by a long, and switch
 * recording on or off.
 */
package us.zoom.biz_interface_protocol.record;

public interface RecordController {
   void addRecordListener(RecordListener arg1);

   boolean isRecordingSupported();

   boolean setRecordingEnabled(boolean arg1);

   boolean isRecordingUser(long arg1);

   boolean isRecordingPaused();

   boolean canRecordUser(long arg1);

   boolean isRecordingActive();

   boolean isRecordingAllowedFor(long arg1);

   int getRecordingStatus();

   boolean isLocalRecordingAllowed();

   boolean isCloudRecordingAllowed();

   boolean isRecordingStarted();

   int getRecordingMode();
}
