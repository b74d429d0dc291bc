/*
 * Builds the context-menu arguments for one message in a meeting chat. It holds a changeable
 * session id and a session host. buildMenuArguments queries the messenger, the archive, the
 * message and translation repositories, and helpers from the base class. It computes a set of
 * flags and passes them in a fixed order to MessageMenuFactoryDecorator.createMenuArguments, then
 * attaches the host and extras. It returns null when the messenger is unavailable.
 */
package us.zoom.zmeetingmsg.view.msgMenus;

import java.util.Objects;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmeetingmsg.MeetingChatHelper;
import us.zoom.zmeetingmsg.model.msg.MeetingMessageArchive;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zmsg.repository.TranslationRepository;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuFactoryDecorator;

public final class MeetingMessageMenu extends MessageMenu {

    public static final int MAX_ITEMS = 8;

    /**
     * Every session lookup in buildMenuArguments goes through getSessionId, so any setSessionId
     * call must come before the menu is built.
     */
    private String sessionId;

    /**
     * Returned by getSessionHost, which is where buildMenuArguments reads it from.
     */
    private final FakeSessionHost context;

    public MeetingMessageMenu(String sessionId, FakeSessionHost context, MessageItem messageItem) {
        super(messageItem);
        this.sessionId = sessionId;
        this.context = context;
    }

    @Override
    public MenuItemArguments buildMenuArguments() {
        FakeSessionHost context = getSessionHost();
        // A host without a messenger instance throws a NullPointerException here, while a missing
        // messenger only makes the method return null.
        ZoomMessenger zoomMessenger = Objects.requireNonNull(context.getMessengerInst()).getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        // Each of these three flags matches one messageState value, so at most one of them is
        // true.
        boolean shouldShowMove = getMessageItem().messageState == 4;
        boolean saveToTmpShareFile = getMessageItem().messageState == 1;
        boolean saveToFavorite = getMessageItem().messageState == 6;
        boolean isAdmin = context.getMessengerInst().isAdmin(getSessionId());
        boolean isPinEnabled = zoomMessenger.isPinMessageEnabled() && isGroup();
        boolean isAnnouncement = isGroup() && zoomMessenger.isAnnouncement(getSessionId());
        boolean canChat = canChat();
        boolean showCopyMessageLink = shouldShowCopyLink();
        boolean isUserActivate = true;
        boolean isZoomRoom = false;
        // In non-group sessions the session id is looked up as a buddy JID. If no buddy is found,
        // the user counts as active and not a room.
        if (!isGroup()) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(getSessionId());
            if (buddy != null) {
                isUserActivate = buddy.getAccountStatus() == 0;
                isZoomRoom = buddy.isZoomRoom();
            }
        }
        // The block list is checked only for non-group sessions and is false for groups.
        boolean isUserInBlockList = !isGroup() && zoomMessenger.blockUserIsBlocked(getSessionId());
        boolean showReportOnMenu = MeetingChatHelper.shouldShowReport(getMessageItem(), context.getMessengerInst());

        // 频道管理员可以删除消息
        boolean showDeleteMsg = isUserActivate
                && !isUserInBlockList
                && zoomMessenger.IsEnableChannelAdminDeleteMsg()
                && context.getMessengerInst().isRoom(getSessionId()) && context.getMessengerInst().isChannelOwnerOrAdminOrSubAdmin(getSessionId());
        // bot消息 频道消息管理员可以删除bot消息
        if (getMessageItem().messageType == 41) {
            // The non-short-circuit & always calls isBotMsgCanBeDeleted for type 41, even when
            // showDeleteMsg is already false.
            showDeleteMsg = showDeleteMsg & zoomMessenger.isBotMsgCanBeDeleted(getSessionId(), getMessageItem().messageId);
        }
        // True when the session is end-to-end encrypted, when the message is E2E and its state is
        // not 7, or when the user's own E2E option is 2.
        boolean isE2eChat = isE2eSession() || (getMessageItem().isE2E && getMessageItem().messageState != 7) || zoomMessenger.e2eGetMyOption() == 2;
        // A message counts as a thread when it is a comment or has a non-zero threadServerTime.
        // hasRootMessage below checks only the time.
        boolean isThread = getMessageItem().isComment || getMessageItem().threadServerTime != 0;
        boolean isDeletedMessage = getMessageItem().isDeleted();
        boolean isMeetingChat = MeetingChatHelper.isMeetingChat();
        boolean disableFileAndTextMessage = zoomMessenger.getFileAndTextMsgOption() == 1;

        boolean isArchive = MeetingMessageArchive.getInstance().isArchived(getMessageItem().sessionId); // 是不是归档消息

        boolean hasRootMessage = getMessageItem().threadServerTime != 0;

        // Example: in an announcement group, a non-admin gets false even when copying the link is
        // allowed. Outside announcements, this follows the copy-link flag.
        boolean showSendToDM = isAnnouncement ? isAdmin : showCopyMessageLink;

        // isPinEnabled already requires a group, so one-to-one messages can't be pinned, and
        // neither can comments or thread replies.
        boolean canPinMessage = isPinEnabled && canChat && !isUserInBlockList && isUserActivate
                && !isZoomRoom && !isDeletedMessage && !isThread;

        // 是否自己发的消息
        boolean isSelfJid = ChatUtils.isSelfJid(getMessageItem().senderJid, context.getMessengerInst());

        PinMessageArgument pinMessageArgument = new PinMessageArgument(isPinEnabled, canPinMessage, getPinCallback());
        boolean isZoomRoomMsg = getMessageItem().isFromZoomRoom();

        MessageRepository messageRepository = new MessageRepository(Objects.requireNonNull(context.getMessengerInst()));
        ZoomMessenger messenger = context.getMessengerInst().getZoomMessenger();
        ZoomMessage currentMsg = null;
        // currentMsg stays null when the session or message can't be found, and isJoinedAMChat
        // then receives null.
        if (messenger != null) {
            ZoomChatSession session = messenger.getSessionById(this.getSessionId());
            if (session != null) {
                currentMsg = session.getMessageById(getMessageItem().messageId);
            }
        }

        boolean isJoinedAMChat = messageRepository.isJoinedAMChat(currentMsg);
        // A message with a null senderJid throws here before any menu is built.
        boolean isE2eAMChat = messageRepository.isE2eAMChat(Objects.requireNonNull(getMessageItem().senderJid), getMessageItem().threadServerTime);
        TranslationRepository translationRepository = new TranslationRepository(
                Objects.requireNonNull(context.getMessengerInst()),
                Objects.requireNonNull(context.getNavContext())
        );
        boolean isTranslated = translationRepository.isTranslated();
        boolean removeTranslation = false;
        // removeTranslation is computed only for messages with an id and stays false otherwise. A
        // null senderJid still throws inside.
        if (!StringUtils.isEmptyOrNull(getMessageItem().messageId)) {
            removeTranslation = translationRepository.shouldRemoveTranslation(
                    Objects.requireNonNull(getMessageItem().senderJid), Objects.requireNonNull(getMessageItem().messageId));
        }
        // The arguments are positional and must match the parameter order of createMenuArguments.
        // Adding or reordering a flag means changing both sides. The final value is always true.
        MenuItemArguments menuItemArguments = MessageMenuFactoryDecorator.INSTANCE.createMenuArguments(
                this.getSessionId(), this.isGroup(), this.isRobotChat(), canChat, showCopyMessageLink, shouldShowMove,
                saveToTmpShareFile, saveToFavorite, isAnnouncement, isAdmin, isUserActivate,
                isZoomRoom, isUserInBlockList, showReportOnMenu, showDeleteMsg, isE2eChat, isThread,
                isDeletedMessage, isMeetingChat, disableFileAndTextMessage, isArchive, hasRootMessage,
                showSendToDM, pinMessageArgument, isSelfJid , isBookmarked(), isSendEnabled(), canEditMessage(), isMarkedUnread(), isPersistentMeetingChat(), isZoomRoomMsg ,
                canSaveFiles(), isJoinedAMChat, isE2eAMChat, isTranslated, removeTranslation , true
        );
        // The host and extras are set after creation because they are not among the positional
        // arguments.
        menuItemArguments.setContext(context);
        menuItemArguments.setExtras(getExtras());
        return menuItemArguments;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public FakeSessionHost getSessionHost() {
        return context;
    }
}
