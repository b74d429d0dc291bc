// Stand-in for the native phone engine's cloud PBX call service (IPBXCallService): a wrapper of
// the service's native handle, which the PBX module hands out.
package us.zoom.zphone.zpbx.server;

import us.zoom.zphone.server.ICallService;

public class IPBXCallService extends ICallService {
    public IPBXCallService(long nativeHandle) {
        super(nativeHandle);
    }
}
