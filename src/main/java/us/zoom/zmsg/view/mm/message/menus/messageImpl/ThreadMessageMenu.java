/*
 * Builds the context menu for a thread message that may carry a file, adding a save-image item
 * alongside the follow, reply, read-state, pin, bookmark, edit, delete and deep-link items. It
 * first resolves the message's webFileId through the file content manager into an MMZoomFile,
 * which stays null when there is no manager or no matching file, then asks the navigation
 * context's file helper whether the image can be saved. Failed, sending, cancelled or read-only
 * messages take a short path; all others get items appended in a fixed order to the caller's list.
 * ThreadMessageMenuArgs turns a Boolean extra into the selected flag used by the deep-link items.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost.MessageMenuArgs;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ThreadMessageMenu extends MessageMenuBase<ThreadMessageMenu.ThreadMessageMenuArgs> {

    public static final class ThreadMessageMenuArgs extends MessageMenuArgs {
        public static final int argsType = 0;

        public ThreadMessageMenuArgs(@NonNull MessageItem messageItem, @NonNull ZMActivity zmActivity, @Nullable Object menuData) {
            super(messageItem, zmActivity, menuData);
        }

        // The menu data carries the selection flag when it is a Boolean.
        public final boolean isSelected() {
            Object data = getExtra();
            if (data instanceof Boolean) {
                return ((Boolean) data).booleanValue();
            }
            // A null or non-Boolean extra means not selected.
            return false;
        }
    }

    public static final int menuType = 0;

    public ThreadMessageMenu(@NonNull ThreadMessageMenuArgs m) {
        super(m);
    }

    @Override
    public void addMenuItems(@NonNull List<MenuItem2> menuItems, @NonNull MenuItemArguments m) {
        MessengerInstance messengerInst = m.requireContext().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Without a messenger no item is added at all, save image included.
        if (zoomMessenger == null) {
            return;
        }
        String sessionId = m.getSessionId();
        MMZoomFile fileObj = null;
        MMFileContentMgr fileContentMgr = messengerInst.getFileContentMgr();
        if (fileContentMgr != null) {
            // fileObj may stay null after this lookup; canSaveImage receives it either way.
            ZoomFile fileWithWebFileID = fileContentMgr.getFileWithWebFileID(getArgs().getMessageItem().webFileId);
            if (fileWithWebFileID != null) {
                MMFileContentMgr contentMgr = messengerInst.getFileContentMgr();
                if (contentMgr != null) {
                    fileObj = MMZoomFile.initWithZoomFileAndDestroyZoomFile(fileWithWebFileID, contentMgr, messengerInst);
                }
            }
        }
        // Download permission is read once and gates both save-image checks below.
        boolean downloadFile = messengerInst.canDownloadFile();
        // Failed, sending or cancelled messages only offer saving and deleting.
        boolean noSending = m.hasSendFail() || m.hasSending() || m.hasCanceled() || getMessageItem().isReadOnly();
        if (noSending) {
            // Save image needs both the file helper's approval and download permission, and is
            // offered even on the short path for failed or read-only messages.
            if (m.requireContext().getNavContext().getFileHelper().canSaveImage(getActivity(), fileObj, false) && downloadFile) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_btn_save_image), 27));
            }
            // Read-only messages stop after the save-image check and never get delete, while
            // failed, sending or cancelled ones get delete (75) and stop.
            if (getMessageItem().isReadOnly()) {
                return;
            }
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_delete), 75));
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        // Besides personal notes, announcements and a missing provider, a true hasZoomRoom also
        // skips the follow or unfollow item.
        if (!m.isMyNote() && !m.hasZoomRoom() && threadDataProvider != null && !m.hasAnnouncementFlag()) {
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
        // Read-state items appear only for others' messages that are not awaiting decryption and
        // not in an archived group: mark-as-read (36) when unread, otherwise mark-as-unread (33).
        if (!m.isWaitDecryptFlag() && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) && !m.isArchivedGroupMessage()) {
            if (m.isMessageMarkUnread()) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
            } else {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
            }
        }
        if (m.getPinMessageArgs().isPinEnabled() && !m.isArchivedGroupMessage()) {
            Function1 pinnedChecker = m.getPinMessageArgs().getPinFunction();
            // A null checker or a false result yields pin (39); only a true result yields unpin
            // (42).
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
        // On the normal path save image is placed after the bookmark item and before edit.
        if (downloadFile && m.requireContext().getNavContext().getFileHelper().canSaveImage(getActivity(), fileObj, false)) {
            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_btn_save_image), 27));
        }
        boolean editable = m.isEditable();
        if (editable || m.isDeletableToAdmin()) {
            // For an E2E message from someone else, editing requires the messenger to allow E2E
            // edits and messageState to be 7, 2 or 3, so state 3 gives true and state 4 gives
            // false.
            boolean messageOwnerFlag = m.isE2E() && zoomMessenger.e2eGetCanEditMessage()
                    && (getMessageItem().messageState == 7 || getMessageItem().messageState == 2 || getMessageItem().messageState == 3);
            // Edit needs editable itself, so admin-only delete rights never add it; reply
            // enablement, isCmkFail being false and editing not disabled are also required.
            if (editable && (!m.isE2E() || ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) || messageOwnerFlag)
                    && m.isReplyEnable() && !m.isCmkFail() && !getMessageItem().isEditDisabled) {
                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), 24));
            }
        }
        if (m.isDeleteable() || m.isDeletableToAdmin()) {
            // isDeleteable is passed on, so admin-only deletion reaches addDeleteMenuItems with false.
            addDeleteMenuItems(menuItems, getActivity(), m.isDeleteable());
        }
        // The session id fills both of the helper's id arguments, and deep-link items are added
        // only when the helper allows them.
        if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionId, sessionId, Boolean.valueOf(m.isRobot()), Boolean.valueOf(m.hideTxtAnnouncement()), messengerInst)) {
            addDeepLinkMenuItems(menuItems, m, getActivity(), Boolean.valueOf(getArgs().isSelected()));
        }
    }
}
