/*
 * Receives, per conference instance, an emoji's status with its string and numeric id, and the
 * time gap for emoji callbacks.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface MeetingStatusListener {

   void setEmojiStatus(ConfInstInfo confInstInfo, String emojiSN, int emojiID, int status);

   void setProcessEmojiCallbackTimeGap(ConfInstInfo confInstInfo, long timeGap);
}
