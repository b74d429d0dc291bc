/*
 * Holds a single city name built from a proto by EmergencyCallProtoMapper. The name is also passed
 * to CityNameHolder, so getName and getCityName return the same string.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import kotlin.jvm.internal.Intrinsics;

public final class CityBean extends CityNameHolder {
    public static final int NO_FLAGS = 0;

    private final String cityName;

    public final String component1() {
        return getCityName();
    }

    public final CityBean copy(String cityName) {
        return new CityBean(cityName);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the city name, compared null-safely.
        return (other instanceof CityBean) && Intrinsics.areEqual(getCityName(), ((CityBean) other).getCityName());
    }

    public final String getCityName() {
        return this.cityName;
    }

    /**
     * A null name hashes to 0 and any other name to its String hash, which matches equals
     * comparing only the name.
     */
    @Override
    public int hashCode() {
        String cityName = getCityName();
        if (cityName == null) {
            return 0;
        }
        return cityName.hashCode();
    }

    @Override
    public String toString() {
        return "CmmSIPCityBean(cityName=" + getCityName() + ")";
    }

    public CityBean(String cityName) {
        super(cityName);
        this.cityName = cityName;
    }
}
