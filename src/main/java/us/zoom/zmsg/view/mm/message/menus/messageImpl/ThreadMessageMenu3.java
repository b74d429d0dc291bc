/*
 * Builds a thread message menu. Reply, read-state, pin and bookmark entries come first, followed
 * by follow, deep-link and delete entries. Nothing is added when there is no ZoomMessenger or when
 * the message is read-only. A failed, sending or canceled message still gets every entry except
 * the deep-link ones, because send state gates only that step. ThreadMenuArgs provides the Boolean
 * extra that is passed to the deep-link step.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ThreadMessageMenu3 extends MessageMenuBase<ThreadMessageMenu3.ThreadMenuArgs> {

  public static final int VERSION = 0;

  public ThreadMessageMenu3(@NonNull ThreadMenuArgs args) {
    super(args);
  }

  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments args) {
    String sessionid;
    MessengerInstance inst =
        args.requireContext().getMessengerInst();

    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    // The read-only test comes before everything else, so read-only messages get no entries, not
    // even delete.
    if (getMessageItem().isReadOnly()) {
      return;
    }
    sessionid = args.getSessionId();
    // Reply depends only on the argument flag and is not limited by send state.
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
    // Bookmarks follow pin. hasStarMessage true offers removal (54); otherwise adding (51).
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
    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
    // The follow toggle is keyed by threadId and does not consult the announcement flag. Only
    // personal notes and a missing provider skip it.
    if (!args.isMyNote() && threadDataProvider != null) {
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
    // Send state gates only the deep-link entries. The session id fills both session parameters of
    // the availability check.
    if (!args.hasSendFail() && !args.hasSending() && !args.hasCanceled()) {
      if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(
          getMessageItem(),
          sessionid,
          sessionid,
          Boolean.valueOf(args.isRobot()),
          Boolean.valueOf(args.hideTxtAnnouncement()),
          inst)) {
        addDeepLinkMenuItems(
            menuItems,
            args,
            getActivity(),
            getArgs().getBooleanValue());
      }
    }
    // Delete comes last, after the deep-link entries, and is added whatever the send state.
    // isDeleteable is forwarded as it is.
    if (args.isDeleteable() || args.isDeletableToAdmin()) {
      addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
    }
  }

  public static final class ThreadMenuArgs extends MessageMenuHost.MessageMenuArgs {
    public static final int VERSION = 0;

    public ThreadMenuArgs(
        MessageItem messageItem,
        ZMActivity activity,
        Object extra) {
      super(messageItem, activity, extra);
    }

    /**
     * Any extra that is not a Boolean, including null, reads as false.
     */
    public final boolean getBooleanValue() {
      if (getExtra() instanceof Boolean) {
        return (Boolean) getExtra();
      }
      return false;
    }
  }
}
