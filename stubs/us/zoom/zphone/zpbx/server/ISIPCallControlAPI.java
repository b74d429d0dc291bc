// Stand-in for the native phone engine's call control API (ISIPCallControlAPI): the grants by which
// other apps may place and control calls on the user's phone line. The engine keeps the grants;
// PhoneServerUtil hands this API out only while a phone module is loaded, so without the engine it
// is never handed out. Here it keeps the grants the user gives and answers from them; the
// responses meant for the controlling apps go nowhere, as no app is connected.
package us.zoom.zphone.zpbx.server;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.zpbx.BlindTransferResponse;
import us.zoom.zphone.zpbx.CallControlPreference;
import us.zoom.zphone.zpbx.CompleteWarmTransferResponse;
import us.zoom.zphone.zpbx.ConferenceNotification;
import us.zoom.zphone.zpbx.DirectCallResponseBase;
import us.zoom.zphone.zpbx.StartConferenceResponse;
import us.zoom.zphone.zpbx.StartWarmTransferResponse;
import us.zoom.zphone.zpbx.TransferToVoicemailBean;

public class ISIPCallControlAPI {

    private final List<CallControlPreference> grants = new ArrayList<>();

    /** The apps' call control grants, in the engine's order. */
    public synchronized List<CallControlPreference> getCallControls() {
        return new ArrayList<>(grants);
    }

    /** The user's phone number the grants apply to; null when the engine has none. */
    public String getUserPhoneNumber() {
        return null;
    }

    /** The state of the app's grant (CallControlPreference.getState: 1 granted, 2 denied, 3 expired); 0 when it has none. */
    public synchronized int getCallControlStatus(String appId) {
        for (CallControlPreference grant : grants) {
            if (appId != null && appId.equals(grant.getAppId())) {
                return grant.getState();
            }
        }
        return 0;
    }

    /** The user's answer to an app's request (traceId): allowed or not, for duration ms from now. */
    public synchronized void sendCallControlResult(String appId, String appName, boolean allow, long duration, String traceId) {
        CallControlPreference grant = null;
        for (CallControlPreference g : grants) {
            if (appId != null && appId.equals(g.getAppId())) {
                grant = g;
                break;
            }
        }
        if (grant == null) {
            grant = new CallControlPreference(appName, appId);
            grants.add(grant);
        }
        grant.start(allow, duration);
    }

    /** The page that explains call control by other apps; the engine has it from the phone service, none here. */
    public String getHelpUrl() {
        return null;
    }

    /** The responses to the controlling app's commands. */
    public void sendCallControlResponse(StartWarmTransferResponse response) {
    }

    public void sendCallControlResponse(CompleteWarmTransferResponse response) {
    }

    public void sendCallControlResponse(BlindTransferResponse response) {
    }

    public void sendCallControlResponse(TransferToVoicemailBean response) {
    }

    public void sendCallControlResponse(StartConferenceResponse response) {
    }

    public void sendCancelWarmTransferResponse(DirectCallResponseBase response) {
    }

    public void sendLeaveConferenceResponse(DirectCallResponseBase response) {
    }

    public void sendConferenceCallStatus(ConferenceNotification notification) {
    }

    /** Unregisters the engine's call control sink, and releases the API. */
    public void unregisterSink() {
    }

    public void release() {
    }
}
