/*
 * Maps a message's type to the menu host built for it, acting as the MenuFactory for message
 * context menus. The switch reads the type from the MessageItem inside args, not from any separate
 * menu-type number, and most branches also require args to be a particular MessageMenuArgs
 * subclass, casting only after an instanceof check. A few types build their menu from any args.
 * Unlisted types, and args of the wrong subclass, yield null. MessageMenuItemFactory.create, given
 * the same number, produces the subclass that each branch here checks for.
 */
package us.zoom.zmsg.view.mm.message.menus.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MenuDataSource;
import us.zoom.zmsg.view.mm.message.menus.MenuFactory;
import us.zoom.zmsg.view.mm.message.menus.MenuProvider;
import us.zoom.zmsg.view.mm.message.menus.MenuProviderImpl;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.BasicMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ChatMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.BookmarkMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DeepLinkOnlyMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.EmptyMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.EmptyThreadMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FileMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.FullMessageMenu2;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ForwardCopyMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ImageMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MeetingChatMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.MeetingLinkMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.DefaultMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.NoOpMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.PlainMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ReadBookmarkMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ReplyOnlyMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.RestrictedMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.SecondaryDeepLinkOnlyMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.SecondaryFullMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ShareMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ShareMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuExtended;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuSimple;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMenuSubclass;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu2;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadMessageMenu3;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.ThreadReplyMenu;
import us.zoom.zmsg.view.mm.message.menus.messageImpl.VoiceMessageMenu;

public final class MessageMenuCreator implements
        MenuFactory<MessageMenuHost.MessageMenuArgs, MenuItem2> {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Shared instance; the creator keeps no state between calls.
     */
    public static final MessageMenuCreator INSTANCE = new MessageMenuCreator();

    private MessageMenuCreator() {

    }

    @Nullable
    @Override
    public MessageMenuHost createMenu(@NonNull MessageMenuHost.MessageMenuArgs args) {
        switch (args.getMessageItem().getMessageType()) {
            // Type -1 builds EmptyMessageMenu from whatever args arrive, with no subclass check.
            case -1:
                return new EmptyMessageMenu(args);
            case 0:
            case 1:
                // Each checked branch casts only after instanceof succeeds. On failure it breaks
                // to the shared null return instead of trying a later case.
                if (args instanceof FullMessageMenu.FullMessageMenuArgs) {
                    return new FullMessageMenu((FullMessageMenu.FullMessageMenuArgs) args);
                }
                break;
            case 2:
            case 3:
                if (args instanceof ThreadMessageMenu.ThreadMessageMenuArgs) {
                    return new ThreadMessageMenu((ThreadMessageMenu.ThreadMessageMenuArgs) args);
                }
                break;
            case 4:
            case 5:
                if (args instanceof DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs) {
                    return new DeepLinkOnlyMenu((DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs) args);
                }
                break;
            case 6:
            case 7:
                if (args instanceof ThreadMenuSimple.ThreadMenuSimpleArgs) {
                    return new ThreadMenuSimple((ThreadMenuSimple.ThreadMenuSimpleArgs) args);
                }
                break;
            case 8:
            case 9:
                // Types 8 and 9 need no particular args subclass.
                return new EmptyThreadMessageMenu(args);
            case 10:
            case 11:
                if (args instanceof DefaultMessageMenu.MenuArgs) {
                    return new DefaultMessageMenu((DefaultMessageMenu.MenuArgs) args);
                }
                break;
            // Types 21, 22, 23, 40, 43 and 44 all accept MeetingLinkMenuArgs, but each builds a
            // different menu class, so the message type alone decides which one.
            case 21:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new FileMessageMenu((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            case 22:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new ChatMessageMenu((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            case 23:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new VoiceMessageMenu((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            // Types 27 and 28 check for DeepLinkOnlyMenuArgs, the same class as types 4 and 5, but
            // build SecondaryDeepLinkOnlyMenu.
            case 27:
            case 28:
                if (args instanceof DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs) {
                    return new SecondaryDeepLinkOnlyMenu((DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs) args);
                }
                break;
            // Types 29, 30, 31, 39, 41, 80 and 81 build from any args; MessageMenuItemFactory
            // gives them a plain MessageMenuArgs.
            case 29:
                return new ReplyOnlyMessageMenu(args);
            case 30:
            case 31:
            case 80:
            case 81:
                return new ReadBookmarkMessageMenu(args);
            case 32:
            case 33:
                if (args instanceof ThreadMenuExtended.ThreadMenuExtendedArgs) {
                    return new ThreadMenuExtended((ThreadMenuExtended.ThreadMenuExtendedArgs) args);
                }
                break;
            // FullMessageMenuArgs serves 0, 1, 34, 35, 59, 60, 67 and 68, and each pair builds a
            // different menu class from it.
            case 34:
            case 35:
                if (args instanceof FullMessageMenu.FullMessageMenuArgs) {
                    return new PlainMessageMenu((FullMessageMenu.FullMessageMenuArgs) args);
                }
                break;
            case 37:
            case 38:
                if (args instanceof ThreadReplyMenu.ThreadReplyMenuArgs) {
                    return new ThreadReplyMenu((ThreadReplyMenu.ThreadReplyMenuArgs) args);
                }
                break;
            case 39:
                return new BookmarkMenu(args);
            case 40:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new ImageMessageMenu((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            case 41:
                return new ForwardCopyMessageMenu(args);
            case 43:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new ThreadMenuSubclass((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            case 44:
                if (args instanceof MeetingLinkMenu.MeetingLinkMenuArgs) {
                    return new ShareMessageMenu((MeetingLinkMenu.MeetingLinkMenuArgs) args);
                }
                break;
            // Types 45 and 46 share DefaultMessageMenu.MenuArgs with 10 and 11 but build
            // NoOpMessageMenu.
            case 45:
            case 46:
                if (args instanceof DefaultMessageMenu.MenuArgs) {
                    return new NoOpMessageMenu((DefaultMessageMenu.MenuArgs) args);
                }
                break;
            case 48:
            case 50:
                if (args instanceof MeetingChatMessageMenu.MeetingChatMenuArgs) {
                    return new MeetingChatMessageMenu(
                            (MeetingChatMessageMenu.MeetingChatMenuArgs) args);
                }
                break;
            // Types 56 and 57 check for the same ThreadMessageMenuArgs as types 2 and 3 and build
            // BasicMessageMenu.
            case 56:
            case 57:
                if (args instanceof ThreadMessageMenu.ThreadMessageMenuArgs) {
                    return new BasicMessageMenu(
                            (ThreadMessageMenu.ThreadMessageMenuArgs) args);
                }
                break;
            case 59:
            case 60:
                if (args instanceof FullMessageMenu.FullMessageMenuArgs) {
                    return new RestrictedMessageMenu((FullMessageMenu.FullMessageMenuArgs) args);
                }
                break;
            case 66:
                if (args instanceof ThreadMessageMenu3.ThreadMenuArgs) {
                    return new ThreadMessageMenu3((ThreadMessageMenu3.ThreadMenuArgs) args);
                }
                break;
            case 67:
            case 68:
                if (args instanceof FullMessageMenu.FullMessageMenuArgs) {
                    return new SecondaryFullMessageMenu((FullMessageMenu.FullMessageMenuArgs) args);
                }
                break;
            case 69:
            case 70:
                if (args instanceof DeepLinkMessageMenu.DeepLinkMessageMenuArgs) {
                    return new DeepLinkMessageMenu(
                            (DeepLinkMessageMenu.DeepLinkMessageMenuArgs) args);
                }
                break;
            case 76:
            case 77:
                // ThreadMessageMenu2.ThreadMessageMenuArgs is a different nested class from the
                // one checked for 2 and 3, despite the shared simple name.
                if (args instanceof ThreadMessageMenu2.ThreadMessageMenuArgs) {
                    return new ThreadMessageMenu2((ThreadMessageMenu2.ThreadMessageMenuArgs) args);
                }
                break;
            case 83:
            case 84:
                if (args instanceof FullMessageMenu2.FullMenuArgs) {
                    return new FullMessageMenu2((FullMessageMenu2.FullMenuArgs) args);
                }
                break;
            // 91 to 94 all build ShareMenu from any args.
            case 91:
                return new ShareMenu(args);
            case 92:
                return new ShareMenu(args);
            case 93:
                return new ShareMenu(args);
            case 94:
                return new ShareMenu(args);
            // Types not listed fall through to the null return.
            default:
                break;
        }
        return null;
    }

    /**
     * Builds a new MenuProviderImpl over a new MenuDataSource on every call, so providers returned
     * by separate calls share no data source.
     */
    @NonNull
    public final MenuProvider createDefaultProvider() {
        return new MenuProviderImpl(new MenuDataSource());
    }
}
