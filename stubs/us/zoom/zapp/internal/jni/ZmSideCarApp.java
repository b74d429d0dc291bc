/*
 * Stand-in for the engine's meeting sidecar app (apps shown beside the meeting), a Zoom App whose body lives in the engine's libraries, which
 * can't be had. No feature bit turns the stand-in on (its bit is the engine's), so it stays off.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.zapp.internal.app.base.ZappBaseApp;

public class ZmSideCarApp extends ZappBaseApp {

    @Override
    public int featureFlag() {
        return 0;
    }

    @Override
    public String getTag() {
        return "ZmSideCarApp";
    }
}
