package us.zoom.business.tab;

/**
 * A tab action's data for a frontline work page: the JSON params handed on to the page.
 */
public class ParkMenuItem implements TabActionParam {

    private final String jsonParam;

    public ParkMenuItem(String jsonParam) {
        this.jsonParam = jsonParam;
    }

    public String getJsonParam() {
        return jsonParam;
    }
}
