package us.zoom.zphone.zpbx.ui.phonetab;

import unnamed.EnumEntryList;
import unnamed.EnumEntryListFactory;

/**
 * Which banner the phone tab shows; getEntries exposes all constants in declaration order.
 */
public enum PhoneTabBannerType {
    CallDisable,
    E911,
    UnknownLocation,
    Custom,
    ;

    /**
     * Built once from values(), so getEntries returns the same shared list on every call.
     */
    private static final EnumEntryList entries = EnumEntryListFactory.create(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
