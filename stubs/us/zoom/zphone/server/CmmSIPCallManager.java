// Stand-in for the native phone engine's call manager (CmmSIPCallManager). The engine runs the
// SIP and cloud PBX service; here there is no phone service to sign in to, so the manager keeps
// the state the code reports to it (service started or stopped, the feature options the engine
// last announced) and answers from that.
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    private boolean serviceStarted;
    private String currentCallId;
    private final Map<Integer, Integer> featureOptions = new HashMap<>();
    private final Map<String, SipCall> callItems = new HashMap<>();

    public static CmmSIPCallManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onSipCallServiceStarted() {
        serviceStarted = true;
    }

    public synchronized void onSipCallServiceStopped(boolean stopped) {
        if (stopped) {
            serviceStarted = false;
            currentCallId = null;
        }
    }

    public synchronized void onUnloadSipService(int reason) {
        serviceStarted = false;
        currentCallId = null;
    }

    public synchronized boolean isSipReady() {
        return serviceStarted;
    }

    /** Whether a phone service (cloud PBX or SIP) is signed in; none is without the engine. */
    public boolean isCloudPbxAvailable() {
        return false;
    }

    public boolean isCloudPbxAvailable2() {
        return isCloudPbxAvailable();
    }

    public boolean isSipPhoneEnabled() {
        return false;
    }

    public boolean hasCallPriority(SipCall call) {
        return call != null && call.getCallPriority() > 0;
    }

    public int getCallPriorityValue(SipCall call) {
        return call == null ? 0 : call.getCallPriority();
    }

    public synchronized String getCurrentCallId() {
        return currentCallId;
    }

    /** The call item the engine holds under this id, null when there is none. */
    public synchronized SipCall getCallItem(String callId) {
        return callId == null ? null : callItems.get(callId);
    }

    /** The call item of the current call, null when there is no current call. */
    public synchronized SipCall getCurrentCall() {
        return getCallItem(currentCallId);
    }

    /** Records a call item the engine reports, so that it can be looked up by its id. */
    public synchronized void putCallItem(SipCall callItem) {
        if (callItem != null && callItem.getCallId() != null) {
            callItems.put(callItem.getCallId(), callItem);
        }
    }

    public synchronized boolean hasActiveCall() {
        return currentCallId != null;
    }

    /** Records the feature options the engine announces: action 1 turns an option on, 0 off. */
    public synchronized void applyFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (options == null) {
            return;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit option : options) {
            if (option != null) {
                featureOptions.put(option.getBit(), option.getAction());
            }
        }
    }

    public synchronized boolean isFeatureOptionOn(int bit) {
        Integer action = featureOptions.get(bit);
        return action != null && action != 0;
    }

    private android.location.Location lastCdrLocation;

    /**
     * The device's location changed (previous: the location before); the engine keeps the latest
     * one for the call records. The stand-in keeps it too.
     */
    public synchronized void notifyCdrLocationChange(android.location.Location location, android.location.Location previous) {
        lastCdrLocation = location;
    }

    public synchronized android.location.Location getLastCdrLocation() {
        return lastCdrLocation;
    }

    /**
     * The signed-in phone user is registered in India, where call records must hold the caller's
     * location. No phone user is signed in here: false.
     */
    public boolean isIndiaUser() {
        return false;
    }

    /** The phone account turned location off for its calls; no phone account here: false. */
    public boolean isLocationUnsupported() {
        return false;
    }

    /** Whether the engine still holds any phone call (another may remain when one ends). */
    public synchronized boolean hasSipCallsInSdk() {
        return !callItems.isEmpty();
    }
}
