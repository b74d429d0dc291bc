package us.zoom.zapp.onzoom;

import androidx.annotation.Nullable;

/**
 * Holds the logic of the events lobby page (ZmOnZoomFragment) while the page exists, so its title
 * bars and the events list can minimize, show or remove it. Null while no lobby is open.
 */
public final class OnZoomLogicHolder {

    @Nullable
    private static OnZoomLogic logic;

    private OnZoomLogicHolder() {
    }

    @Nullable
    public static synchronized OnZoomLogic getLogic() {
        return logic;
    }

    public static synchronized void setLogic(@Nullable OnZoomLogic onZoomLogic) {
        logic = onZoomLogic;
    }

    /** Clears the held logic only when it is still the given one (a newer lobby may have replaced it). */
    public static synchronized void clearLogic(@Nullable OnZoomLogic onZoomLogic) {
        if (logic == onZoomLogic) {
            logic = null;
        }
    }
}
