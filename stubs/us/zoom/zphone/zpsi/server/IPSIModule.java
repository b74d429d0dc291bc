// Stand-in for the native phone engine's partner PBX (PSI) module base (IPSIModule): the Avaya,
// Mitel and SIP integration modules, which ISIPModuleCreator hands out once the engine created
// them. Without the engine no module is created, and a module has no services to hand out.
package us.zoom.zphone.zpsi.server;

import us.zoom.zphone.server.IModuleBase;

public class IPSIModule extends IModuleBase {
    public IPSIModule(long nativeHandle) {
        super(nativeHandle);
    }

    public IPSICallService getPsiCallService() {
        return null;
    }

    public IPSICallLogService getCallLogService() {
        return null;
    }

    /** Tells the module the user's chat presence changed (the partner line follows it). */
    public void onPresenceChanged() {
    }
}
