/*
 * Stand-in for the engine's OnZoom (Zoom Events lobby) app, a Zoom App whose body lives in the engine's libraries, which
 * can't be had. No feature bit turns the stand-in on (its bit is the engine's), so it stays off. With no lobby, the
 * lobby's user is nobody, and the events page's info requests go nowhere.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.internal.app.base.ZappBaseApp;

public class ZmOnZoomApp extends ZappBaseApp {

    @Override
    public int featureFlag() {
        return 0;
    }

    @Override
    public String getTag() {
        return "ZmOnZoomApp";
    }

    /** Whether the user who opened the lobby is the one signed in to the client. */
    public boolean isLobbyUserIdSameAsLoginUserId() {
        return false;
    }

    /** Tells the lobby page the user asked for the hybrid event's info (data: the page's request, empty when none). */
    public void onHybridInfoEvent(String data) {
        LogHelper.info("ZmOnZoomApp", "onHybridInfoEvent => no engine");
    }

    /** The address of the events lobby the user is in; the lobby is joined in the engine, so none here: null. */
    public String getCurrentLobbyUrl() {
        return null;
    }

    /** Tells the lobby page a hybrid event's QR code was scanned (url: its request address, null when the scan joined). */
    public void onHybridScanQrCode(String url) {
        LogHelper.info("ZmOnZoomApp", "onHybridScanQrCode => no engine");
    }

    /** Ends the lobby page the engine keeps open; the stand-in keeps none, so none ends. */
    public void makeZEForceFinished() {
        LogHelper.info("ZmOnZoomApp", "makeZEForceFinished => no engine");
    }
}
