/*
 * Builds a thread message menu and, being non-final, can be subclassed. After a ZoomMessenger is
 * confirmed, a failed, sending or canceled message gets only a delete entry. Any other message
 * gets follow, reply, read-state, pin, bookmark and delete entries, in that order. No read-only
 * check is made and no deep-link entries are added.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public class ThreadMessageMenuBase extends MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

  public static final int VERSION = 0;

  public ThreadMessageMenuBase(@NonNull MessageMenuHost.MessageMenuArgs args) {
    super(args);
  }

  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments args) {
    String sessionid;
    MessengerInstance inst =
        args.requireContext().getMessengerInst();

    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    // Without a ZoomMessenger the list is left as passed.
    if (zoomMessenger == null) {
      return;
    }

    sessionid = args.getSessionId();
    // Send state splits the menu. The normal branch builds the full set; the other branch adds
    // delete alone.
    if (!args.hasSendFail() && !args.hasSending() && !args.hasCanceled()) {
      ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
      // Follow is keyed by threadId. It is skipped for personal notes, for announcements, or when
      // the provider is missing.
      if (!args.isMyNote() && threadDataProvider != null && !args.hasAnnouncementFlag()) {
        if (threadDataProvider.isThreadFollowed(
            sessionid,
            getMessageItem().threadId)) {
          menuItems.add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_lbl_unfollow_thread_88133),
                  63));
        } else {
          menuItems.add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_lbl_follow_thread_88133),
                  60));
        }
      }
      if (args.hasReplyEnable()) {
        menuItems.add(
            new MenuItem2(
                getActivity().getString(R.string.zm_lbl_add_reply_88133),
                6));
      }
      // The read-state toggle needs finished decryption, a sender other than the user, and a group
      // that is not archived.
      if (!args.isWaitDecryptFlag() &&
          !ChatUtils.isSelfJid(getMessageItem().senderJid, inst) &&
          !args.isArchivedGroupMessage()) {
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
      }
      if (args.getPinMessageArgs().isPinEnabled() &&
          !args.isArchivedGroupMessage()) {
        Function1 callback = args.getPinMessageArgs().getPinFunction();
        // A null callback or a false result offers pin (39); a true result offers unpin (42).
        if (callback == null || !(Boolean) callback.invoke(getMessageItem())) {
          menuItems.add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_lbl_pin_thread_196619),
                  39));
        } else {
          menuItems.add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_lbl_unpin_thread_196619),
                  42));
        }
      }
      // hasStarMessage true offers bookmark removal (54); otherwise adding (51).
      if (!getMessageItem().bookmarkDisabled &&
          !args.isArchivedGroupMessage()) {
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
      }
      // isDeleteable is forwarded as it is, so the admin-only case arrives as false.
      if (args.isDeleteable() || args.isDeletableToAdmin()) {
        addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
      }
    } else {
      // Delete (75) is added without checking either deletability flag or read-only state.
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_lbl_delete),
              75));
    }
  }
}
