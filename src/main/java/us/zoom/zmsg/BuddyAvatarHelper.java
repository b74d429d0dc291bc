package us.zoom.zmsg;

import androidx.annotation.Nullable;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Helpers of the chat screens' lists and menus.
 */
public final class BuddyAvatarHelper {

    private BuddyAvatarHelper() {
    }

    /**
     * The text a menu row shows for item in messengerInst's screens: the item's label (menu
     * labels are built in the messaging context's language already); null for an item of no list.
     */
    @Nullable
    public static String getMenuItemText(@Nullable MessengerInstance messengerInst, @Nullable Object item) {
        return item instanceof BaseListItem ? ((BaseListItem) item).getLabel() : null;
    }
}
