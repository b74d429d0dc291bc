/*
 * Registers the meeting-chats tab with the pager: its name is that tab's key, and each
 * createFragment call builds a fresh CLMeetingChatFragment.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class CLMeetingChatFragmentFactory implements IFragmentConstructor {
   public static final int VERSION = 0;

   @Override
   public String getName() {
      return MMCLTabItemDef.MEETING_CHATS.tabKey();
   }

   @Override
   public Fragment createFragment(String tabKey, Bundle bundle) {
      // Both tabKey and bundle are ignored, so the fragment receives no arguments.
      return new CLMeetingChatFragment();
   }

   @Override
   public Function1 getClassNameFunction() {
      return CLMeetingChatFragmentFactory$className$1.INSTANCE;
   }
}
