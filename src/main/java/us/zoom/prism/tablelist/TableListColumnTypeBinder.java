/*
 * Computes a TableListItem's view type by packing its cell's view type with its accessory's kind
 * through ViewTypeRegistry.pack. This is the same packing TableListItemBinder applies to its
 * leading and trailing types. setPairItems installs it.
 */
package us.zoom.prism.tablelist;

import us.zoom.prism.recyclerview.multipletype.BaseItemBinder;
import us.zoom.prism.recyclerview.multipletype.ItemTypeResolver;
import us.zoom.prism.recyclerview.multipletype.MultipleTypeAdapter;

public final class TableListColumnTypeBinder extends BaseItemBinder<TableListItem> {
    final MultipleTypeAdapter adapter;

    @Override
    public int getItemType(int index, TableListItem data) {
        this.adapter.getRegistry();
        int leadingType = data.getCell().getViewType();
        int trailingType = data.getAccessory().getKind();
        return ViewTypeRegistry.Companion.pack(leadingType, trailingType);
    }

    public TableListColumnTypeBinder(MultipleTypeAdapter adapter, ItemTypeResolver typeResolver) {
        super(typeResolver);
        this.adapter = adapter;
    }
}
