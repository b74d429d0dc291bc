/*
 * Builds the message menu for meeting chat. Nothing is added when there is no ZoomMessenger or
 * when the message is read-only. A failed, sending or canceled message gets only the delete entry.
 * Any other message gets follow, reply, read-state, pin, delete and deep-link entries, and no
 * bookmark entry. Before adding the deep-link items, the method sets isMeetingChatCardMsg in the
 * arguments' extras bundle and then passes those same arguments to addDeepLinkMenuItems.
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

public final class MeetingChatMessageMenu extends
    MessageMenuBase<MeetingChatMessageMenu.MeetingChatMenuArgs> {

  public static final int VERSION = 0;

  public MeetingChatMessageMenu(@NonNull MeetingChatMenuArgs args) {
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

    sessionid = args.getSessionId();
    // Read-only returns before the send-state check, so a read-only failed message gets no delete
    // entry either.
    if (getMessageItem().isReadOnly()) {
      return;
    }
    if (!args.hasSendFail() && !args.hasSending() && !args.hasCanceled()) {
      ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
      // Follow is keyed by threadId. It is skipped for personal notes, for announcements, and when
      // no provider is available.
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
      // The read-state toggle is skipped while the message waits for decryption, for the user's
      // own messages, and in archived groups.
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
        // A null callback or a false result offers pin (39); a true result offers unpin (42). The
        // result is cast to Boolean, so the callback must return one.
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
      // Delete entries come after pin and before the deep-link entries. isDeleteable is forwarded
      // as it is.
      if (args.isDeleteable() || args.isDeletableToAdmin()) {
        addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
      }
      if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(
          getMessageItem(),
          sessionid,
          sessionid,
          Boolean.valueOf(args.isRobot()),
          Boolean.valueOf(args.hideTxtAnnouncement()),
          inst)) {
        // The flag is set only when deep links are allowed, right before args is handed to
        // addDeepLinkMenuItems.
        args.getExtras().putBoolean("isMeetingChatCardMsg", true);
        addDeepLinkMenuItems(
            menuItems,
            args,
            getActivity(),
            getArgs().getBooleanValue());
      }
    } else {
      // Delete (75) is added directly, without addDeleteMenuItems or either deletability flag.
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_lbl_delete),
              75));
    }
  }

  public static final class MeetingChatMenuArgs extends MessageMenuHost.MessageMenuArgs {
    public static final int VERSION = 0;

    public MeetingChatMenuArgs(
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
