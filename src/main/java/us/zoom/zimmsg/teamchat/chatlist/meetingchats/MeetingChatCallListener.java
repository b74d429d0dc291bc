/*
 * Declares the two meeting-chat callbacks that the forwarder dispatches and that the receiver and
 * the unread updater implement.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;

public interface MeetingChatCallListener extends NativeCallHost {
   void Notify_MeetingDataChanged();

   void PMC_NotifyMeetingInfoChanged(String groupId);
}
