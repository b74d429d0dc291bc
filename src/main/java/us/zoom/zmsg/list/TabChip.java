/*
 * Wraps a TabData as a filter-chip item whose equality, hash and text come entirely from that
 * data, so two chips holding equal tab data compare equal.
 */
package us.zoom.zmsg.list;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;

/**
 * Filter chip item that carries a {@link TabData}.
 */
public final class TabChip extends ZMPrismChipFilterLayout.FilterChipItem {
    public static final int DEFAULT_FLAGS = 0;
    private final TabData data;

    public TabChip(TabData data) {
        super();
        Objects.requireNonNull(data, "data");
        this.data = data;
    }

    /**
     * This is a default-argument bridge for copy: the bit with value 1 in mask means data was
     * omitted, and the chip's own data is then reused; obj is ignored.
     */
    public static TabChip copy(TabChip tabChip, TabData tabData, int mask, Object obj) {
        if ((mask & 1) != 0) {
            tabData = tabChip.data;
        }
        return tabChip.copy(tabData);
    }

    public final TabData getData() {
        return this.data;
    }

    public final TabData getTabData() {
        return this.data;
    }

    public final TabChip copy(TabData data) {
        Objects.requireNonNull(data, "data");
        return new TabChip(data);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the data.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "TabChip(data=" + this.data + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabChip)) {
            return false;
        }
        TabChip tabChip = (TabChip) obj;
        return Intrinsics.areEqual(this.data, tabChip.data);
    }
}
