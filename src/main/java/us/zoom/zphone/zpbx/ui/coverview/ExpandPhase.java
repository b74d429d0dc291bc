/*
 * Names two expansion phases, initialize and content changed; getEntries returns a cached list of
 * both constants in declaration order.
 */
package us.zoom.zphone.zpbx.ui.coverview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExpandPhase {
    EXPAND_PHASE_INITIALIZE,
    EXPAND_PHASE_CONTENT_CHANGED;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(ExpandPhase.values());
}
