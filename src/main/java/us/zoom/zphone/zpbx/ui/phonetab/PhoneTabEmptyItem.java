/*
 * Value object holding the title, message and page type for the empty-state row, with component
 * accessors, copy, toString, equals and hashCode. Two items are equal only when all three fields
 * match. EmptyViewAdapter reads the fields through getTitleText, getMessage and getPageTypeValue.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import unnamed.BundleFactory;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneTabEmptyItem {
    public static final int $stable = 8;
    private final CharSequence msg;
    private final int pageType;
    private final CharSequence title;

    public PhoneTabEmptyItem(CharSequence title, CharSequence msg, int pageType) {
        this.title = title;
        this.msg = msg;
        this.pageType = pageType;
    }

    public final CharSequence component1() {
        return this.title;
    }

    public final CharSequence component2() {
        return this.msg;
    }

    public final int component3() {
        return this.pageType;
    }

    public final PhoneTabEmptyItem copy(CharSequence title, CharSequence charSequence, int n) {
        return new PhoneTabEmptyItem(title, charSequence, n);
    }

    /**
     * Each set bit in n keeps that field from item instead of the passed value: 1 keeps title, 2
     * keeps msg and 4 keeps pageType. For example, n = 5 keeps the title and page type and takes
     * the new msg.
     */
    public static PhoneTabEmptyItem copy(PhoneTabEmptyItem item, CharSequence title, CharSequence msg, int pageType, int n, Object object) {
        if ((n & 1) != 0) {
            title = item.title;
        }
        if ((n & 2) != 0) {
            msg = item.msg;
        }
        if ((n & 4) != 0) {
            pageType = item.pageType;
        }
        return item.copy(title, msg, pageType);
    }

    public String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.msg;
        return BundleFactory.appendAndBuild(this.pageType, ")", new StringBuilder("PhoneTabEmptyItem(title=").append((Object) charSequence).append(", msg=").append((Object) charSequence2).append(", pageType="));
    }

    public int hashCode() {
        // Expects non-null title and msg, because their hashCode is called directly. Fields are
        // combined in declaration order with multiplier 31.
        int n = this.title.hashCode();
        n = n * 31 + this.msg.hashCode();
        n = n * 31 + Integer.hashCode(this.pageType);
        return n;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhoneTabEmptyItem)) {
            return false;
        }
        PhoneTabEmptyItem phoneTabEmptyItem = (PhoneTabEmptyItem)object;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, so CharSequence
        // types whose equals is identity-based match only the same instance.
        if (!Intrinsics.areEqual(this.title, phoneTabEmptyItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, phoneTabEmptyItem.msg)) {
            return false;
        }
        return this.pageType == phoneTabEmptyItem.pageType;
    }

    public final CharSequence getMessage() {
        return this.msg;
    }

    public final int getPageTypeValue() {
        return this.pageType;
    }

    public final CharSequence getTitleText() {
        return this.title;
    }
}
