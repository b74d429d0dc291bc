/*
 * Lists four phone-tab banner kinds and exposes them as EnumEntries, in declaration order, through
 * getEntries.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PhoneTabBannerType {
    CallDisable,
    E911,
    UnknownLocation,
    Custom,
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
