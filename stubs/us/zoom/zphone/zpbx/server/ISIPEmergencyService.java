// Stand-in for the native phone engine's emergency service, which the PBX module hands out; it
// holds the location manager that reports the device's location for emergency calls.
package us.zoom.zphone.zpbx.server;

public class ISIPEmergencyService {
    private final ISIPLocationMgr locationMgr = new ISIPLocationMgr();

    public ISIPLocationMgr getLocationMgr() {
        return locationMgr;
    }
}
