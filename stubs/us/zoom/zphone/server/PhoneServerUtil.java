// Stand-in for the native phone engine's service accessors (PhoneServerUtil): each hands out one
// of the engine's phone services from the signed-in phone module. Without the engine no phone
// module is loaded, so there is no service to hand out.
package us.zoom.zphone.server;

import us.zoom.zphone.log.RealTimeLogBean;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;

public final class PhoneServerUtil {
    private PhoneServerUtil() {
    }

    /** The engine's ring-out manager, null while no phone module is loaded. */
    public static ISIPRingOutMgrAPI getRingOutMgrApi() {
        return null;
    }

    /** Hands a log record to the engine's real-time log upload; without the engine it is not sent. */
    public static void sendRealTimeLog(RealTimeLogBean bean) {
    }

    /** The engine's call park service, null while no phone module is loaded. */
    public static IPBXParkService getParkService() {
        return null;
    }
}
