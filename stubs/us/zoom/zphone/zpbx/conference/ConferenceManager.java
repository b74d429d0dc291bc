// Stand-in for the phone engine's conference manager (ConferenceManager): the merge-call and
// conference sinks (IMergeCallControllerListenerUI, ISIPConferenceEventSinkUI) tell it each event
// before their listeners. The engine keeps the conferences' state; here the manager keeps what it is
// told: per call the latest full participant list, whether the conference was set up, the merge
// host and the last merge result.
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConferenceManager {
    private static final ConferenceManager instance = new ConferenceManager();

    private final Map<String, List<PhoneProtos.ConferenceParticipantProto>> participants = new HashMap<>();
    private final Map<String, Integer> initResults = new HashMap<>();
    private final Map<String, String> mergeHosts = new HashMap<>();
    private final Map<String, Boolean> mergeResults = new HashMap<>();

    private ConferenceManager() {
    }

    public static ConferenceManager getInstance() {
        return instance;
    }

    /** A remote party joined or left a merged call (event, with the member when the engine gave one). */
    public void onCallRemoteMergerEvent(String callId, int event, PhoneProtos.CmmSIPCallRemoteMemberProto member, int flags) {
    }

    /** The merged call's host changed to hostId; only a successful change is kept. */
    public synchronized void onMergeCallHostChanged(boolean isOk, String callId, String hostId) {
        if (isOk && callId != null) {
            mergeHosts.put(callId, hostId);
        }
    }

    /** The result of merging calls into callId (reason: why it failed). */
    public synchronized void onMergeCallResult(boolean isSuccess, String callId, String reason) {
        if (callId != null) {
            mergeResults.put(callId, isSuccess);
        }
    }

    /** The conference of callId was set up with the given result (0: done). */
    public synchronized void onConferenceInited(String callId, int result) {
        if (callId != null) {
            initResults.put(callId, result);
        }
    }

    /** The engine replaced callId's whole participant list. */
    public synchronized void onFullPListReplaced(String callId, List<PhoneProtos.ConferenceParticipantProto> pListInfo) {
        if (callId != null) {
            participants.put(callId, pListInfo == null ? new ArrayList<>() : new ArrayList<>(pListInfo));
        }
    }

    /** Changes to a participant list; the engine applies them to the list it keeps. */
    public void onPListChanged(PhoneProtos.PListChangesProto pListChanges) {
    }

    /** The result of an action on a participant (hold, remove, ...). */
    public void onActionResult(PhoneProtos.ConferenceActionResProto actionResult) {
    }
}
