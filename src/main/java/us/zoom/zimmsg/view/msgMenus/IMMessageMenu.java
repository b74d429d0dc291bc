package us.zoom.zimmsg.view.msgMenus;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuFactoryDecorator;

/**
 * The menu of a team chat message: its arguments say what the user may do with the message in its
 * session (copy, reply, edit, delete, pin, bookmark, ...).
 */
public final class IMMessageMenu extends MessageMenu {

    private final String sessionId;
    private final FakeSessionHost host;

    public IMMessageMenu(String sessionId, @NonNull FakeSessionHost host, @NonNull MessageItem messageItem) {
        super(messageItem);
        this.sessionId = sessionId;
        this.host = host;
    }

    @Override
    public MenuItemArguments buildMenuArguments() {
        MessengerInstance messengerInst = host.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        MessageItem item = getMessageItem();
        boolean isAdmin = messengerInst.isAdmin(sessionId);
        boolean isAnnouncement = isGroup() && zoomMessenger.isAnnouncement(sessionId);
        boolean isActivated = true;
        boolean isZoomRoom = false;
        if (!isGroup()) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null) {
                isActivated = buddy.getAccountStatus() == 0;
                isZoomRoom = buddy.isZoomRoom();
            }
        }
        boolean isBlocked = !isGroup() && zoomMessenger.blockUserIsBlocked(sessionId);
        boolean isMine = ChatUtils.isSelfJid(item.senderJid, messengerInst);
        // A channel's admins may delete the members' messages.
        boolean deletableToAdmin = isGroup() && zoomMessenger.IsEnableChannelAdminDeleteMsg()
                && messengerInst.isChannelOwnerOrAdminOrSubAdmin(sessionId);
        boolean canReply = item.replyAllowed && item.commentEnabled && item.isThread && canChat()
                && isSendEnabled();
        PinMessageArgument pin = new PinMessageArgument(getPinCallback() != null, getPinCallback() != null && !item.isComment,
                getPinCallback());
        MenuItemArguments args = MessageMenuFactoryDecorator.INSTANCE.createMenuArguments(sessionId, isGroup(),
                isRobotChat(), canChat(), !isAnnouncement || isAdmin, item.messageState == 4,
                item.messageState == 1, item.messageState == 6, isAnnouncement, isAdmin, isActivated, isZoomRoom,
                isBlocked, isMine && !item.isReadOnly(), deletableToAdmin, item.isE2E || isE2eSession(), false,
                item.needsDecryption(), zoomMessenger.msgCopyGetOption() == 1, zoomMessenger.getFileAndTextMsgOption() != 1, canReply,
                item.serverSideTime != 0, isAnnouncement && !isAdmin, pin, ChatUtils.isSelfJid(sessionId, messengerInst),
                isBookmarked(), isSendEnabled(), canEditMessage(), isMarkedUnread(), isPersistentMeetingChat(), false, canSaveFiles(),
                false, false, zoomMessenger.getTranslationManager().isTranslationEnabled(),
                !TextUtils.isEmpty(item.messageText), true);
        args.setContext(host);
        args.setExtras(getExtras());
        return args;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public FakeSessionHost getSessionHost() {
        return host;
    }
}
