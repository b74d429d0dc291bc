/*
 * Callbacks for caption events: speaking-language mismatches and updates, requests to start live
 * transcription and their approvals, incoming transcript messages, status changes and a full
 * reset. Most arguments are int codes defined by the sender.
 */
package us.zoom.biz_interface_protocol.closedCaption;

import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage;

public interface CaptionListener {

  void onEventSpeakingLanguageIncorrect(int paramInt1, int paramInt2, int paramInt3);

  void onStartLTTRequestReceived(int paramInt, long paramLong, boolean paramBoolean);

  void onMeetingSpeakingLanguageUpdated(int paramInt1, int paramInt2, int paramInt3);

  void onMeetingSpeakingLanguageUpdatedByUser(int paramInt1, int paramInt2);

  void onStartLTTRequestApproved(int paramInt);

  void onLTTTextMessageReceived(int paramInt, ZmLiveTranscriptMessage paramLiveTranscriptMessage);

  void onStatusUpdated(int paramInt1, int paramInt2);

  void onCaptionsReset();
}
