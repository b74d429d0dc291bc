/*
 * Builds a lazily created list of shortcut entries, each pairing an option item with optional
 * shortcut data, four false flags and a zero. Every add method calls ensureList first, which makes
 * the list non-null before it is used. addOptionShortcut looks up the option by its numeric type
 * and adds nothing when there is no match or no option item. addAllOptionShortcuts adds one entry
 * per enum constant, in declaration order, with no data.
 */
package us.zoom.zmsg.view.adapter.composeBox.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems;
import us.zoom.zmsg.view.adapter.composeBox.vos.OptItemData;
import us.zoom.zmsg.view.adapter.composeBox.vos.ShortcutData;
import us.zoom.zmsg.view.adapter.composeBox.vos.ShortcutItem;

public final class ComposeShortcutMapper {
    public static final int DEFAULT_CAPACITY = 8;

    /**
     * Null until the first add call creates it in ensureList.
     */
    private List<ShortcutItem> shortcuts;

    public final void addOptionShortcut(int optType, ShortcutData data) {
        ensureList();
        // An unknown type gives null here, so the call is silently a no-op rather than an error.
        LocalShortcutsOptItems items = LocalShortcutsOptItems.Companion.fromOptType(optType);
        OptItemData optItem = items != null ? items.getOptItem() : null;
        if (optItem != null) {
            List<ShortcutItem> list = this.shortcuts;
            if (list != null) {
                list.add(new ShortcutItem(optItem, data, false, false, false, false, 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shortcuts");
                throw null;
            }
        }
    }

    public final void addAllOptionShortcuts() {
        ensureList();
        // Nothing checks for duplicates, so a second call, or a call after addOptionShortcut,
        // repeats entries.
        for (LocalShortcutsOptItems optItem : LocalShortcutsOptItems.values()) {
            List<ShortcutItem> list = this.shortcuts;
            if (list != null) {
                list.add(new ShortcutItem(optItem.getOptItem(), (ShortcutData) null, false, false, false, false, 0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shortcuts");
                throw null;
            }
        }
    }

    private final void ensureList() {
        if (this.shortcuts == null) {
            this.shortcuts = new ArrayList<>();
        }
    }

    /**
     * Unlike addOptionShortcut, the item is added as given, with no lookup or null check.
     */
    public final void addShortcut(OptItemData optItem, ShortcutData data) {
        ensureList();
        List<ShortcutItem> list = this.shortcuts;
        if (list != null) {
            list.add(new ShortcutItem(optItem, data, false, false, false, false, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shortcuts");
            throw null;
        }
    }
}
