package com.belrozo.videobox.confapp.meeting.datahelper;

import androidx.annotation.NonNull;

/**
 * Java callers' way into {@link ConfMultiInstStorageManager}.
 */
public final class ConfMultiInstStorageManagerForJava {

    private ConfMultiInstStorageManagerForJava() {
    }

    @NonNull
    public static ConfSharedStorage getSharedStorage() {
        return ConfMultiInstStorageManager.Companion.instance().getSharedStorage();
    }
}
