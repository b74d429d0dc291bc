/*
 * Three contact item actions, add, remove and create; getEntries returns a cached list of them in
 * declaration order.
 */
package us.zoom.zphone.zpbx.ui.efax;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VIPContactItemType {
    ADD,
    REMOVE,
    CREATE;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(VIPContactItemType.values());
}
