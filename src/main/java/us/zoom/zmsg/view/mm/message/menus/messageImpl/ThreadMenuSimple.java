/*
 * Builds a thread message's context menu, appending items to the caller's list in a fixed order:
 * follow, reply, read state, pin, bookmark, edit, delete and deep-link items. Messages that
 * failed, are still sending or were cancelled get only a delete item, while a missing messenger or
 * a read-only message gets nothing. ThreadMenuSimpleArgs turns a Boolean extra into the selected
 * flag handed to the deep-link items. The class is not final, and ThreadMenuLite extends it
 * without overriding anything.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost.MessageMenuArgs;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ThreadMenuSimple extends MessageMenuBase<ThreadMenuSimple.ThreadMenuSimpleArgs> {

    public static final class ThreadMenuSimpleArgs extends MessageMenuArgs {
        public static final int argsType = 0;

        public ThreadMenuSimpleArgs(@NonNull MessageItem messageItem, @NonNull ZMActivity zmActivity, @Nullable Object menuData) {
            super(messageItem, zmActivity, menuData);
        }

        // The menu data carries the selection flag when it is a Boolean.
        public final boolean isSelected() {
            Object data = getExtra();
            if (data instanceof Boolean) {
                return ((Boolean) data).booleanValue();
            }
            // A null or non-Boolean extra reads as not selected.
            return false;
        }
    }

    public static final int menuType = 0;

    public ThreadMenuSimple(@NonNull ThreadMenuSimpleArgs m) {
        super(m);
    }

    @Override
    public void addMenuItems(@NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments m) {
        MessengerInstance messengerInst = m.requireContext().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Both checks return before any item is added, so a read-only message does not get the
        // delete item either.
        if (zoomMessenger == null || getMessageItem().isReadOnly()) {
            return;
        }
        // Failed, sending or cancelled messages can only be deleted.
        boolean noSending = m.hasSendFail() || m.hasSending() || m.hasCanceled();
        if (noSending) {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_delete), 75));
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        // Unlike ThreadMenuExtended, announcements are not excluded here; only personal notes and
        // a missing thread data provider skip the follow or unfollow item.
        if (!m.isMyNote() && threadDataProvider != null) {
            if (threadDataProvider.isThreadFollowed(m.getSessionId(), getMessageItem().threadId)) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
            }
        }
        boolean replyEnable = m.hasReplyEnable();
        if (replyEnable) {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
        }
        // Read-state items are limited to others' messages that are not awaiting decryption and
        // not in an archived group.
        if (!m.isWaitDecryptFlag() && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) && !m.isArchivedGroupMessage()) {
            if (m.isMessageMarkUnread()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
            }
        }
        if (m.getPinMessageArgs().isPinEnabled() && !m.isArchivedGroupMessage()) {
            Function1 pinnedChecker = m.getPinMessageArgs().getPinFunction();
            // With pinning enabled, a null checker or a false result yields pin (39); only a true
            // result yields unpin (42).
            if (pinnedChecker != null && (Boolean) pinnedChecker.invoke(getMessageItem())) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
            }
        }
        if (!getMessageItem().bookmarkDisabled && !m.isArchivedGroupMessage()) {
            if (m.hasStarMessage()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
            }
        }
        boolean editable = m.isEditable();
        if (editable || m.isDeletableToAdmin()) {
            // For an end-to-end message sent by someone else, editing hinges on this flag: the
            // messenger must allow E2E edits and messageState must be 7, 2 or 3, so state 2 gives
            // true and state 5 gives false.
            boolean messageOwnerFlag = m.isE2E() && zoomMessenger.e2eGetCanEditMessage()
                    && (getMessageItem().messageState == 7 || getMessageItem().messageState == 2 || getMessageItem().messageState == 3);
            // Edit needs editable itself, so admin-only delete rights never add it; a non-E2E
            // message skips the sender check, and reply enablement, isCmkFail being false and
            // editing not disabled are all required.
            if (editable && (!m.isE2E() || ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) || messageOwnerFlag)
                    && m.isReplyEnable() && !m.isCmkFail() && !getMessageItem().isEditDisabled) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), 24));
            }
        }
        if (m.isDeleteable() || m.isDeletableToAdmin()) {
            // isDeleteable is passed on, so admin-only deletion reaches addDeleteMenuItems with false.
            addDeleteMenuItems(menuItems, getActivity(), m.isDeleteable());
        }
        // Deep-link items are added here without the isDeepLinkAllowed check that
        // ThreadMenuExtended and ThreadMessageMenu make.
        addDeepLinkMenuItems(menuItems, m, getActivity(), Boolean.valueOf(getArgs().isSelected()));
    }
}
