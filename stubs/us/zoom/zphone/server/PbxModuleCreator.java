// Stand-in for the native phone engine's module creator (ISIPModuleCreator) as the PBX module's
// source: the engine makes the cloud PBX module once and hands out that one instance. Without the
// engine the one module (the IPBXModule stand-in, which keeps the call history, voicemails and the
// other services' state) is made on the first ask and handed out from then on.
package us.zoom.zphone.server;

import us.zoom.zphone.zpbx.server.IPBXModule;

public class PbxModuleCreator {
    private static final PbxModuleCreator INSTANCE = new PbxModuleCreator();

    private IPBXModule pbxModule;

    public static PbxModuleCreator getInstance() {
        return INSTANCE;
    }

    /** The cloud PBX module; none while the account has no cloud PBX service. */
    public synchronized IPBXModule getPbxModule() {
        if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
            return null;
        }
        if (pbxModule == null) {
            pbxModule = new IPBXModule(1L);
        }
        return pbxModule;
    }
}
