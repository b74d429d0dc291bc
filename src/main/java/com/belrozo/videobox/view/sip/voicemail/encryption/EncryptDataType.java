package com.belrozo.videobox.view.sip.voicemail.encryption;

import unnamed.am2;
import unnamed.xl1;

public enum EncryptDataType {
    ACTIVITY,
    REVIEW,
    APPLY_KEY;

    /**
     * Built once from values(), so every getEntries() call returns the same object.
     */
    private static final xl1 ENTRIES = am2.c(values());

    public static xl1 getEntries() {
        return ENTRIES;
    }
}
