package us.zoom.zphone.zpbx.ui.phonetab;

/**
 * Value type for the load-more row. Two items are equal exactly when their loading flags match,
 * and hashCode follows the same flag.
 */
public final class PhoneTabLoadMoreItem {
    public static final int STABLE = 0;

    private final boolean loading;

    public PhoneTabLoadMoreItem(boolean loading) {
        this.loading = loading;
    }

    // Default-argument bridge: bit 0 of mask keeps the current value.
    public static PhoneTabLoadMoreItem copy$default(PhoneTabLoadMoreItem item, boolean loading, int mask, Object marker) {

        // A set bit 0 keeps this item's flag. For example, copy$default(item(true), false, 1,
        // null) still holds true.
        return item.copy((mask & 1) != 0 ? item.loading : loading);
    }

    public final boolean getLoading() {
        return this.loading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneTabLoadMoreItem)) return false;
        PhoneTabLoadMoreItem item = (PhoneTabLoadMoreItem) o;
        return this.loading == item.loading;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.loading);
    }

    @Override
    public String toString() {
        return "PhoneTabLoadMoreItem(loading=" + this.loading + ")";
    }

    public final PhoneTabLoadMoreItem copy(boolean loading) {
        return new PhoneTabLoadMoreItem(loading);
    }

    public final boolean component1() {
        return this.loading;
    }
}
