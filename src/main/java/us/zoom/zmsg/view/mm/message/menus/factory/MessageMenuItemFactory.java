/*
 * Builds the MessageMenuArgs object for a menu type, choosing the subclass that
 * MessageMenuCreator's branch for the same number expects. Every branch passes messageItem,
 * activity and metaDataMap through unchanged; only the class of the returned args differs. Types
 * with no specific subclass, including any number not listed, get a plain
 * MessageMenuHost.MessageMenuArgs, so the method never returns null.
 */
package us.zoom.zmsg.view.mm.message.menus.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkOnlyMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu2;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MeetingChatMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MeetingLinkMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DefaultMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuExtended;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuSimple;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu2;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu3;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadReplyMenu;

public final class MessageMenuItemFactory {
    public static final int DEFAULT_TYPE = 0;
    /**
     * The factory method is static, so callers need not go through this instance.
     */
    public static final MessageMenuItemFactory INSTANCE = new MessageMenuItemFactory();

    private MessageMenuItemFactory() {
    }

    /**
     * menuType picks only the args class, while the creator later switches on the message's own
     * type, so a checked branch there matches only when the two numbers lead to the same args
     * class. Example: menuType 69 returns DeepLinkMessageMenuArgs, which the creator turns into a
     * DeepLinkMessageMenu for a message of type 69 or 70.
     */
    @NonNull
    public static final MessageMenuHost.MessageMenuArgs create(int menuType,
            @NonNull MessageItem messageItem,
            @NonNull ZMActivity activity,
            @Nullable Object metaDataMap
    ) {
        switch (menuType) {
            // These nine types all get FullMessageMenuArgs; for -1 the creator does not check the
            // class at all.
            case -1:
            case 0:
            case 1:
            case 34:
            case 35:
            case 59:
            case 60:
            case 67:
            case 68:
                return new FullMessageMenu.FullMessageMenuArgs(messageItem, activity, metaDataMap);
            case 2:
            case 3:
            case 56:
            case 57:
                return new ThreadMessageMenu.ThreadMessageMenuArgs(messageItem, activity,
                        metaDataMap);
            case 4:
            case 5:
            case 27:
            case 28:
                return new DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs(messageItem, activity,
                        metaDataMap);
            case 6:
            case 7:
                return new ThreadMenuSimple.ThreadMenuSimpleArgs(messageItem, activity,
                        metaDataMap);
            // Types 8 and 9, like 29, 30, 31, 39, 41, 80, 81 and 91 to 94, get the base class
            // because the creator's branches for them accept any args.
            case 8:
            case 9:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 10:
            case 11:
            case 45:
            case 46:
                // This is DefaultMessageMenu.MenuArgs, a subclass of MessageMenuHost.MessageMenuArgs.
                // The creator checks for this one for 10, 11, 45 and 46.
                return new DefaultMessageMenu.MenuArgs(messageItem, activity, metaDataMap);
            // Types 21, 22, 23, 40, 43 and 44 each construct MeetingLinkMenuArgs in separate
            // cases; the creator tells them apart only by message type.
            case 21:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 22:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 23:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 29:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 30:
            case 31:
            case 80:
            case 81:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 32:
            case 33:
                return new ThreadMenuExtended.ThreadMenuExtendedArgs(messageItem, activity,
                        metaDataMap);
            case 37:
            case 38:
                return new ThreadReplyMenu.ThreadReplyMenuArgs(messageItem, activity,
                        metaDataMap);
            case 39:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 40:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 41:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 43:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 44:
                return new MeetingLinkMenu.MeetingLinkMenuArgs(messageItem, activity,
                        metaDataMap);
            case 48:
            case 50:
                return new MeetingChatMessageMenu.MeetingChatMenuArgs(messageItem, activity,
                        metaDataMap);
            case 66:
                return new ThreadMessageMenu3.ThreadMenuArgs(messageItem, activity, metaDataMap);
            case 69:
            case 70:
                return new DeepLinkMessageMenu.DeepLinkMessageMenuArgs(messageItem,
                        activity, metaDataMap);
            // Types 76 and 77 use ThreadMessageMenu2's nested args class, not the
            // ThreadMessageMenu one used for 2, 3, 56 and 57.
            case 76:
            case 77:
                return new ThreadMessageMenu2.ThreadMessageMenuArgs(messageItem, activity,
                        metaDataMap);
            case 83:
            case 84:
                return new FullMessageMenu2.FullMenuArgs(messageItem, activity, metaDataMap);
            case 91:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 92:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 93:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            case 94:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
            // Numbers reaching here, such as 12, are also absent from the creator's switch, so a
            // message of such a type gets base args here and then no menu at all.
            default:
                return new MessageMenuHost.MessageMenuArgs(messageItem, activity, metaDataMap);
        }
    }
}
