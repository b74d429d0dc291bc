package unnamed;

import android.view.View;

import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;

public final class ChatListClickListener implements View.OnClickListener {
   public final byte id;
   public final CLAllFragment fragment;

   public ChatListClickListener(CLAllFragment fragment, byte id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         CLAllFragment.g6(this.fragment, view);
         break;
      default:
         CLAllFragment.h6(this.fragment, view);
      }

   }
}
