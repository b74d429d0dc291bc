/*
 * Builds a short menu of read-state, bookmark and delete entries. It consults no messenger, and it
 * checks neither read-only, archive, decryption nor send state. As a result, one read-state toggle
 * and one bookmark toggle are added on every call.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ReadBookmarkMessageMenu extends
    MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

  public static final int VERSION = 0;

  public ReadBookmarkMessageMenu(@NonNull MessageMenuHost.MessageMenuArgs args) {
    super(args);
  }

  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems,
      @NonNull MenuItemArguments args) {
    // isMessageMarkUnread true offers mark as read (36); otherwise mark as unread (33).
    if (args.isMessageMarkUnread()) {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491),
              36));
    } else {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574),
              33));
    }
    // hasStarMessage true offers bookmark removal (54); otherwise adding (51). bookmarkDisabled is
    // not consulted here.
    if (args.hasStarMessage()) {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700),
              54));
    } else {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_mme_menu_bookmark_274700),
              51));
    }
    // Delete is optional. isDeleteable is forwarded and is false when only admin deletion applies.
    if (args.isDeleteable() || args.isDeletableToAdmin()) {
      addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
    }
  }
}
