/*
 * Builds a message menu gated first on the item's read-only flag and then on its send state. A
 * read-only item gets nothing. A message still sending, failed or canceled gets only a plain
 * delete (75). Any other message gets follow, reply, read state, pin, bookmark, base-class delete
 * items and deep links, in that order. Unlike FullMessageMenu it makes no meeting-chat, copy,
 * forward or edit checks, and uses ZoomMessenger only for its ThreadDataProvider.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public final class ThreadMessageMenu2 extends MessageMenuBase<ThreadMessageMenu2.ThreadMessageMenuArgs> {
    public ThreadMessageMenu2(ThreadMessageMenuArgs messageMenuArgs) {
        super(messageMenuArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // A null messenger returns before any item is added, even the delete offered for failed
        // sends.
        if (zoomMessenger == null)
            return;

        // The args session id serves as the thread session for the follow lookup below.
        String threadSessionID = args.getSessionId();
        if (!getMessageItem().isReadOnly()) {
            // Sending, failed and canceled messages take the else branch and get delete (75) with
            // no archive or deletability check.
            if (!args.hasSendFail() && !args.hasSending() && !args.hasCanceled()) {
                ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();

                // Follow / UnFollow
                if (!args.isMyNote() && !args.hasZoomRoom() && threadDataProvider != null && !args.hasAnnouncementFlag()) {
                    // Follow is skipped when isMyNote or hasZoomRoom holds, for
                    // announcement-flagged messages, or without a ThreadDataProvider. Otherwise
                    // the follow state picks unfollow (63) or follow (60).
                    if (threadDataProvider.isThreadFollowed(threadSessionID, getMessageItem().threadId)) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));
                    } else {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
                    }
                }

                // Reply
                if (args.hasReplyEnable()) {
                    // Reply depends only on hasReplyEnable.
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
                }

                // Read state is offered only for other senders' messages that are not waiting on
                // decryption and not in archived groups; here a CMK failure does not hide it.
                if (!args.isWaitDecryptFlag() && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) && !args.isArchivedGroupMessage()) {
                    // Mark As Read / Mark As Unread
                    if (args.isMessageMarkUnread()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
                    } else {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
                    }
                }

                if (args.getPinMessageArgs().isPinEnabled() && !args.isArchivedGroupMessage()) {
                    // Pin / UnPin
                    Function1<MessageItem, Boolean> pinFunction = args.getPinMessageArgs().getPinFunction();
                    // A pin function reporting the item pinned gives unpin (42); a null function
                    // or false gives pin (39).
                    if (pinFunction != null && pinFunction.invoke(getMessageItem())) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
                    } else {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
                    }
                }

                // bookmarkDisabled or an archived group hides bookmarking; isStarMessage picks
                // remove bookmark (54) or bookmark (51).
                if (!getMessageItem().bookmarkDisabled && !args.isArchivedGroupMessage()) {
                    // Remove Bookmark/Bookmark
                    if (args.isStarMessage()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
                    } else {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
                    }
                }

                // isDeleteable, not an edit flag, is passed to addDeleteMenuItems. Deep links
                // follow without the isDeepLinkAllowed check the other menus make.
                if (args.isDeleteable() || args.hasDeletableToAdmin()) {
                    // Delete needs deletable or admin-deletable; with admin-deletable alone, the
                    // flag passed is false.
                    addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
                }

                // DeepLink菜单项
                addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
            } else {
                // Delete
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_delete), 75));
            }
        }
    }

    static public final class ThreadMessageMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public ThreadMessageMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }
        public final boolean getBooleanValue() {
            // A null or non-Boolean extra reads as false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
