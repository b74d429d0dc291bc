/*
 * Adds deep-link menu items for a message, and no other items. addMenuItems stops early when the
 * session id or the messenger is missing, and adds nothing in meeting chat. Otherwise it asks
 * DeepLinkViewHelper whether deep links are allowed for the held message, then hands the list to
 * the base class's addDeepLinkMenuItems along with the Boolean extra from the args.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public class DeepLinkMessageMenu extends MessageMenuBase<DeepLinkMessageMenu.DeepLinkMessageMenuArgs> {

    public DeepLinkMessageMenu(DeepLinkMessageMenuArgs deepLinkMessageMenuArgs) {
        super(deepLinkMessageMenuArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();

        String sessionid = args.getSessionId();
        // A null session id ends the call with the list untouched, before the messenger is even
        // read.
        if (sessionid == null) {
            return;
        }
        boolean isMeetingChat = messengerInst.isMeetingChat();

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null)
            return;

        // DeepLink菜单项
        if (!isMeetingChat && DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionid, sessionid, args.isRobot(), args.hideTxtAnnouncement(), messengerInst)) {
            // The session id fills both id arguments of isDeepLinkAllowed, and in meeting chat no
            // item is added even when deep links would be allowed.
            addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
        }
    }

    static public final class DeepLinkMessageMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public DeepLinkMessageMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }

        public final boolean getBooleanValue() {
            // The extra counts as true only when it is a Boolean true; null or any other type
            // reads as false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
