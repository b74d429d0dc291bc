/*
 * Keeps the meeting-chats tab's unread state current under the MEETING_CHATS tab key. Both meeting
 * callbacks respond the same way, by calling autoUpdate with null.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;
import us.zoom.zmsg.list.unread.AbsTabUnreadUpdater;
import us.zoom.zmsg.list.unread.UnreadUpdater;

public final class MeetingChatUnreadUpdater extends AbsTabUnreadUpdater implements MeetingChatCallListener {
   public static final int VERSION = 0;

   @Override
   public String getTabName() {
      return MMCLTabItemDef.MEETING_CHATS.tabKey();
   }

   @Override
   public NativeCallHandler getHandler() {
      // Unlike the receiver's lazily cached handler, each call here builds a new forwarder bound
      // to this updater.
      return new CLMeetingChatCallForwarder(this);
   }

   @Override
   public void Notify_MeetingDataChanged() {
      // update with the default argument
      autoUpdate(null);
   }

   @Override
   public void PMC_NotifyMeetingInfoChanged(String groupId) {
      autoUpdate(null);
   }
}
