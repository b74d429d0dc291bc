/*
 * Builds a message menu that adds sticker and image actions to the usual thread entries. After a
 * ZoomMessenger is confirmed, a failed, sending or canceled message ends with at most a delete
 * entry. Any other writable message gets follow, reply, read-state and bookmark entries.
 * Save-sticker, copy and save-image entries then depend on messenger settings rather than on
 * read-only state, and delete and deep-link entries close the list. FullMenuArgs supplies the
 * Boolean extra that is handed to the deep-link step.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;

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

public final class FullMessageMenu2 extends
    MessageMenuBase<FullMessageMenu2.FullMenuArgs> {

  public static final int VERSION = 0;


  public FullMessageMenu2(@NonNull FullMenuArgs args) {
    super(args);
  }

  @Override
  public void addMenuItems(
      @NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments args) {
    String sessionid;
    MessengerInstance inst =
        args.requireContext().getMessengerInst();

    ZoomMessenger zoomMessenger = inst.getZoomMessenger();
    // Without a ZoomMessenger the list is left unchanged.
    if (zoomMessenger == null) {
      return;
    }

    sessionid = args.getSessionId();
    // The method returns right after this block, so a pending or failed message never gets
    // sticker, image or deep-link entries. If it is also read-only, it gets nothing.
    if (args.hasSendFail() || args.hasSending() || args.hasCanceled()) {
      if (!getMessageItem().isReadOnly()) {
        menuItems.add(
            new MenuItem2(
                getActivity().getString(R.string.zm_lbl_delete),
                75));
      }
      return;
    }
    if (!getMessageItem().isReadOnly()) {
      ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
      // The follow toggle is keyed by threadId. It is skipped for personal notes, for
      // announcements, and when the thread provider is missing.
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

      // Reply depends only on the argument flag. The session's thread settings are not consulted
      // here.
      if (args.hasReplyEnable()) {
        menuItems.add(
            new MenuItem2(
                getActivity().getString(R.string.zm_lbl_add_reply_88133),
                6));
      }

      // The read-state toggle requires decryption to be finished, a sender other than the user,
      // and a group that is not archived.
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
      // With bookmarks allowed, hasStarMessage true offers removal (54); otherwise adding (51).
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
    }
    // Save sticker (30) is added for any non-E2E message while custom emoji is enabled, whatever
    // the read-only state or message type.
    if (!args.isE2E() && !inst.isCustomEmojiDisabled()) {
      menuItems.add(
          new MenuItem2(
              getActivity().getString(R.string.zm_custom_emoji_save_sticker_506846),
              30));
    }
    // Copy (16) and save image (27) are always added together, whenever image actions are enabled
    // on the instance.
    if (inst.isImageActionsEnabled()) {
      menuItems
          .add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_mm_msg_copy_82273),
                  16));
      menuItems
          .add(
              new MenuItem2(
                  getActivity().getString(R.string.zm_mm_btn_save_image),
                  27));
    }
    // Delete requires either deletability flag and a writable item. isDeleteable is forwarded so
    // that the admin-only case arrives as false.
    if ((args.isDeleteable() || args.isDeletableToAdmin()) && !getMessageItem().isReadOnly()) {
      addDeleteMenuItems(
          menuItems,
          getActivity(),
          args.isDeleteable());
    }
    // The deep-link check also runs for read-only messages. The session id fills both session
    // parameters.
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

  /**
   * Argument holder whose extra object supplies the deep-link flag.
   */
  public static final class FullMenuArgs extends MessageMenuHost.MessageMenuArgs {
    public static final int VERSION = 0;

    public FullMenuArgs(
        MessageItem messageItem,
        ZMActivity activity,
        Object extra) {
      super(messageItem, activity, extra);
    }

    /**
     * An extra that is null or of any other type yields false.
     */
    public final boolean getBooleanValue() {
      if (getExtra() instanceof Boolean) {
        return (Boolean) getExtra();
      }
      return false;
    }
  }

}
