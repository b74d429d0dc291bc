package us.zoom.zimmsg.contacts.select;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * Hears the picks of a contact picker: one row checked or unchecked, or the whole selection changed.
 */
public interface SelectionListener {

    void onSelectionChanged();

    void onItemCheckedChanged(boolean checked, MMSelectContactsListItem item);
}
