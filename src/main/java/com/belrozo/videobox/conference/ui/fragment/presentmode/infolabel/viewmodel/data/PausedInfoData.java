/*
 * Holds one nullable content string as an immutable value. Equality, hashing, toString and copying
 * all depend on that string alone, so two instances with the same content, or both null, are
 * interchangeable.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PausedInfoData {
    public static final int $stable = 0;
    @Nullable
    private final String content;

    @NotNull
    public static PausedInfoData copy$default(PausedInfoData data, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = data.content;
        }
        return data.copy(str);
    }

    @Nullable
    public final String component1() {
        return this.content;
    }

    @NotNull
    public final PausedInfoData copy(@Nullable String str) {
        return new PausedInfoData(str);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PausedInfoData) && Intrinsics.areEqual(this.content, ((PausedInfoData) obj).content);
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Override
    public int hashCode() {
        // A null content hashes to 0, which keeps hashCode consistent with equals treating two
        // null contents as equal.
        String str = this.content;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "PausedInfoData(content=" + this.content + ")";
    }

    public PausedInfoData(@Nullable String str) {
        this.content = str;
    }
}
