// Stand-in for the native phone engine's the phone system (PBX) module (IPBXModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpbx.server;

import us.zoom.zphone.server.IModuleBase;

public class IPBXModule extends IModuleBase {
    private final long nativeHandle;
    private final CmmBlockService blockService = new CmmBlockService();

    public IPBXModule(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** The module's call service; without the engine the module has none. */
    public IPBXCallService getPbxCallService() {
        return null;
    }

    /** The module's call park service; without the engine the module has none. */
    public IPBXParkService getParkService() {
        return null;
    }

    private final us.zoom.zphone.zpbx.efax.PBXFaxService faxService = new us.zoom.zphone.zpbx.efax.PBXFaxServiceStandIn();

    /** The module's fax service (its fax store), made with the module. */
    public us.zoom.zphone.zpbx.efax.PBXFaxService getFaxService() {
        return faxService;
    }

    /** The module's block service: the spam ratings and block sessions it keeps (no number is rated without the server). */
    public CmmBlockService getBlockService() {
        return blockService;
    }

    /** The module's emergency service; without the engine the module has none. */
    public ISIPEmergencyService getEmergencyService() {
        return null;
    }

    /** The module's AI companion manager; without the engine the module has none. */
    public ISIPAICompanionMgr getAICompanionMgr() {
        return null;
    }

    private ISIPCallRepositoryController repositoryController;

    /** The module's call repository (history, voicemails, recordings), made with the module. */
    public synchronized ISIPCallRepositoryController getRepositoryController() {
        if (repositoryController == null) {
            repositoryController = new ISIPCallRepositoryController();
        }
        return repositoryController;
    }

    /** The module's voicemail service; without the engine the module has none. */
    public CmmVoicemailService getVoicemailService() {
        return null;
    }

    /** The module's recording service; without the engine the module has none. */
    public us.zoom.zphone.zpbx.history.CmmRecordingService getRecordingService() {
        return null;
    }

    private us.zoom.zphone.zpbx.history.CmmCallLogService callLogService;

    /** The module's call log service, made with the module. */
    public synchronized us.zoom.zphone.zpbx.history.CmmCallLogService getCallLogService() {
        if (callLogService == null) {
            callLogService = new us.zoom.zphone.zpbx.history.CmmCallLogService();
        }
        return callLogService;
    }

    /** The module's app-bridge handler hub; without the engine the module has none. */
    public us.zoom.zphone.server.IPhoneAppBridgeHandlerHub getBridgeHandlerHub() {
        return null;
    }

    /** The module's push-to-talk service; without the engine the module has none. */
    public us.zoom.zphone.zpbx.ptt.IPTTService getPttService() {
        return null;
    }

    private IPBXVideomailAPI videomailApi;

    /** The module's videomail API (greetings, videomails), made with the module. */
    public synchronized IPBXVideomailAPI getVideomailApi() {
        if (videomailApi == null) {
            videomailApi = new IPBXVideomailAPI();
        }
        return videomailApi;
    }

    private IPBXCallForwardingAPI callForwardingApi;

    /** The module's call forwarding API, made with the module. */
    public synchronized IPBXCallForwardingAPI getCallForwardingApi() {
        if (callForwardingApi == null) {
            callForwardingApi = new IPBXCallForwardingAPI();
        }
        return callForwardingApi;
    }

    private ISIPCallControlAPI callControlAPI;

    /** The module's call control API (other apps' grants to control calls), made with the module. */
    public synchronized ISIPCallControlAPI getCallControlAPI() {
        if (callControlAPI == null) {
            callControlAPI = new ISIPCallControlAPI();
        }
        return callControlAPI;
    }

    private IPBXBillingAPI billingAPI;

    /** The module's billing API (billable hours of calls), made with the module. */
    public synchronized IPBXBillingAPI getBillingAPI() {
        if (billingAPI == null) {
            billingAPI = new IPBXBillingAPI();
        }
        return billingAPI;
    }
}
