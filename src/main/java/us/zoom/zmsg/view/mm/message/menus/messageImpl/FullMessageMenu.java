/*
 * Builds a message's long-press menu by appending MenuItem2 entries, each a label and an action
 * id, to the caller's list in a fixed order. Copy and quote come first. A message still sending,
 * failed or canceled then gets delete alone. Any other message gets forward, follow, reply, read
 * state, pin, bookmark, edit, delete and deep links. Chat-app shortcuts close the list. Each entry
 * is gated on flags from MenuItemArguments, the messenger's session options and the held
 * MessageItem. Restricted items get no entries at all, and a missing session id or messenger stops
 * the build early.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import android.text.TextUtils;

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
import us.zoom.zmsg.view.mm.message.menus.factory.ChatAppShortcutMenuHelper;

public class FullMessageMenu extends MessageMenuBase<FullMessageMenu.FullMessageMenuArgs> {

    public FullMessageMenu(FullMessageMenuArgs fullMessageMenuArgs) {
        super(fullMessageMenuArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();

        String sessionid = args.getSessionId();
        // A null session id returns before any item is added, since the session options and thread
        // lookups below key on it.
        if (sessionid == null) {
            return;
        }
        boolean isMeetingChat = messengerInst.isMeetingChat();
        // isAllowed reads whether input is enabled for this session, looked up together with
        // isGroup; within this method it gates only the two quote items.
        boolean isAllowed = messengerInst.getChatOption().getSessionOption(sessionid, args.isGroup())
                                         .isInputEnabled();
        // Items of types 68 and 67 get no copy, quote, forward or edit item anywhere in this
        // method.
        boolean isTxtOrE2ETxt = getMessageItem().getMessageType() == 68
                || getMessageItem().getMessageType() == 67;


        //复制消息
        if (!getMessageItem().restricted) {
            // Copy and quote need message copying enabled and non-empty text; null or empty text
            // skips both.
            if (args.enableMsgCopy() && !TextUtils.isEmpty(getMessageItem().messageText)) {
                // Types 60 and 59 get the copy-text (21) and quote-text (22) labels, and other
                // types except 68 and 67 get copy-message and quote-message labels with the same
                // ids.
                if (getMessageItem().getMessageType() == 60 || getMessageItem().getMessageType() == 59) {
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_copy_text_137127), 21));
                    //引用消息
                    if (!args.isRobot()
                            && !args.isWaitDecryptFlag()
                            && !args.isBlocked()
                            && args.isActivited()
                            && isAllowed
                            && messengerInst.isRichTextEnable()
                            && args.isNoAnchorMessageItem()
                            && !args.isArchivedGroupMessage()) {
                        // The quote item needs every listed flag at once; a robot session or an
                        // archived group message alone is enough to suppress it while copy still
                        // shows.
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_quote_text_268214), 22));
                    }
                } else if (!isTxtOrE2ETxt) {
                    // In this branch a CMK failure hides both copy and quote, whereas types 60 and
                    // 59 ignore the CMK flag for both.
                    if (!args.isCmkFail()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_copy_message), 21));
                    }

                    //引用消息
                    if (!args.isRobot()
                            && !args.isWaitDecryptFlag()
                            && !args.isCmkFail()
                            && !args.isBlocked()
                            && args.isActivited()                    && isAllowed
                            && messengerInst.isRichTextEnable()
                            && args.isNoAnchorMessageItem()
                            && !args.isArchivedGroupMessage()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_quote_message_268214), 22));
                    }
                }
            }

            // The messenger is read only after copy and quote, so if it is null those items stay
            // in the list and everything after, shortcuts included, is skipped.
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            if (zoomMessenger == null)
                return;

            // A message still sending, failed or canceled gets only delete (75), and only when it
            // is neither in an archived group nor read-only. Forward, follow and the rest need a
            // message past those states.
            if (args.hasSendFail()
                    || args.hasSending()
                    || args.hasCanceled()) {
                if (!args.isArchivedGroupMessage() && !getMessageItem().isReadOnly()) {
                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_delete), 75));
                }
            } else {
                //转发
                if (!isMeetingChat && !args.isWaitDecryptFlag() && !args.isCmkFail() && args.enableMsgCopy() && getMessageItem().canForward() ) {
                    // Types other than 60 and 59 are forwardable unless they are 68 or 67. Types
                    // 60 and 59 also need file-and-text messages enabled, download support, a
                    // non-E2E session and a forwardable item.
                    if (getMessageItem().getMessageType() != 60 && getMessageItem().getMessageType() != 59) {
                        if (!isTxtOrE2ETxt) {
                            menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_btn_forward_716238), 18));
                        }
                    } else if (args.enableFileAndTextMessage() && args.isSupportDownload() && !args.isE2E() && getMessageItem().isForwardable()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_btn_forward_716238), 18));
                    }
                }

                // Read-only items skip follow, reply, read state, pin, bookmark, edit, delete and
                // deep links, but still reach the shortcut step at the end.
                if (!getMessageItem().isReadOnly()) {
                    ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();

                    // Follow state is skipped in meeting chat, when isMyNote or hasZoomRoom holds,
                    // or when there is no ThreadDataProvider.
                    if (!isMeetingChat && !args.isMyNote() && !args.hasZoomRoom() && threadDataProvider != null) {
                        // Announcement messages get no follow/unfollow.
                        if (!args.hasAnnouncementFlag()
                        ) {
                            // Exactly one of unfollow (63) or follow (60) is added, chosen by the
                            // thread's current follow state for this session.
                            if (threadDataProvider.isThreadFollowed(args.getSessionId(), getMessageItem().threadId)) {
                                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unfollow_thread_88133), 63));

                            } else {
                                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_follow_thread_88133), 60));
                            }
                        }
                    }

                    // Reply depends only on hasReplyEnable here, with no meeting-chat check unlike
                    // its neighbours.
                    if (args.hasReplyEnable()) {
                        menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_add_reply_88133), 6));
                    }

                    if (!isMeetingChat) {
                        // Read state, pin and bookmark all need no pending decrypt wait and no CMK
                        // failure; either one hides all three.
                        if (!args.isWaitDecryptFlag() && !args.isCmkFail()) {
                            //标为未读
                            if (!isMeetingChat
                                    && !ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst)
                                    && !args.isArchivedGroupMessage()) {
                                // Read state is offered only for messages from other senders;
                                // isMessageMarkUnread picks mark read (36) or mark unread (33).
                                if (args.isMessageMarkUnread()) {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_read_14491), 36));
                                } else {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_mark_as_unread_95574), 33));
                                }
                            }

                            //置顶
                            if (!isMeetingChat
                                    && args.getPinMessageArgs().isPinEnabled()
                                    && !args.isArchivedGroupMessage()
                            ) {
                                Function1<MessageItem, Boolean> pinFunction = args.getPinMessageArgs().getPinFunction();
                                // A pin function that reports the item pinned gives unpin (42); a
                                // null function or a false result gives pin (39).
                                if (pinFunction != null && pinFunction.invoke(getMessageItem())) {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_unpin_thread_196619), 42));
                                } else {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_lbl_pin_thread_196619), 39));
                                }
                            }
                            //收藏
                            if (!isMeetingChat && !getMessageItem().bookmarkDisabled && !args.isArchivedGroupMessage()) {
                                // Bookmarking needs bookmarkDisabled off; isStarMessage picks
                                // remove bookmark (54) or bookmark (51).
                                if (args.isStarMessage()) {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_remove_274700), 54));
                                } else {
                                    menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mme_menu_bookmark_274700), 51));
                                }
                            }
                        }

                    }

                    //编辑
                    boolean canEdit = args.isEditable();
                    //群组文件存储配置
                    boolean hasReadOnly = TextUtils.isEmpty(args.getSubtitle()) && zoomMessenger.groupFileStorageType(sessionid) != 1;

                    // hasReadOnly is true when the subtitle is empty and the session's group file
                    // storage type is not 1. For example, an empty subtitle with storage type 0
                    // hides edit, while type 1 or any subtitle leaves it possible. The block also
                    // opens for admin-deletable messages, but only canEdit can add the edit item.
                    if (args.hasEditableFromWebSetting() && !args.isArchivedGroupMessage() && (canEdit || args.hasDeletableToAdmin())) {
                        // canShow stays false for non-E2E messages and matters only in the E2E
                        // branch of the check below.
                        boolean canShow = false;
                        if (args.isE2E()) {
                            // For E2E messages, editing someone else's message needs
                            // messenger-level E2E edit permission and a sent message (state 7, 2 or 3).
                            boolean e2eGetCanEditMessage = zoomMessenger.e2eGetCanEditMessage();
                            if (e2eGetCanEditMessage) {
                                if (getMessageItem().messageState == 7
                                        || getMessageItem().messageState == 2
                                        || getMessageItem().messageState == 3) {
                                    canShow = true;
                                }
                            }
                        }

                        // Non-E2E messages pass straight through, and an E2E message passes if the
                        // current user sent it or canShow was set. Trace: an E2E message from
                        // someone else, E2E edit allowed, state 3, gives canShow true, so edit
                        // (24) is added once the anchor, type, CMK and storage checks also pass.
                        if (canEdit && (!args.isE2E() || ChatUtils.isSelfJid(getMessageItem().senderJid, messengerInst) || canShow)) {
                            if (args.isNoAnchorMessageItem()
                                    && !isTxtOrE2ETxt
                                    && !args.isCmkFail()
                                    && !hasReadOnly) {
                                menuItems.add(new MenuItem2(getActivity().getString(R.string.zm_mm_lbl_edit_message_19884), 24));
                            }
                        }
                    }

                    // canEdit is passed as the flag to addDeleteMenuItems.
                    if (args.isDeleteable() || args.hasDeletableToAdmin()) {
                        // Delete items come from the base class only when the message is deletable
                        // or admin-deletable; with admin-deletable alone, canEdit may be false.
                        addDeleteMenuItems(menuItems, getActivity(), canEdit);
                    }

                    // DeepLink菜单项
                    if (!isMeetingChat && DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionid, sessionid, args.isRobot(), args.hideTxtAnnouncement(), messengerInst)) {
                        // Deep links need the same allowance as in DeepLinkMessageMenu and come
                        // after delete, ending the read-only-gated block.
                        addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
                    }
                }
            }

            // Shortcuts are appended after both send-state branches, so sending or failed messages
            // and read-only items can get them too; only archived group messages skip them.
            if (!args.isArchivedGroupMessage()) {
                ChatAppShortcutMenuHelper.INSTANCE.addChatAppShortcutItems(
                menuItems, zoomMessenger, getMessageItem(), args, sessionid);
            }
        }
    }

    static public final class FullMessageMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public FullMessageMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }

        public final boolean getBooleanValue() {
            // Same Boolean-extra reading as the other args types: null or non-Boolean reads as
            // false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
