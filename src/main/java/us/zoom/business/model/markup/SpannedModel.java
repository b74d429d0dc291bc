/*
 * Immutable value pairing a long dirty marker with a map from long keys to span beans, and it
 * compares, hashes and prints by both. The map reference is stored as given, so later changes made
 * through that map show up in equality, hashing and toString.
 */
package us.zoom.business.model.markup;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SpannedModel {
    public static final int $stable = 8;
    private final long dirty;
    private final Map<Long, SingleSpannedBean> spannedStringCollection;

    public SpannedModel(long dirty, Map<Long, SingleSpannedBean> spannedStringCollection) {
        this.dirty = dirty;
        this.spannedStringCollection = spannedStringCollection;
    }

    /**
     * Mask bit 1 keeps the source model's dirty value and bit 2 keeps its map, while a clear bit
     * takes the passed argument. Example: mask 2 with dirty 7 yields a model with dirty 7 and the
     * same map.
     */
    public static SpannedModel copy(SpannedModel spannedModel, long dirty, Map map, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            dirty = spannedModel.dirty;
        }
        if ((mask & 2) != 0) {
            map = spannedModel.spannedStringCollection;
        }
        return spannedModel.copy(dirty, map);
    }

    public final long component1() {
        return this.dirty;
    }

    public final Map<Long, SingleSpannedBean> component2() {
        return this.spannedStringCollection;
    }

    public final SpannedModel copy(long dirty, Map<Long, SingleSpannedBean> spannedStringCollection) {
        return new SpannedModel(dirty, spannedStringCollection);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpannedModel)) {
            return false;
        }
        SpannedModel spannedModel = (SpannedModel) other;
        return this.dirty == spannedModel.dirty &&
                Intrinsics.areEqual(this.spannedStringCollection, spannedModel.spannedStringCollection);
    }

    public final long getDirty() {
        return this.dirty;
    }

    public final Map<Long, SingleSpannedBean> getSpannedStringCollection() {
        return this.spannedStringCollection;
    }

    public int hashCode() {
        // Map hash plus 31 times the dirty hash, and a null map throws here. Example: dirty 2 with
        // an empty map gives 0 + 2 * 31 = 62.
        return this.spannedStringCollection.hashCode() + Long.hashCode(this.dirty) * 31;
    }

    public String toString() {
        long dirtyValue = this.dirty;
        Map<Long, SingleSpannedBean> map = this.spannedStringCollection;
        StringBuilder sb = new StringBuilder("SpannedModel(dirty=");
        sb.append(dirtyValue);
        sb.append(", spannedStringCollection=");
        sb.append(map);
        sb.append(")");
        return sb.toString();
    }
}
