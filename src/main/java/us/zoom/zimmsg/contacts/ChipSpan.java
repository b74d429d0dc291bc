package us.zoom.zimmsg.contacts;

import android.text.style.BackgroundColorSpan;

import androidx.annotation.NonNull;

/**
 * A chip in a picker's search field: the name of one picked row, shaded, with the row's key (a
 * contact's JID, a channel's id, or the key of a partial pick) so it can be found again.
 */
public class ChipSpan extends BackgroundColorSpan {

    @NonNull
    private final String itemId;

    public ChipSpan(@NonNull String itemId, int color) {
        super(color);
        this.itemId = itemId;
    }

    @NonNull
    public String getItemId() {
        return itemId;
    }
}
