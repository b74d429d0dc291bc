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

    /**
     * Merges the other call into the host call: the host call becomes a conference (type 0: merged on
     * this device) holding its members and the other call, and the merge result is kept. False when
     * the engine holds either call no more. autoMerge: merged without the user asking; request: the
     * caller's merge request, none from the call control path.
     */
    public synchronized boolean mergeCalls(android.content.Context context, String hostCallId, String otherCallId, boolean autoMerge, Object request) {
        us.zoom.zphone.server.SipCall host = us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallItem(hostCallId);
        us.zoom.zphone.server.SipCall other = us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallItem(otherCallId);
        if (host == null || other == null || host == other) {
            return false;
        }
        List<String> members = new ArrayList<>();
        for (int i = 0; i < host.getMemberCount(); i++) {
            members.add(host.getMemberId(i));
        }
        members.add(otherCallId);
        host.setConference(0, members);
        mergeResults.put(hostCallId, true);
        return true;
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

    /**
     * The calls in the conference of info (a local call, type 0: its merged members; a line call:
     * none here, the engine keeps line conferences), in their order.
     */
    public synchronized List<String> getMemberIds(MergeCallUnitBean info) {
        List<String> ids = new ArrayList<>();
        us.zoom.zphone.server.SipCall call = info == null ? null
                : us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallItem(info.getIdValue());
        if (call != null) {
            for (int i = 0; i < call.getMemberCount(); i++) {
                ids.add(call.getMemberId(i));
            }
        }
        return ids;
    }

    /** The local calls in the conference of info (its members the call manager holds). */
    public synchronized List<String> getMembers(MergeCallUnitBean info) {
        List<String> members = new ArrayList<>();
        for (String id : getMemberIds(info)) {
            if (us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallItem(id) != null) {
                members.add(id);
            }
        }
        return members;
    }

    /** The user's other calls that can be merged into the call of info: held by the call manager, not in it yet. */
    public synchronized List<String> getMergeableMembers(MergeCallUnitBean info) {
        List<String> mergeable = new ArrayList<>();
        if (info == null) {
            return mergeable;
        }
        List<String> members = getMemberIds(info);
        for (String id : us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallList()) {
            if (!id.equals(info.getIdValue()) && !members.contains(id)) {
                mergeable.add(id);
            }
        }
        return mergeable;
    }

    /** Whether the call of param can take the other call: both are held and differ. */
    public synchronized boolean canMerge(MergeCallParamBean param) {
        if (param == null || param.getMergeCallIdValue() == null || param.getAddCallIdValue() == null
                || param.getMergeCallIdValue().equals(param.getAddCallIdValue())) {
            return false;
        }
        us.zoom.zphone.server.CmmSIPCallManager callManager = us.zoom.zphone.server.CmmSIPCallManager.getInstance();
        return callManager.getCallItem(param.getMergeCallIdValue()) != null
                && callManager.getCallItem(param.getAddCallIdValue()) != null;
    }
}
