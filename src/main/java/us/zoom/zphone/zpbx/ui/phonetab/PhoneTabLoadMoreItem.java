/*
 * Holds a single loading flag for the load-more row. It cannot be changed after creation, and
 * equals and hashCode depend only on the flag, so any two instances with the same flag are equal.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

public final class PhoneTabLoadMoreItem {
    public static final int STABLE = 0;

    private final boolean loading;

    public PhoneTabLoadMoreItem(boolean loading) {
        this.loading = loading;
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

    /**
     * The result depends only on the argument, so copy(true) equals new PhoneTabLoadMoreItem(true)
     * whatever this item holds.
     */
    public final PhoneTabLoadMoreItem copy(boolean loading) {
        return new PhoneTabLoadMoreItem(loading);
    }

    public final boolean component1() {
        return this.loading;
    }
}
