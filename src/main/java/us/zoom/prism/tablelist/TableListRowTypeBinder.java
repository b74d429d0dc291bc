/*
 * Computes a TableListItem's view type the same way as TableListColumnTypeBinder, packing the
 * cell's view type with the accessory's kind. The result equals the viewType of a
 * TableListItemBinder whose leading and trailing getType values are those two numbers.
 * registerRenderers installs it.
 */
package us.zoom.prism.tablelist;

import us.zoom.prism.recyclerview.multipletype.BaseItemBinder;
import us.zoom.prism.recyclerview.multipletype.ItemTypeResolver;
import us.zoom.prism.recyclerview.multipletype.MultipleTypeAdapter;

public final class TableListRowTypeBinder extends BaseItemBinder<TableListItem> {
    final MultipleTypeAdapter adapter;

    @Override
    public int getItemType(int index, TableListItem data) {
        this.adapter.getRegistry();
        int leadingType = data.getCell().getViewType();
        int trailingType = data.getAccessory().getKind();
        return ViewTypeRegistry.Companion.pack(leadingType, trailingType);
    }

    public TableListRowTypeBinder(MultipleTypeAdapter adapter, ItemTypeResolver typeResolver) {
        super(typeResolver);
        this.adapter = adapter;
    }
}
