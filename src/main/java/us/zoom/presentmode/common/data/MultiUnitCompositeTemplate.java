/*
 * Holds a composite template as a version, a float ratio and a list of unit records, with the list
 * kept exactly as passed in. Getter pairs such as getVersion and getVersionNumber read the same
 * field. equals and hashCode cover all three fields, and copy and copy$default build altered
 * instances.
 */
package us.zoom.presentmode.common.data;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MultiUnitCompositeTemplate {
    public static final int STABLE = 8;
    private final int version;
    private final float ratio;
    private final List<UnitStructData> units;

    public MultiUnitCompositeTemplate(int version, float ratio, List<UnitStructData> units) {
        this.version = version;
        this.ratio = ratio;
        this.units = units;
    }

    public int getVersion() {
        return this.version;
    }

    public int getVersionNumber() {
        return version;
    }

    public float getRatio() {
        return this.ratio;
    }

    public float getRatioValue() {
        return ratio;
    }

    public List<UnitStructData> getUnits() {
        return this.units;
    }

    public List<UnitStructData> getUnitList() {
        return units;
    }

    @Override
    public String toString() {
        return "[MultiUnitCompositeTemplate] version:" + this.version + ", ratio:" + this.ratio + ", units:" + this.units;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three fields that equals compares, boxing version and ratio
        // first.
        return Objects.hash(new Object[]{this.version, this.ratio, this.units});
    }

    @Override
    public boolean equals(Object other) {
        // The unit lists are compared through Intrinsics.areEqual, so two null lists count as
        // equal and a null list never equals a non-null one.
        return other instanceof MultiUnitCompositeTemplate && this.version == ((MultiUnitCompositeTemplate) other).version && this.ratio == ((MultiUnitCompositeTemplate) other).ratio && Intrinsics.areEqual(this.units, ((MultiUnitCompositeTemplate) other).units);
    }

    public final MultiUnitCompositeTemplate copy(
            int version,
            float ratio,
            List<UnitStructData> units
    ) {
        return new MultiUnitCompositeTemplate(version, ratio, units);
    }

    public static MultiUnitCompositeTemplate copy$default(
            MultiUnitCompositeTemplate template,
            int newVersion,
            float newRatio,
            List newUnits,
            int mask,
            Object marker
    ) {
        // Each set mask bit keeps one existing field: bit 1 keeps version, bit 2 keeps ratio, bit
        // 4 keeps units. For example, mask 5 keeps version and units and takes newRatio.
        int version = (mask & 1) != 0 ? template.version : newVersion;
        float ratio = (mask & 2) != 0 ? template.ratio : newRatio;
        List units = (mask & 4) != 0 ? template.units : newUnits;
        return template.copy(version, ratio, units);
    }
}
