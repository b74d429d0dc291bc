/*
 * Names two expansion kinds, summary and transcription; getEntries returns a cached list of both
 * constants in declaration order.
 */
package us.zoom.zphone.zpbx.ui.coverview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoverExpandType {
    TYPE_SUMMARY,
    TYPE_TRANSCRIPTION;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(CoverExpandType.values());
}
