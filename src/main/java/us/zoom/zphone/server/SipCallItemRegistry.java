/*
 * Keeps one process-wide map from SIP call id to a CmmSIPCallItemWrapper that holds per-call flags
 * and data: muted, transfer pending, transferring, park state and parameters, invite-to-meeting
 * state, recording, media readiness, monitor data, join requests and a list of linked ids. Most
 * mark and set methods create the wrapper on first use through getOrCreateWrapper;
 * setInviteToMeetingState and setCallParkState only update an existing entry. Clear and reset
 * methods touch only existing entries, and queries answer false or null for unknown ids. Bulk
 * resets walk every entry, and refreshCallState brings the muted flags in line with the calls
 * CmmSIPCallManager still returns. Entries leave the map only through remove or clearAll.
 */
package us.zoom.zphone.server;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.monitor.CallMonitorItem;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class SipCallItemRegistry {
    /**
     * The only instance, obtained through getInstance.
     */
    private static final SipCallItemRegistry INSTANCE = new SipCallItemRegistry();
    /**
     * Keyed by SIP call id. Being a HashMap, it iterates in unspecified order in the find and
     * release methods, and it accepts a null key.
     */
    private final HashMap<String, CmmSIPCallItemWrapper> callItems = new HashMap<>();

    private SipCallItemRegistry() {
    }

    /**
     * On a miss, creates a wrapper and stores it at once, so any wrapper returned from here is
     * already registered under sipCallId.
     */
    private CmmSIPCallItemWrapper getOrCreateWrapper(String sipCallId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
        if (wrapper == null) {
            wrapper = new CmmSIPCallItemWrapper(sipCallId);
            this.callItems.put(sipCallId, wrapper);
        }
        return wrapper;
    }

    /**
     * Reports the wrapper's transfer-pending flag; false when no entry exists.
     */
    public boolean isHeld(String sipCallId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
        return wrapper != null && wrapper.isTransferPending();
    }

    /**
     * Reads the muted flag through getWrapper, so an empty or null id gives false without a map
     * lookup.
     */
    public boolean isHeldByLookup(String sipCallId) {
        CmmSIPCallItemWrapper wrapper = getInstance().getWrapper(sipCallId);
        return wrapper != null && wrapper.isMuted();
    }

    public boolean isTransferring(String sipCallId) {
        if (TextUtils.isEmpty(sipCallId)) {
            return false;
        } else {
            CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
            return wrapper != null && wrapper.isTransferring();
        }
    }

    /**
     * Drops the whole wrapper, whereas the clear methods reset one field and keep the entry.
     */
    public void remove(String sipCallId) {
        this.callItems.remove(sipCallId);
    }

    public void clearParkParams(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setCallParkParam((CmmCallParkParamBean) null);
        }
    }

    /**
     * Stops after the first wrapper it changes. If a wrapper's own id equals sipCallId and it
     * holds linked items, all of those items are cleared. Otherwise sipCallId is removed from that
     * wrapper's item list, and the loop goes on while removeItem reports that nothing was removed.
     * Because HashMap order is unspecified, the code does not define which wrapper is changed when
     * several list the same id.
     */
    public void releaseByName(String sipCallId) {
        if (!StringUtils.isEmptyOrNull(sipCallId)) {
            Iterator<CmmSIPCallItemWrapper> iterator = this.callItems.values().iterator();

            while(iterator.hasNext()) {
                CmmSIPCallItemWrapper wrapper = iterator.next();
                if (!StringUtils.isSameString(sipCallId, wrapper.getSipCallId()) || !wrapper.hasItems()) {
                    if (wrapper.removeItem(sipCallId)) {
                        break;
                    }
                } else {
                    wrapper.clearItems();
                    break;
                }
            }

        }
    }

    public void clearMediaReady(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setMediaReady(false);
        }
    }

    /**
     * Puts the park state back to 0, the value that markCallParkState replaces with 1.
     */
    public void resetCallParkState(String jniId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(jniId);
        if (wrapper != null) {
            wrapper.setCallParkState(0);
        }
    }

    public void resetInviteToMeetingState(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setInviteToMeetingState(0);
        }
    }

    public void clearJoinRequest(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setJoinMeetingRequest((PBXJoinMeetingRequest) null);
        }
    }

    public void clearRecordingEnabled(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setRecordingEnabled(false);
        }
    }

    public void clearMonitor(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setMonitor((CallMonitorItem) null);
        }
    }

    public void clearSipPeerConnected(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setSipPeerConnected(false);
        }
    }

    public void clearTransferPending(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setTransferPending(false);
        }
    }

    public void clearMuted(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        if (wrapper != null) {
            wrapper.setMuted(false);
        }
    }

    /**
     * Runs in two passes. First, over a copy of the entries, it clears the muted flag of each
     * wrapper whose call CmmSIPCallManager no longer returns. Then, when callId names a live call,
     * it marks that call muted. For a conference of type 0 it also marks every member id, creating
     * wrappers for them as needed.
     */
    public void refreshCallState(String callId) {
        ArrayList<CmmSIPCallItemWrapper> wrappers = new ArrayList<>(this.callItems.values());
        if (!wrappers.isEmpty()) {
            Iterator<CmmSIPCallItemWrapper> it = wrappers.iterator();

            while (it.hasNext()) {
                CmmSIPCallItemWrapper wrapper = it.next();
                if (wrapper.isMuted() && CmmSIPCallManager.getInstance().getCallItem(wrapper.getSipCallId()) == null) {
                    clearMuted(wrapper.getSipCallId());
                }
            }
        }

        if (!TextUtils.isEmpty(callId)) {
            SipCall call = CmmSIPCallManager.getInstance().getCallItem(callId);
            if (call != null) {
                markMuted(callId);

                if (call.isConference()) {
                    if (call.getType() == 0) {
                        int memberCount = call.getMemberCount();

                        // Member ids are read by index from 0 to getMemberCount() - 1; a count of
                        // 0 marks only the conference call itself.
                        for (int i = 0; i < memberCount; i++) {
                            String memberId = call.getMemberId(i);
                            markMuted(memberId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores a null item or an empty call id. A second item for the same call is merged into the
     * existing monitor instead of replacing it, so the wrapper keeps a single CallMonitorItem.
     */
    public void addMonitor(String callId, CallMonitorItem item) {
        if (item != null && (android.text.TextUtils.isEmpty(callId) == false)) {
            CmmSIPCallItemWrapper wrapper = getOrCreateWrapper(callId);
            CallMonitorItem existing = wrapper.getMonitor();
            if (existing != null) {
                existing.merge(item);
            } else {
                wrapper.setMonitor(item);
            }
            this.callItems.put(callId, wrapper);
        }
    }

    /**
     * The bulk resets change every entry but leave all entries in the map.
     */
    public void resetAllCallParkStates() {
        for (CmmSIPCallItemWrapper item : this.callItems.values()) {
            item.setCallParkState(0);
        }

    }

    public void resetAllInviteToMeetingStates() {
        for (CmmSIPCallItemWrapper item : this.callItems.values()) {
            item.setInviteToMeetingState(0);
        }

    }

    public void clearAllRecordingEnabled() {
        for (CmmSIPCallItemWrapper item : this.callItems.values()) {
            item.setRecordingEnabled(false);
        }

    }

    public void clearAllTransferPending() {
        for (CmmSIPCallItemWrapper item : this.callItems.values()) {
            item.setTransferPending(false);
        }

    }

    /**
     * There is no empty-id check here, unlike markTransferring or markAutoMerge, so any id,
     * including an empty one, gets its own entry.
     */
    public void markRecordingEnabled(String callId) {
        CmmSIPCallItemWrapper wrapper = getOrCreateWrapper(callId);
        wrapper.setRecordingEnabled(true);
        this.callItems.put(callId, wrapper);
    }

    /**
     * Returns the first wrapper whose isCallParked is true, in unspecified HashMap order, or null
     * if there is none. With several parked calls, which one comes back is not defined.
     */
    public CmmSIPCallItemWrapper findParkedWrapper() {
        for (CmmSIPCallItemWrapper wrapper : this.callItems.values()) {
            if (wrapper.isCallParked()) {
                return wrapper;
            }
        }
        return null;
    }

    public CmmSIPCallItemWrapper  findInviteStartedWrapper() {

        for (CmmSIPCallItemWrapper wrapper : this.callItems.values()) {
            if (wrapper.isInviteToMeeting()) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Searches on transfer pending, the same flag that isHeld reads.
     */
    public CmmSIPCallItemWrapper findHeldWrapper() {
        for (CmmSIPCallItemWrapper wrapper : this.callItems.values()) {
            if (wrapper.isTransferPending()) {
                return wrapper;
            }
        }
        return null;
    }

    public void markMuted(String callId) {
        CmmSIPCallItemWrapper wrapper = getOrCreateWrapper(callId);
        wrapper.setMuted(true);
        this.callItems.put(callId, wrapper);
    }

    /**
     * Empty ids are ignored, so this method never creates an entry under an empty key.
     */
    public void markTransferring(String jniId) {
        if (!TextUtils.isEmpty(jniId)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(jniId);
            wrapper.setTransferring(true);
            this.callItems.put(jniId, wrapper);
        }
    }

    /**
     * Returns null for an empty or null id without a map lookup, and null for an unknown id; it
     * never creates a wrapper.
     */
    public CmmSIPCallItemWrapper getWrapper(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return this.callItems.get(str);
        }
    }

    public PBXJoinMeetingRequest getJoinRequest(String callId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(callId);
        return wrapper != null ? wrapper.getJoinMeetingRequest() : null;
    }

    public CallMonitorItem getMonitor(String str) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(str);
        return wrapper != null ? wrapper.getMonitor() : null;
    }

    /**
     * An empty or null id returns false before the lookup, as in isAutoMerge, isCanceled and
     * isTransferring.
     */
    public boolean isInviteSent(String sipCallId) {
        if (StringUtils.isEmptyOrNull(sipCallId)) {
            return false;
        } else {
            CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
            return wrapper != null && wrapper.isInviteSent();
        }
    }

    public boolean isAutoMerge(String sipCallId) {
        if (StringUtils.isEmptyOrNull(sipCallId)) {
            return false;
        } else {
            CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
            return wrapper != null && wrapper.isAutoMerge();
        }
    }

    public boolean isEnded(String jniId) {
        if (TextUtils.isEmpty(jniId)) {
            return false;
        } else {
            CmmSIPCallItemWrapper wrapper = this.callItems.get(jniId);
            return wrapper != null && wrapper.isEnded();
        }
    }

    public boolean isMediaReady(String callId) {
        CmmSIPCallItemWrapper wrapper = getInstance().getWrapper(callId);
        return wrapper != null && wrapper.isMediaReady();
    }

    public boolean isCanceled(String sipCallId) {
        if (StringUtils.isEmptyOrNull(sipCallId)) {
            return false;
        } else {
            CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
            return wrapper != null && wrapper.isCanceled();
        }
    }

    /**
     * True when sipCallId is a wrapper's own id and that wrapper has linked items, or when the id
     * appears in any wrapper's item list. For example, a wrapper under "a" holding ["b"] answers
     * true for both "a" and "b". A wrapper under "c" with no items answers false for "c".
     */
    public boolean isAnyMatch(String sipCallId) {
        if (StringUtils.isEmptyOrNull(sipCallId)) {
            return false;
        } else {
            Iterator<CmmSIPCallItemWrapper> iterator = this.callItems.values().iterator();

            CmmSIPCallItemWrapper wrapper;
            while(iterator.hasNext()) {
                wrapper = iterator.next();
                if (StringUtils.isSameString(sipCallId, wrapper.getSipCallId()) && wrapper.hasItems()) {
                    return true;
                }

                List<String> items = wrapper.getItems();
                if (items != null && items.contains(sipCallId)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Delegates to the wrapper's hasCallParkState; an unknown id gives false.
     */
    public boolean isCallParkAccepted(String callId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(callId);
        return wrapper != null && wrapper.hasCallParkState();
    }

    public boolean isPeerJoined(String callId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(callId);
        return wrapper != null && wrapper.isPeerJoined();
    }

    public boolean isRecordingEnabled(String callId) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(callId);
        return wrapper != null && wrapper.isRecordingEnabled();
    }

    /**
     * True when park parameters were stored by setParkParams and not cleared by clearParkParams;
     * the monitor item is not consulted.
     */
    public boolean hasMonitorInfo(String jniId) {
        CmmSIPCallItemWrapper wrapper = getInstance().getWrapper(jniId);
        return wrapper != null && wrapper.getCallParkParam() != null;
    }

    public boolean isSipPeerConnected(String callId) {
        CmmSIPCallItemWrapper wrapper = getInstance().getWrapper(callId);
        return wrapper != null && wrapper.isSipPeerConnected();
    }

    public static SipCallItemRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Updates only an existing entry and ignores an unknown id, unlike markInviteToMeetingState,
     * which creates the entry and sets state 1.
     */
    public void setInviteToMeetingState(String sipCallId, int status) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
        if (wrapper != null) {
            wrapper.setInviteToMeetingState(status);
        }
    }

    /**
     * Creates the entry if needed. clearMediaReady sets the flag back to false but leaves an
     * unknown id untouched.
     */
    public void markMediaReady(String jniId) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(jniId);
        wrapper.setMediaReady(true);
        this.callItems.put(jniId, wrapper);
    }

    /**
     * Creates the entry if needed and sets park state 1; resetCallParkState and
     * resetAllCallParkStates put it back to 0.
     */
    public void markCallParkState(String jniId) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(jniId);
        wrapper.setCallParkState(1);
        this.callItems.put(jniId, wrapper);
    }

    public void markInviteToMeetingState(String callId) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(callId);
        wrapper.setInviteToMeetingState(1);
        this.callItems.put(callId, wrapper);
    }

    /**
     * Stores value as the wrapper's dialed number, creating the entry for str if needed.
     */
    public void setLabel(String str, String value) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(str);
        wrapper.setDialedNumber(value);
        this.callItems.put(str, wrapper);
    }

    public void setParkParams(String jniId, CmmCallParkParamBean parkParams) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(jniId);
        wrapper.setCallParkParam(parkParams);
        this.callItems.put(jniId, wrapper);
    }

    public void markAutoMerge(String sipCallId) {
        if (!StringUtils.isEmptyOrNull(sipCallId)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(sipCallId);
            wrapper.setAutoMerge(true);
            this.callItems.put(sipCallId, wrapper);
        }
    }

    public void markSipPeerConnected(String jniId) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(jniId);
        wrapper.setSipPeerConnected(true);
        this.callItems.put(jniId, wrapper);
    }

    public void markTransferPending(String str) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(str);
        wrapper.setTransferPending(true);
        this.callItems.put(str, wrapper);
    }

    public void markInviteSent(String callId) {
        if (!StringUtils.isEmptyOrNull(callId)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(callId);
            wrapper.setInviteSent(true);
            this.callItems.put(callId, wrapper);
        }
    }

    public void setJoinRequest(String callId, PBXJoinMeetingRequest request) {
        CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(callId);
        wrapper.setJoinMeetingRequest(request);
        this.callItems.put(callId, wrapper);
    }

    public void setCallParkState(String sipCallId, int state) {
        CmmSIPCallItemWrapper wrapper = this.callItems.get(sipCallId);
        if (wrapper != null) {
            wrapper.setCallParkState(state);
        }
    }

    /**
     * Ignores empty ids; otherwise sets the ended flag that isEnded reads.
     */
    public void markActive(String callId) {
        if (!TextUtils.isEmpty(callId)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(callId);
            wrapper.setEnded(true);
            this.callItems.put(callId, wrapper);
        }
    }

    /**
     * Appends info to the linked-item list that isAnyMatch and releaseByName search; both ids must
     * be non-empty. No put is needed, because getOrCreateWrapper has already registered the
     * wrapper.
     */
    public void setValueString(String sipCallId, String info) {
        if (!StringUtils.isEmptyOrNull(sipCallId) && !StringUtils.isEmptyOrNull(info)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(sipCallId);
            wrapper.addItem(info);
        }
    }

    /**
     * Skips empty ids. Setting the flag to false still creates an entry if none existed.
     */
    public void setCanceled(String callId, boolean value) {
        if (!StringUtils.isEmptyOrNull(callId)) {
            CmmSIPCallItemWrapper wrapper = this.getOrCreateWrapper(callId);
            wrapper.setCanceled(value);
        }
    }

    /**
     * Drops every entry, so afterwards all flags read as unset and all linked lists as absent.
     */
    public void clearAll() {
        this.callItems.clear();
    }
}
