/*
 * Holds the table list's rows and registers the renderers that draw them. The constructor
 * registers TableListHeadingBinder for TableListTextItem rows. registerRenderers creates a
 * TableListItemBinder for every pairing of the seven leading and seven trailing types, 49 in all,
 * and registers them for TableListItem under a TableListRowTypeBinder. setPairItems registers only
 * the pairs it is given, under a TableListColumnTypeBinder. getItems and getItems2 both return the
 * one row list without copying, and setItems is ignored.
 */
package us.zoom.prism.tablelist;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import us.zoom.prism.recyclerview.multipletype.ItemTypeResolver;
import us.zoom.prism.recyclerview.multipletype.MultipleTypeAdapter;

public final class TableListAdapter extends MultipleTypeAdapter {
    private final ZMPrismTableList tableList;
    private final ArrayList<TableListRow> items;

    public final void registerRenderers(@NonNull Context context) {
        TableListLeadingType textType = TableListLeadingType.Text.INSTANCE;
        TableListLeadingType checkableIconType = TableListLeadingType.CheckableIcon.INSTANCE;
        TableListLeadingType avatarType = TableListLeadingType.Avatar.INSTANCE;
        TableListLeadingType radioType = TableListLeadingType.Radio.INSTANCE;
        TableListLeadingType checkBoxType = TableListLeadingType.CheckBox.INSTANCE;
        TableListLeadingType iconType = TableListLeadingType.Icon.INSTANCE;
        TableListLeadingType timeType = TableListLeadingType.Time.INSTANCE;

        Iterable firsts = ArraysKt.asList(
                new TableListLeadingType[]{textType, checkableIconType, avatarType, radioType, checkBoxType, iconType, timeType});
        Iterable seconds = ArraysKt.asList(
                new TableListTrailingType[]{TableListTrailingType.Text.INSTANCE, TableListTrailingType.Icon.INSTANCE,
                                TableListTrailingType.Checkbox.INSTANCE, TableListTrailingType.Switch.INSTANCE,
                                TableListTrailingType.CheckableIcon.INSTANCE, TableListTrailingType.Chevron.INSTANCE,
                                TableListTrailingType.Button.INSTANCE});

        // Outer loop over leading types, inner over trailing: text pairs with all seven trailing
        // types first, then checkable icon, and so on.
        ArrayList items = new ArrayList();
        Iterator leadingIterator = firsts.iterator();

        while (leadingIterator.hasNext()) {
            TableListLeadingType cellType = (TableListLeadingType) leadingIterator.next();
            Iterator trailingIterator = seconds.iterator();

            while (trailingIterator.hasNext()) {
                TableListTrailingType accessoryType = (TableListTrailingType) trailingIterator.next();
                TableListItemBinder binder = new TableListItemBinder(context, cellType, accessoryType);
                items.add(binder);
            }
        }

        Class type = TableListItem.class;
        ItemTypeResolver registry = this.getRegistry();
        this.registerAll(type, items, new TableListRowTypeBinder(this, registry));
    }

    /**
     * Appends without any notify call, so the RecyclerView reflects the change only once the
     * caller notifies the adapter.
     */
    public final void addItems(@NonNull List<? extends TableListRow> items) {
        this.items.addAll(items);
    }

    /**
     * Same notify rule as addItems; clearing first leaves the list holding exactly the given rows.
     */
    public final void replaceItems(@NonNull List<? extends TableListRow> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    public final ZMPrismTableList getTableList() {
        return this.tableList;
    }

    @NonNull
    public final ArrayList<TableListRow> getItems2() {
        return this.items;
    }

    @NonNull
    @Override
    public List<Object> getItems() {
        // The cast returns the same list object, so changes through either getter or through
        // addItems and replaceItems are all seen by the adapter.
        return (List<Object>) (List) this.items;
    }

    @Override
    public void setItems(@NonNull List<? extends Object> items) {
        // Rows are managed through addItems and replaceItems.
    }

    public final void updateCheckedState(@NonNull TableListItem updateItem) {
        TableListCell updatedCell = updateItem.getCell();
        // Only switch cells take part; for any other cell type every row is left as is.
        if (updatedCell instanceof TableListCell.SwitchCell) {
            int index = 0;

            for (Iterator<TableListRow> iterator = this.items.iterator();
                    iterator.hasNext(); ++index) {
                TableListRow row = iterator.next();
                // index can turn negative only by wrapping past Integer.MAX_VALUE, and Kotlin's
                // throwIndexOverflow then throws instead of passing a bad position on.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                if (row instanceof TableListItem) {
                    TableListCell cell = ((TableListItem) row).getCell();
                    if (cell instanceof TableListCell.SwitchCell) {
                        TableListCell.SwitchCell switchCell = (TableListCell.SwitchCell) cell;
                        // Example: rows are switch A of style S, a heading, switch B of style S
                        // and switch C of style T. Updating B unchecks A, checks B, leaves C alone
                        // and notifies positions 0 and 2. The match is by identity, and every
                        // same-style row is notified even if its state did not change.
                        if (switchCell.getStyle() == ((TableListCell.SwitchCell) updatedCell).getStyle()) {
                            switchCell.setChecked(cell == updatedCell);
                            this.notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }

    public final void setPairItems(@NonNull Context context, @NonNull List<? extends Pair> items) {
        // Each pair must hold a TableListLeadingType first and a TableListTrailingType second, or
        // the casts throw ClassCastException. The row list is not touched.
        ArrayList binderItems = new ArrayList();
        Iterator<? extends Pair> iterator = items.iterator();

        while (iterator.hasNext()) {
            Pair pair = iterator.next();
            TableListItemBinder binder =
                    new TableListItemBinder(context, (TableListLeadingType) pair.getFirst(), (TableListTrailingType) pair.getSecond());
            binderItems.add(binder);
        }

        Class itemType = TableListItem.class;
        ItemTypeResolver registry = this.getRegistry();
        this.registerAll(itemType, binderItems, new TableListColumnTypeBinder(this, registry));
    }

    public TableListAdapter(@NonNull ZMPrismTableList tableList) {
        // getItems is overridden to return this.items, not the list passed here.
        super(new ArrayList<>(), new ViewTypeRegistry());
        this.tableList = tableList;
        this.items = new ArrayList<>();
        this.register(TableListTextItem.class, new TableListHeadingBinder());
    }
}
