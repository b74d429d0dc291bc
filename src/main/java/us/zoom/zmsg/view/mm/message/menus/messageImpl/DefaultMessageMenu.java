/*
 * Builds a message menu by appending MenuItem2 entries to a list that the caller supplies. Each
 * entry pairs a label with an action id. addMenuItems first requires a ZoomMessenger. A message
 * that failed, is sending or was canceled gets at most a delete entry. Any other message can get
 * follow, reply, read-state, pin, bookmark, save-video, copy-link, open-with-app, delete and
 * deep-link entries, in that order, each under its own checks. addEditMenuItem is a separate entry
 * point that appends the edit entry, and addMenuItems does not call it. MenuArgs carries the
 * message, the activity and an extra object whose Boolean value is handed to the deep-link step.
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

public class DefaultMessageMenu extends MessageMenuBase<DefaultMessageMenu.MenuArgs> {

    public DefaultMessageMenu(MenuArgs contextArgs) {
        super(contextArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> items, MenuItemArguments itemArguments) {
        ThreadDataProvider tdp;

        MessengerInstance messengerInstance = itemArguments.requireContext().getMessengerInst();

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // Without a ZoomMessenger nothing is added, and the list stays as the caller passed it.
        if (zoomMessenger != null) {
            String sessionId = itemArguments.getSessionId();
            // A failed, sending or canceled message gets only the delete entry (75), and none at
            // all if it is read-only. This path does not use addDeleteMenuItems or the
            // deletability flags.
            if (itemArguments.hasSendFail() || itemArguments.hasSending() || itemArguments.hasCanceled()) {
                if (!getMessageItem().isReadOnly()) {
                    items.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_delete), 75));
                }
            } else {
                // The thread provider may be null. The follow entries below are then skipped.
                tdp = zoomMessenger.getThreadDataProvider();
                // canSaveFile gates both the save-video entry and the open-with-app entry further
                // down.
                boolean hasVideoSave = messengerInstance.canSaveFile();
                // A read-only item loses the follow, reply, read-state, pin and bookmark entries.
                // It can still get the file, link and deep-link entries that come after this
                // block.
                if (!getMessageItem().isReadOnly()) {
                    // Follow and unfollow are withheld for personal notes, when hasZoomRoom is
                    // set, for announcements, and when no thread provider exists.
                    if (!itemArguments.isMyNote() && !itemArguments.hasZoomRoom() && tdp != null
                            && !itemArguments.hasAnnouncementFlag()
                    ) {

                        // Follow state is looked up by the message's own messageId within the
                        // session. A followed thread gets unfollow (63); otherwise follow (60).
                        if (tdp.isThreadFollowed(sessionId, getMessageItem().messageId)) {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));
                        } else {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
                        }
                    }

                    if (itemArguments.hasReplyEnable()) {
                        items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
                    }

                    // The read-state toggle is skipped while the message waits for decryption,
                    // when the message's sessionId is the user's own JID according to
                    // ChatUtils.isSelfJid, and for archived groups. For example,
                    // isMessageMarkUnread true gives mark as read (36); false gives mark as unread
                    // (33).
                    if (!itemArguments.isWaitDecryptFlag() && !ChatUtils.isSelfJid(this.getMessageItem().sessionId, messengerInstance) && !itemArguments.isArchivedGroupMessage()) {
                        if (itemArguments.isMessageMarkUnread()) {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
                        } else {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
                        }
                    }

                    if (itemArguments.getPinMessageArgs().isPinEnabled() && !itemArguments.isArchivedGroupMessage()) {
                        Function1<MessageItem, Boolean> isPinnedCheck = itemArguments.getPinMessageArgs().getPinFunction();
                        // A missing pin callback counts as unpinned, so pin (39) is offered. A
                        // callback that returns true switches the entry to unpin (42).
                        boolean isPinned = isPinnedCheck != null ? isPinnedCheck.invoke(this.getMessageItem()).booleanValue() : false;
                        if (isPinned) {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
                        } else {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
                        }
                    }

                    // The bookmark entry is a toggle: hasStarMessage true offers removal (54),
                    // otherwise adding (51). bookmarkDisabled or an archived group suppresses it.
                    if (!this.getMessageItem().bookmarkDisabled && !itemArguments.isArchivedGroupMessage()) {
                        if (itemArguments.hasStarMessage()) {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
                        } else {
                            items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
                        }
                    }
                }


                // Save video needs a message type other than 46 and 45, a file name whose
                // extension FileUtils treats as video, and canSaveFile. Types 46 and 45 get copy
                // link (15) below instead, so the two entries never appear together.
                if (this.getMessageItem().getMessageType() != 46 && this.getMessageItem().getMessageType() != 45 && us.zoom.libtools.utils.FileUtils.isVideoExtension(us.zoom.libtools.utils.FileUtils.getFileExtension(this.getMessageItem().fileName)) && hasVideoSave) {
                    items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mm_btn_save_video_315835), 19));
                }

                if (this.getMessageItem().getMessageType() == 46 || this.getMessageItem().getMessageType() == 45) {
                    items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mm_copy_link_68764), 15));
                }

                // Open with app (57) requires canSaveFile, the item's canOpenWithApp flag, and
                // message type 10 or 11.
                if (hasVideoSave && this.getMessageItem().canOpenWithApp) {
                    if (this.getMessageItem().getMessageType() == 10 || this.getMessageItem().getMessageType() == 11) {
                        items.add(new MenuItem2(this.getActivity().getString(R.string.zm_btn_open_with_app_617960), 57));
                    }
                }

                // Either flag enables delete. isDeleteable is forwarded as it is, so
                // addDeleteMenuItems receives false when only isDeletableToAdmin holds.
                if ((itemArguments.isDeleteable() || itemArguments.isDeletableToAdmin()) && !this.getMessageItem().isReadOnly()) {
                    addDeleteMenuItems(items, this.getActivity(), itemArguments.isDeleteable());
                }

                // The session id fills both session parameters of isDeepLinkAllowed. The MenuArgs
                // extra, read as a Boolean, goes to addDeepLinkMenuItems.
                if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(this.getMessageItem(), sessionId, sessionId, itemArguments.isRobot(), itemArguments.hideTxtAnnouncement(), messengerInstance)) {
                    addDeepLinkMenuItems(items, itemArguments, this.getActivity(), this.getArgs().isBooleanData());
                    return;
                }
            }
        }
    }

    /**
     * Appends the edit entry (24) only when every nested check passes. Nothing is added when
     * neither isEditable nor isDeletableToAdmin holds.
     */
    public void addEditMenuItem(MenuItemArguments itemArguments, ZoomMessenger zoomMessenger, MessengerInstance messengerInst, List<MenuItem2> items) {
        boolean editable = itemArguments.isEditable();

        // isDeletableToAdmin lets this block run, but the inner test still requires editable, so
        // admin deletability alone never yields the edit entry.
        if (editable || itemArguments.isDeletableToAdmin()) {
            // E2E messages may be edited only in these message states
            boolean canEditE2E = itemArguments.isE2E()
                    && zoomMessenger.e2eGetCanEditMessage()
                    && (this.getMessageItem().messageState == 7
                    || this.getMessageItem().messageState == 2
                    || this.getMessageItem().messageState == 3);

            // Non-E2E messages pass this test directly. E2E messages pass when the sessionId is
            // the user's own JID or canEditE2E holds. For example: E2E, messenger allows E2E
            // edits, messageState 7, so the test passes.
            if (editable && (!itemArguments.isE2E() || ChatUtils.isSelfJid(this.getMessageItem().sessionId, messengerInst) || canEditE2E)) {
                // On top of that, the web setting must allow editing, there must be no CMK
                // failure, isEditDisabled must be false, and the item must not be read-only.
                if (itemArguments.isEditableFromWebSetting() && !itemArguments.isCmkFail() && !this.getMessageItem().isEditDisabled) {
                    if (!this.getMessageItem().isReadOnly()) {
                        items.add(new MenuItem2(this.getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                    }
                }
            }
        }
    }

    /**
     * Argument holder for this menu; its extra object carries the optional flag used by the
     * deep-link items.
     */
    public static final class MenuArgs extends MessageMenuHost.MessageMenuArgs {

        public MenuArgs(MessageItem msg, ZMActivity zmActivity, Object obj) {
            super(msg, zmActivity, obj);
        }

        /**
         * Any extra that is not a Boolean, including null, reads as false.
         */
        public final boolean isBooleanData() {
            return getExtra() instanceof Boolean ? (Boolean) getExtra() : false;
        }
    }
}
