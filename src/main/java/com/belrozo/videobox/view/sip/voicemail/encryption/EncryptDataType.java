/*
 * Lists three encryption data kinds and exposes them as an EnumEntries list that is built once
 * from values() and returned by getEntries().
 */
package com.belrozo.videobox.view.sip.voicemail.encryption;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EncryptDataType {
    ACTIVITY,
    REVIEW,
    APPLY_KEY;

    private static final EnumEntries<EncryptDataType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EncryptDataType> getEntries() {
        return ENTRIES;
    }
}
