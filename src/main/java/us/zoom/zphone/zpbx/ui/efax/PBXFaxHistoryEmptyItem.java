/*
 * Describes the empty-state row of the fax history list with a title, a message and an image
 * resource id. Equality, hashing and toString cover all three fields. Each field also has a second
 * getter that returns the same value (getMessageText, getImageId, getTitleText), and copy makes a
 * new item from the values passed.
 */
package us.zoom.zphone.zpbx.ui.efax;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BundleFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PBXFaxHistoryEmptyItem {
    public static final int $stable = 8;
    @NotNull
    private final CharSequence title;
    @NotNull
    private final CharSequence message;
    private final int imageRes;

    public PBXFaxHistoryEmptyItem(@NotNull CharSequence charSequence, @NotNull CharSequence charSequence2, int i) {
        this.title = charSequence;
        this.message = charSequence2;
        this.imageRes = i;
    }

    @NotNull
    public final CharSequence getMessage() {
        return this.message;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getImageId() {
        return this.imageRes;
    }

    @NotNull
    public final CharSequence getMessageText() {
        return this.message;
    }

    /**
     * Title and message are compared with their own equals method, so a String and a styled
     * CharSequence holding the same text may compare unequal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PBXFaxHistoryEmptyItem)) {
            return false;
        }
        PBXFaxHistoryEmptyItem pBXFaxHistoryEmptyItem = (PBXFaxHistoryEmptyItem) obj;
        if (!Intrinsics.areEqual(this.title, pBXFaxHistoryEmptyItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, pBXFaxHistoryEmptyItem.message)) {
            return false;
        }
        return this.imageRes == pBXFaxHistoryEmptyItem.imageRes;
    }

    @NotNull
    public final CharSequence getTitleText() {
        return this.title;
    }

    public int hashCode() {
        // Field order matters here, so swapping the title and the message usually changes the
        // hash.
        return (((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + Integer.hashCode(this.imageRes);
    }

    @NotNull
    public String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.message;
        // The builder already ends with the img= label; appendAndBuild receives imageRes and the
        // closing parenthesis to finish the text.
        return BundleFactory.appendAndBuild(this.imageRes, ")", new StringBuilder("PBXFaxHistoryEmptyItem(title=").append(charSequence).append(", msg=").append(charSequence2).append(", img="));
    }

    @NotNull
    public final PBXFaxHistoryEmptyItem copy(@NotNull CharSequence charSequence, @NotNull CharSequence charSequence2, int i) {
        return new PBXFaxHistoryEmptyItem(charSequence, charSequence2, i);
    }

    @NotNull
    public final CharSequence getTitle() {
        return this.title;
    }
}
