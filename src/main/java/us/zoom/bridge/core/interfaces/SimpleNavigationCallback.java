package us.zoom.bridge.core.interfaces;

import us.zoom.bridge.core.Fiche;

/** Told how a route's navigation ended: found and opened, stopped by a check, or no page under the path. */
public abstract class SimpleNavigationCallback {

    public abstract void onFound(Fiche route);

    public abstract void onIntercept(Fiche route, Throwable throwable);

    public abstract void onLost(Fiche route);
}
