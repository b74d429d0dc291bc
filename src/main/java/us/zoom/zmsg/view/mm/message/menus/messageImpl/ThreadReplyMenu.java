/*
 * Builds a message menu that appends follow, reply, read state, pin, bookmark, edit, delete and
 * deep links, in that order. A null messenger or a read-only item yields nothing. Send state gates
 * only the deep links, so a message still sending or failed can still get follow, edit or delete.
 * Edit uses the same E2E sender test as FullMessageMenu but its own final gates.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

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

public final class ThreadReplyMenu extends MessageMenuBase<ThreadReplyMenu.ThreadReplyMenuArgs> {
    public ThreadReplyMenu(ThreadReplyMenuArgs threadReplyArgs) {
        super(threadReplyArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // A null messenger ends the call with the list untouched.
        if (zoomMessenger == null)
            return;

        if (getMessageItem().isReadOnly()) {
            // Read-only items get no entries at all, whereas MeetingLinkMenu still offers join and
            // copy for them.
            return;
        }

        String sessionId = args.getSessionId();
        // A null provider only skips follow; every later item is still considered.
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();

        // Follow / UnFollow
        if (!args.isMyNote() && threadDataProvider != null) {
            // Follow needs just isMyNote off and a provider; hasZoomRoom and the announcement flag
            // are not consulted here. The follow state for this session and thread id picks
            // unfollow (63) or follow (60).
            if (threadDataProvider.isThreadFollowed(sessionId, getMessageItem().threadId)) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
            }
        }

        //Reply
        if (args.hasReplyEnable()) {
            // Reply depends only on hasReplyEnable.
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
        }

        // Read state needs another sender, no pending decrypt wait and a non-archived group;
        // isMessageMarkUnread picks mark read (36) or mark unread (33).
        if (!args.isWaitDecryptFlag() && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) && !args.isArchivedGroupMessage()) {
            // Mark As Read / Mark As Unread
            if (args.isMessageMarkUnread()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
            }
        }

        // Pin / UnPin
        if (args.getPinMessageArgs().isPinEnabled() && !args.isArchivedGroupMessage()) {
            Function1<MessageItem, Boolean> pinFunction = args.getPinMessageArgs().getPinFunction();
            // A pin function reporting the item pinned gives unpin (42); a null function or false
            // gives pin (39).
            if (pinFunction != null && pinFunction.invoke(getMessageItem())) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
            }
        }

        // bookmarkDisabled or an archived group hides bookmarking; isStarMessage picks remove
        // bookmark (54) or bookmark (51).
        if (!getMessageItem().bookmarkDisabled && !args.isArchivedGroupMessage()) {
            // Remove Bookmark/Bookmark
            if (args.isStarMessage()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
            }
        }

        //编辑

        boolean canEdit = args.isEditable();
        // The block also opens for admin-deletable messages, but the edit item still needs
        // canEdit; canShow matters only for E2E.
        if (canEdit || args.hasDeletableToAdmin()) {
            boolean canShow = false;
            if (args.isE2E()) {
                // An E2E edit of someone else's reply needs messenger-level E2E edit permission
                // and a sent message (state 7, 2 or 3).
                boolean e2eGetCanEditMessage = zoomMessenger.e2eGetCanEditMessage();
                if (e2eGetCanEditMessage) {
                    if (getMessageItem().messageState == 7
                            || getMessageItem().messageState == 2
                            || getMessageItem().messageState == 3) {
                        canShow = true;
                    }
                }
            }

            // Non-E2E messages pass directly, and E2E ones pass if the current user sent them or
            // canShow is set. Trace: an E2E message from someone else, E2E edit allowed, state 7,
            // sets canShow, so edit (24) is added when isReplyEnable holds, there is no CMK
            // failure and isEditDisabled is off.
            if (canEdit && (!args.isE2E() || ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) || canShow)) {
                // Edit here uses the item's own edit flag, instead of the web-setting, archive,
                // type and file-storage checks used in FullMessageMenu.
                if (args.isReplyEnable()
                        && !args.isCmkFail()
                        && !getMessageItem().isEditDisabled) {
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                }
            }
        }

        // Delete items are added whatever the send state, so a failed message is deletable through
        // the base class when its flags allow.
        if (args.isDeleteable() || args.hasDeletableToAdmin()) {
            // isDeleteable is passed as the flag to addDeleteMenuItems.
            addDeleteMenuItems(menuItems, getActivity(), args.isDeleteable());
        }

        // Deep links are the only items withheld for sending, failed or canceled messages, and
        // they also need DeepLinkViewHelper's allowance with the session id in both id slots.
        if (!args.hasSendFail()
                && !args.hasSending()
                && !args.hasCanceled()
                && DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionId, sessionId, args.isRobot(), args.hideTxtAnnouncement(), messengerInst)) {
            addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
        }
    }

    static public final class ThreadReplyMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public ThreadReplyMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }

        public final boolean getBooleanValue() {
            // A null or non-Boolean extra reads as false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
