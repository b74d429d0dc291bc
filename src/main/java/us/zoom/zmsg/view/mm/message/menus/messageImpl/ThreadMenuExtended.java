/*
 * Builds the context menu for a thread message, appending follow, reply, read-state, pin, bookmark
 * and deep-link items in a fixed order to the caller's list, with no edit, delete or save items
 * added by this method itself. ThreadMenuExtendedArgs wraps the message, the activity and an
 * optional extra whose Boolean value becomes the selected flag passed to the deep-link items.
 * addMenuItems reads its conditions from MenuItemArguments and the messenger instance, and each
 * block decides on its own whether to add its item.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost.MessageMenuArgs;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ThreadMenuExtended extends MessageMenuBase<ThreadMenuExtended.ThreadMenuExtendedArgs> {

    public static final class ThreadMenuExtendedArgs extends MessageMenuArgs {
        public static final int argsType = 0;

        public ThreadMenuExtendedArgs(@NonNull MessageItem messageItem, @NonNull ZMActivity zmActivity, @Nullable Object menuData) {
            super(messageItem, zmActivity, menuData);
        }

        // The menu data carries the selection flag when it is a Boolean.
        public final boolean isSelected() {
            Object data = getExtra();
            if (data instanceof Boolean) {
                return ((Boolean) data).booleanValue();
            }
            // A null or non-Boolean extra counts as not selected.
            return false;
        }
    }

    public static final int menuType = 0;

    public ThreadMenuExtended(@NonNull ThreadMenuExtendedArgs m) {
        super(m);
    }

    @Override
    public void addMenuItems(@NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments m) {
        MessengerInstance messengerInst = m.requireContext().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Without a messenger there is no thread or read-state data, so no items are added.
        if (zoomMessenger == null) {
            return;
        }
        String sessionId = m.getSessionId();
        // Unlike ThreadMenuSimple, read-only, failed, still-sending or cancelled messages get no
        // items at all here, not even delete.
        if (getMessageItem().isReadOnly() || m.hasSendFail() || m.hasSending() || m.hasCanceled()) {
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        // Follow and unfollow are skipped for personal notes, announcements and a missing thread
        // data provider; the followed state is looked up by session id and the message's threadId.
        if (!m.isMyNote() && threadDataProvider != null && !m.hasAnnouncementFlag()) {
            if (threadDataProvider.isThreadFollowed(sessionId, getMessageItem().threadId)) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
            }
        }
        boolean replyEnable = m.hasReplyEnable();
        if (replyEnable) {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
        }
        // Read-state items appear only for messages from someone else that are not awaiting
        // decryption and not in an archived group; an unread message gets mark-as-read (36),
        // otherwise mark-as-unread (33).
        if (!m.isWaitDecryptFlag() && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) && !m.isArchivedGroupMessage()) {
            if (m.isMessageMarkUnread()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
            }
        }
        if (m.getPinMessageArgs().isPinEnabled() && !m.isArchivedGroupMessage()) {
            Function1 pinnedChecker = m.getPinMessageArgs().getPinFunction();
            // A null checker falls through to the pin item, so whenever pinning is enabled outside
            // archived groups exactly one of pin (39) or unpin (42) is added.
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
        // The session id is passed for both of the helper's id arguments; deep-link items are
        // added only when the helper allows them, with the args' selected flag.
        if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionId, sessionId, Boolean.valueOf(m.isRobot()), Boolean.valueOf(m.hideTxtAnnouncement()), messengerInst)) {
            addDeepLinkMenuItems(menuItems, m, getActivity(), Boolean.valueOf(getArgs().isSelected()));
        }
    }
}
