// Stand-in for the native phone engine's AI companion manager (ISIPAICompanionMgr), which the PBX
// module hands out: the AI summaries of calls, the voicemail intents (topics a voicemail is
// sorted by) and the per-call AI flags. The engine syncs them with the phone service; here they
// are kept in memory as the code sets them, and nothing is generated or sent.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ISIPAICompanionMgr {
    private final Map<String, PhoneProtos.CallSummaryDetailProto> summaries = new HashMap<>();
    private final Map<String, PhoneProtos.CallSummaryShareRecipientProtoList> sharedWith = new HashMap<>();
    private final Map<String, PhoneProtos.CmmSIPCallVoicemailIntentProto> intents = new LinkedHashMap<>();
    private final Map<String, List<String>> callIntentSelections = new HashMap<>();
    private final Map<String, Boolean> callFlags = new HashMap<>();
    private boolean started;

    /** Loads the intents and summaries from the phone service; there is none here. */
    public void initialize() {
    }

    public synchronized void startCompanion() {
        started = true;
    }

    public synchronized void stopCompanion() {
        started = false;
    }

    public synchronized PhoneProtos.CallSummaryDetailProto getCallSummary(String callId) {
        return summaries.get(callId);
    }

    public synchronized void shareCallSummary(String callId, PhoneProtos.CallSummaryShareRecipientProtoList recipients) {
        sharedWith.put(callId, recipients);
    }

    public synchronized void removeCallSummary(String callId) {
        summaries.remove(callId);
        sharedWith.remove(callId);
    }

    public synchronized PhoneProtos.CmmSIPCallVoicemailIntentProtoList getVoicemailIntentList() {
        return PhoneProtos.CmmSIPCallVoicemailIntentProtoList.newBuilder().addAllIntents(intents.values()).build();
    }

    public synchronized PhoneProtos.CmmSIPCallVoicemailIntentProto getVoicemailIntent(String intentId) {
        return intents.get(intentId);
    }

    /** Adds the intent or replaces the one with its id. */
    public synchronized boolean updateIntent(PhoneProtos.CmmSIPCallVoicemailIntentProto intent) {
        if (intent == null || intent.getId().isEmpty()) {
            return false;
        }
        intents.put(intent.getId(), intent);
        return true;
    }

    public synchronized boolean deleteIntent(PhoneProtos.CmmSIPCallVoicemailIntentProto intent) {
        return intent != null && intents.remove(intent.getId()) != null;
    }

    /** Selects exactly these intents (the others are unselected). */
    public synchronized boolean applyIntentSelection(List<String> intentIds) {
        for (Map.Entry<String, PhoneProtos.CmmSIPCallVoicemailIntentProto> e : intents.entrySet()) {
            e.setValue(e.getValue().toBuilder().setIsSelected(intentIds != null && intentIds.contains(e.getKey())).build());
        }
        return true;
    }

    /** The intents chosen for one call. */
    public synchronized boolean applyIntentSelectionFor(String callId, List<String> intentIds) {
        if (callId == null) {
            return false;
        }
        callIntentSelections.put(callId, intentIds == null ? new ArrayList<>() : new ArrayList<>(intentIds));
        return true;
    }

    /** The names of these intents, comma separated, in the order kept. */
    public synchronized String buildIntentSummary(List<String> intentIds) {
        StringBuilder sb = new StringBuilder();
        for (PhoneProtos.CmmSIPCallVoicemailIntentProto intent : intents.values()) {
            if (intentIds != null && intentIds.contains(intent.getId())) {
                sb.append(sb.length() == 0 ? "" : ", ").append(intent.getName());
            }
        }
        return sb.toString();
    }

    /** Whether the AI companion is on for this call (its call flag). */
    public synchronized boolean isEnabledFor(String callId) {
        return Boolean.TRUE.equals(callFlags.get(callId));
    }

    public synchronized void setCallFlag(String callId, boolean flag) {
        callFlags.put(callId, flag);
    }

    public synchronized void updateCallFlag(String callId, boolean flag) {
        if (callId != null) {
            callFlags.put(callId, flag);
        }
    }

    /** Stops the companion on this call. */
    public synchronized void cancelCompanionCall(String callId) {
        callFlags.remove(callId);
    }

    /** Feedback on an intent's indicator; no server to send it to. */
    public void sendFeedback(String intentId, String indicatorType, String indicatorId, String reasonId) {
    }
}
