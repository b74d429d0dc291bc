package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ActionItem;

/**
 * What a menu bottom sheet shows (its title and rows) and whether a tap outside closes it; it also
 * keeps the sheet built from it.
 */
public class BottomSheetConfig {
    @Nullable
    private final CharSequence title;
    @NonNull
    private final List<ActionItem> items;
    private final boolean cancelable;
    @Nullable
    private ZMMenuBottomSheet sheet;

    public BottomSheetConfig(@Nullable CharSequence title, @NonNull List<ActionItem> items, boolean cancelable) {
        this.title = title;
        this.items = new ArrayList<>(items);
        this.cancelable = cancelable;
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    @NonNull
    public List<ActionItem> getItems() {
        return items;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Nullable
    public ZMMenuBottomSheet getSheet() {
        return sheet;
    }

    public void setSheet(@Nullable ZMMenuBottomSheet sheet) {
        this.sheet = sheet;
    }
}
