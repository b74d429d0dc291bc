/*
 * Adds deep-link menu items whenever DeepLinkViewHelper allows them for the held message. Unlike
 * DeepLinkMessageMenu, it checks neither the session id, the messenger nor meeting chat first, so
 * the session id reaches the helper unchanged.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuBase;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuHost;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

public class DeepLinkOnlyMenu extends MessageMenuBase<DeepLinkOnlyMenu.DeepLinkOnlyMenuArgs> {

    public DeepLinkOnlyMenu(DeepLinkOnlyMenuArgs deepLinkMessageMenuArgs) {
        super(deepLinkMessageMenuArgs);
    }

    @Override
    public void addMenuItems(List<MenuItem2> menuItems,
            MenuItemArguments args) {
        String sessionid = args.getSessionId();
        MessengerInstance messengerInst = args.requireContext().getMessengerInst();
        // The same session id fills both id arguments, and the Boolean extra from the args is
        // forwarded to addDeepLinkMenuItems.
        if (DeepLinkViewHelper.INSTANCE.isDeepLinkAllowed(getMessageItem(), sessionid, sessionid, args.isRobot(), args.hideTxtAnnouncement(), messengerInst)) {
            addDeepLinkMenuItems(menuItems, args, getActivity(), getArgs().getBooleanValue());
        }
    }

    static public final class DeepLinkOnlyMenuArgs extends MessageMenuHost.MessageMenuArgs {

        public DeepLinkOnlyMenuArgs(MessageItem messageItem,
                ZMActivity activity, Object v) {
            super(messageItem, activity, v);
        }

        public final boolean getBooleanValue() {
            // A null or non-Boolean extra reads as false.
            return getExtra() instanceof Boolean ? ((Boolean) getExtra()).booleanValue() : false;
        }
    }
}
