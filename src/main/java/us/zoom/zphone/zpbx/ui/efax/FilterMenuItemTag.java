/*
 * Value object pairing a filter menu item kind with an arbitrary payload, compared and hashed by
 * both fields. getData and getPayload return the same object, as do getType and getMenuItemType.
 */
package us.zoom.zphone.zpbx.ui.efax;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuItemTag {
    private final FilterMenuItemType type;
    private final Object data;

    public FilterMenuItemTag(FilterMenuItemType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public final FilterMenuItemTag copy(FilterMenuItemType type, Object data) {
        return new FilterMenuItemTag(type, data);
    }

    public final Object getData() {
        return data;
    }

    public final Object getPayload() {
        return data;
    }

    public final FilterMenuItemType getMenuItemType() {
        return type;
    }

    public final FilterMenuItemType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FilterMenuItemTag)) {
            return false;
        }

        FilterMenuItemTag other = (FilterMenuItemTag) o;
        // Types are enum constants, so comparing by identity is enough.
        if (this.type != other.type) {
            return false;
        }

        // Null-safe equality, so two tags with null payloads and the same type are equal.
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Example: with null data the hash is the type's hash times 31; otherwise the payload's
        // hash is added to that.
        int hashCode1 = this.type.hashCode() * 31;
        Object data1 = this.data;
        return hashCode1 + (data1 == null ? 0 : data1.hashCode());
    }

    public String toString() {
        return "FilterMenuItemTag(type=" + this.type + ", data=" + this.data + ")";
    }

    public static FilterMenuItemTag copy(FilterMenuItemTag tag, FilterMenuItemType type, Object data, int n, Object o) {
        // Each set bit in n keeps the tag's own field instead of the argument: bit 1 for type, bit
        // 2 for data. With n = 2 the result uses the given type and the existing data.
        if ((n & 1) != 0) {
            type = tag.type;
        }
        if ((n & 2) != 0) {
            data = tag.data;
        }
        return tag.copy(type, data);
    }
}
