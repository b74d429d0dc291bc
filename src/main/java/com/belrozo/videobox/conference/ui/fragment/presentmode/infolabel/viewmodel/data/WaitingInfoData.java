/*
 * Immutable wrapper around one nullable content string. Equality compares only that string, and
 * hashing matches by using 0 for null. Copies are made through copy or copy$default, which can
 * keep the current content.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class WaitingInfoData {
    public static final int $stable = 0;
    @Nullable
    private final String content;

    @NotNull
    public static WaitingInfoData copy$default(WaitingInfoData waitingInfoData, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = waitingInfoData.content;
        }
        return waitingInfoData.copy(str);
    }

    @Nullable
    public final String component1() {
        return this.content;
    }

    @NotNull
    public final WaitingInfoData copy(@Nullable String str) {
        return new WaitingInfoData(str);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WaitingInfoData) && Intrinsics.areEqual(this.content, ((WaitingInfoData) obj).content);
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Override
    public int hashCode() {
        // Null maps to 0 so that equal objects, including two with null content, share a hash.
        String str = this.content;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "WaitingInfoData(content=" + this.content + ")";
    }

    public WaitingInfoData(@Nullable String str) {
        this.content = str;
    }
}
