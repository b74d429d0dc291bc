package us.zoom.zmsg.view.mm.message.menus;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/**
 * The context menu of one message of a chat screen: what the screen allows for it (set with the
 * fluent setters) and, from the session, the arguments the menus are built with. Subclasses build
 * the arguments for their messaging context.
 */
public abstract class MessageMenu {

    @NonNull
    private final MessageItem messageItem;
    private boolean groupChat;
    private boolean restricted;
    private boolean pinEnabled;
    private boolean bookmarkEnabled;
    private boolean sendEnabled = true;
    private boolean canEdit;
    @Nullable
    private Function1<MessageItem, Boolean> quotableCheck;
    @Nullable
    private Function1<MessageItem, Boolean> pinCallback;
    @Nullable
    private Bundle extras;

    protected MessageMenu(@NonNull MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    /** The arguments the message's menus are built with; null when they can't be built. */
    @Nullable
    public abstract MenuItemArguments buildMenuArguments();

    public abstract String getSessionId();

    public abstract FakeSessionHost getSessionHost();

    @NonNull
    public MessageItem getMessageItem() {
        return messageItem;
    }

    public MessageMenu setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
        return this;
    }

    /** The session is closed to the user's input. */
    public MessageMenu setRestricted(boolean restricted) {
        this.restricted = restricted;
        return this;
    }

    public MessageMenu setPinEnabled(boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

    public MessageMenu setBookmarkEnabled(boolean bookmarkEnabled) {
        this.bookmarkEnabled = bookmarkEnabled;
        return this;
    }

    /** Sending is possible from the screen (it isn't opened at an anchor message). */
    public MessageMenu setSendEnabled(boolean sendEnabled) {
        this.sendEnabled = sendEnabled;
        return this;
    }

    /** Tells whether a message may be quoted. */
    public MessageMenu setQuotableCheck(@Nullable Function1<MessageItem, Boolean> quotableCheck) {
        this.quotableCheck = quotableCheck;
        return this;
    }

    public MessageMenu setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    /** Tells whether a message is pinned, for the pin entry. */
    public MessageMenu setPinCallback(@Nullable Function1<MessageItem, Boolean> pinCallback) {
        this.pinCallback = pinCallback;
        return this;
    }

    public MessageMenu setExtras(@Nullable Bundle extras) {
        this.extras = extras;
        return this;
    }

    public boolean isGroup() {
        return groupChat;
    }

    /** The session is one with a robot (a contact that is a bot). */
    public boolean isRobotChat() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomBuddy buddy = groupChat || zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(getSessionId());
        return buddy != null && buddy.isRobot();
    }

    /** The user can write in the session (not restricted). */
    public boolean canChat() {
        return !restricted;
    }

    /** Links to messages are on for the messaging context. */
    public boolean shouldShowCopyLink() {
        FakeSessionHost host = getSessionHost();
        return host != null && DeepLinkHelper.isDeepLinkEnabled(host.getMessengerInst());
    }

    /** The session is end-to-end encrypted. */
    public boolean isE2eSession() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isE2EChat(getSessionId());
    }

    @Nullable
    public Function1<MessageItem, Boolean> getPinCallback() {
        return pinEnabled ? pinCallback : null;
    }

    /** The message is bookmarked (starred) and bookmarks are on. */
    public boolean isBookmarked() {
        return bookmarkEnabled && messageItem.isStarredItem;
    }

    /** Sending is possible from the screen. */
    public boolean isSendEnabled() {
        return sendEnabled;
    }

    /** The user may edit the message. */
    public boolean canEditMessage() {
        return canEdit;
    }

    /** The message may be quoted. */
    public boolean isQuotable() {
        return quotableCheck == null || Boolean.TRUE.equals(quotableCheck.invoke(messageItem));
    }

    /** The user marked the message unread. */
    public boolean isMarkedUnread() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ThreadDataProvider threadData = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        java.util.List<String> unread = threadData == null ? null
                : threadData.getMarkUnreadMessages(getSessionId(), messageItem.threadId);
        return unread != null && unread.contains(messageItem.messageId);
    }

    /** The session is a meeting's chat channel (persistent meeting chat). */
    public boolean isPersistentMeetingChat() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isPMCGroup(getSessionId());
    }

    /** The message carries a file that may be saved. */
    public boolean canSaveFiles() {
        FakeSessionHost host = getSessionHost();
        return !messageItem.zoomFiles.isEmpty() && host != null && host.getMessengerInst().canSaveFile();
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    @Nullable
    private ZoomMessenger getZoomMessenger() {
        FakeSessionHost host = getSessionHost();
        return host == null || host.getMessengerInst() == null ? null : host.getMessengerInst().getZoomMessenger();
    }
}
