package us.zoom.zmsg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The texts of the chat screens' menu entries.
 */
public final class ZmMenuTextUtils {

    private ZmMenuTextUtils() {
    }

    /** The text a menu entry shows: a list item's label, else the entry as text. */
    @NonNull
    public static String getMenuText(@Nullable MessengerInstance messengerInst, @Nullable Object item) {
        if (item instanceof BaseListItem) {
            String label = ((BaseListItem) item).getLabel();
            return label == null ? "" : label;
        }
        return item == null ? "" : String.valueOf(item);
    }
}
