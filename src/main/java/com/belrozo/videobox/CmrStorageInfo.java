package com.belrozo.videobox;

import androidx.annotation.NonNull;

import java.io.Serializable;

/** The account's cloud recording storage, as the engine reports it: the used and the total size, as shown. */
public class CmrStorageInfo implements Serializable {
    @NonNull
    private final String usedSize;
    @NonNull
    private final String totalSize;

    public CmrStorageInfo(@NonNull String usedSize, @NonNull String totalSize) {
        this.usedSize = usedSize;
        this.totalSize = totalSize;
    }

    @NonNull
    public String getUsedSize() {
        return usedSize;
    }

    @NonNull
    public String getTotalSize() {
        return totalSize;
    }

    @NonNull
    @Override
    public String toString() {
        return "CmrStorageInfo{usedSize=" + usedSize + ", totalSize=" + totalSize + '}';
    }
}
