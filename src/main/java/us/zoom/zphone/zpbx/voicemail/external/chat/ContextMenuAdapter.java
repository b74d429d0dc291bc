package us.zoom.zphone.zpbx.voicemail.external.chat;

import android.content.Context;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;

/**
 * Menu rows for VoicemailContextMenu. Row text comes from BuddyAvatarHelper.getMenuItemText together
 * with the messenger module.
 */
public final class ContextMenuAdapter extends ListAdapter2<PbxCallRecordType> {
   public ContextMenuAdapter(Context context) {
      super(context);
   }

   @Override
   public String getItemText(Object item) {
      MessengerModule messengerModule = MessengerModule.getInstance();
      return BuddyAvatarHelper.getMenuItemText(messengerModule, item);
   }
}
