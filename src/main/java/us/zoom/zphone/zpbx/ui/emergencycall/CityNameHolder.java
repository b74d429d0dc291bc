package us.zoom.zphone.zpbx.ui.emergencycall;

/**
 * Base of the location beans; holds the name shown for the country, state or city entry.
 */
public class CityNameHolder {
    public static final int NO_FLAGS = 0;
    /**
     * The field is named cityName but also holds the state and country names passed by subclasses.
     */
    private final String cityName;

    public CityNameHolder(String cityName) {
        this.cityName = cityName;
    }

    public final String getName() {
        return this.cityName;
    }
}
