/*
 * Builds a message menu that adds forward and copy entries to the caller's list. addMenuItems adds
 * nothing when there is no ZoomMessenger or when the message is still waiting for decryption. A
 * writable message then gets follow, reply and read-state entries. Forward and copy are added for
 * any message when copying is enabled, read-only or not. Writable messages finish with bookmark,
 * delete and deep-link entries.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.util.MessageUtils;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ForwardCopyMessageMenu extends
    MessageMenuBase<MessageMenuHost.MessageMenuArgs> {

  public static final int VERSION = 0;

  public ForwardCopyMessageMenu(@NonNull MessageMenuHost.MessageMenuArgs args) {
    super(args);
  }

  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems,
      @NonNull MenuItemArguments args) {
    String sessionId;

    MessengerInstance inst =
        args.requireContext().getMessengerInst();

    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    sessionId = args.getSessionId();
    // Waiting for decryption suppresses every entry, including forward and copy, because the
    // method returns here.
    if (args.isWaitDecryptFlag()) {
      return;
    }
    if (!getMessageItem().isReadOnly()) {
      // Follow and reply are hidden for thread-disabled sessions unless the message forces them.
      boolean threadActionsAllowed;
      if (MessageUtils.isThreadDisabled(inst, getArgs().getMessageItem().sessionId)
          && !getMessageItem().forceThreadActions) {
        threadActionsAllowed = false;
      } else {
        threadActionsAllowed = true;
      }
      ThreadDataProvider threadDataProvider =
          zoomMessenger.getThreadDataProvider();
      // Follow entries need a thread provider, a message that is not an announcement, and thread
      // actions that are allowed by the check above.
      if (threadDataProvider != null && !args.hasAnnouncementFlag() && threadActionsAllowed) {
        // Follow state is keyed by the message's threadId. A followed thread gets unfollow (63);
        // otherwise follow (60).
        if (threadDataProvider.isThreadFollowed(
            sessionId,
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
      // Reply needs the message's own replyAllowed flag as well as the argument flag and allowed
      // thread actions. A thread-disabled session without forceThreadActions therefore shows no
      // reply.
      if (getMessageItem().replyAllowed && args.hasReplyEnable() && threadActionsAllowed) {
        menuItems.add(
            new MenuItem2(
                getActivity().getString(R.string.zm_lbl_add_reply_88133),
                6));
      }
      // The wait-decrypt case has already returned, so only the sender's JID and the archive state
      // are tested here. Messages the user sent get no read-state toggle.
      if (!ChatUtils.isSelfJid(getMessageItem().senderJid, inst) &&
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

    }
    // Forward (18) sits outside the read-only check. A read-only message can still offer it when
    // enableMsgCopy is set and canForward holds.
    if (args.enableMsgCopy() && getMessageItem().canForward()) {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_btn_forward_716238),
              18));
    }
    // A deep-link message can still be forwarded but never gets the copy entry (21).
    if (args.enableMsgCopy() && !getMessageItem().isDeepLinkMessage) {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_mm_lbl_copy_message),
              21));
    }
    // This second read-only block places bookmark, delete and deep-link entries after forward and
    // copy in the list.
    if (!getMessageItem().isReadOnly()) {
      if (!getMessageItem().bookmarkDisabled && !args.isArchivedGroupMessage()) {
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
      // isDeleteable is forwarded as it is, so it is false when only admin deletion applies.
      if (args.isDeleteable() || args.isDeletableToAdmin()) {
        addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
      }
      // Requires a deep-link message, deep links not disabled, and the helper's availability
      // check. An extra that is not a Boolean reads as false.
      if (getMessageItem().isDeepLinkMessage &&
          !inst.isDeepLinkDisabled() &&
          DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(),
              sessionId,
              sessionId,
              Boolean.valueOf(args.isRobot()),
              Boolean.valueOf(args.hideTxtAnnouncement()),
              inst)) {
        addDeepLinkMenuItems(
            menuItems,
            args,
            getActivity(),
            Boolean.TRUE.equals(getArgs().getExtra()));
      }
    }
  }
}
