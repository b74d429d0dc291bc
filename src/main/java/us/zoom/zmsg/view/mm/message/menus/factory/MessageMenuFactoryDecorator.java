package us.zoom.zmsg.view.mm.message.menus.factory;

import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument;

/**
 * Builds a message's menu arguments; the values go to MenuItemArguments in the same order.
 */
public final class MessageMenuFactoryDecorator {

    public static final MessageMenuFactoryDecorator INSTANCE = new MessageMenuFactoryDecorator();

    private MessageMenuFactoryDecorator() {
    }

    public MenuItemArguments createMenuArguments(String sessionId, boolean isGroup, boolean isRobot,
            boolean isCanChat, boolean isAnnouncer, boolean isSendFail, boolean isSending, boolean isCanceled,
            boolean isAnnouncement, boolean isAdmin, boolean isActivited, boolean isZoomRoom, boolean isBlocked,
            boolean isDeleteable, boolean isDeletableToAdmin, boolean isE2E, boolean isCmkFail, boolean isWaitDecrypt,
            boolean enableMsgCopy, boolean enableFileAndTextMessage, boolean isReplyEnable, boolean isValidServerTime,
            boolean hideTxtAnnouncement, PinMessageArgument pinMessageArgs, boolean isMyNote, boolean isStarMessage,
            boolean noAnchorMessageItem, boolean isEditable, boolean isMessageMarkUnread, boolean isPMC,
            boolean isArchivedGroupMessage, boolean isSupportDownload, boolean isMessageReminderAble,
            boolean isReminderMessage, boolean isTranslationFeatureEnabled, boolean isMessageTranslatable,
            boolean isEditableFromWebSetting) {
        return new MenuItemArguments(sessionId, isGroup, isRobot, isCanChat, isAnnouncer, isSendFail, isSending,
                isCanceled, isAnnouncement, isAdmin, isActivited, isZoomRoom, isBlocked, isDeleteable,
                isDeletableToAdmin, isE2E, isCmkFail, isWaitDecrypt, enableMsgCopy, enableFileAndTextMessage,
                isReplyEnable, isValidServerTime, hideTxtAnnouncement, pinMessageArgs, isMyNote, isStarMessage,
                noAnchorMessageItem, isEditable, isMessageMarkUnread, isPMC, isArchivedGroupMessage,
                isSupportDownload, isMessageReminderAble, isReminderMessage, isTranslationFeatureEnabled,
                isMessageTranslatable, isEditableFromWebSetting);
    }
}
