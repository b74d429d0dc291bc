/*
 * Holds the client-side state of one SIP call, keyed by a call id that is fixed at construction.
 * Most fields are plain flags that callers set and read: ended, canceled, transfer, invite, mute,
 * media, recording, auto-merge and peer connection. They are kept without synchronization or
 * checks. Two states are stored as ints and read through predicates, one for call park and one for
 * the meeting invite. An optional list of related call ids is created on first use.
 */
package us.zoom.zphone.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.monitor.CallMonitorItem;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class CmmSIPCallItemWrapper {
    private final String sipCallId;
    private boolean ended = false;
    /**
     * 0 means no park state. hasCallParkState is true for any positive value, but isCallParked is
     * true only for 2. For example, a value of 1 gives true and false.
     */
    private int callParkState;
    private boolean muted;
    private boolean mediaReady;
    private boolean transferring = false;
    private boolean transferPending;
    private boolean inviteSent = false;
    private PBXJoinMeetingRequest joinMeetingRequest;
    /**
     * Starts as an empty string instead of null, though the setter will store a null if it is
     * given one.
     */
    private String dialedNumber = "";
    private boolean canceled = false;
    /**
     * Stays null until the first addItem call, so getItems can return null on a fresh wrapper.
     */
    private List<String> items;
    private CmmCallParkParamBean callParkParam;
    // invite to meeting
    private int inviteToMeetingState;
    private boolean recordingEnabled;
    private boolean autoMerge;
    private boolean sipPeerConnected;
    private CallMonitorItem monitor;

    public CmmSIPCallItemWrapper(String sipCallId) {
        this.sipCallId = sipCallId;
    }

    public String getSipCallId() {
        return sipCallId;
    }

    /**
     * Creates the list lazily. Duplicate ids are kept, in insertion order.
     */
    public void addItem(String callId) {
        if (items == null) {
            this.items = new ArrayList<>();
        }

        this.items.add(callId);
    }

    /**
     * List.remove drops only the first matching id. Returns false when the list was never created
     * or the id is absent.
     */
    public boolean removeItem(String callId) {
        if (this.items != null) {
            return this.items.remove(callId);
        }
        return false;
    }

    /**
     * Returns the field itself, not a copy, so callers that modify it change this wrapper's state.
     */
    public List<String> getItems() {
        return this.items;
    }

    /**
     * Empties the list but keeps it allocated. hasItems returns false afterwards.
     */
    public void clearItems() {
        if (this.items != null) {
            items.clear();
        }
    }

    public boolean hasItems() {
        return !CollectionUtils.isListEmpty(items);
    }

    public boolean isInviteSent() {
        return inviteSent;
    }

    public void setInviteSent(boolean inviteSent) {
        this.inviteSent = inviteSent;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isTransferring() {
        return transferring;
    }

    public void setTransferring(boolean transferring) {
        this.transferring = transferring;
    }

    public String getDialedNumber() {
        return dialedNumber;
    }

    public void setDialedNumber(String dialedNumber) {
        this.dialedNumber = dialedNumber;
    }

    public PBXJoinMeetingRequest getJoinMeetingRequest() {
        return joinMeetingRequest;
    }

    public void setJoinMeetingRequest(PBXJoinMeetingRequest joinMeetingRequest) {
        this.joinMeetingRequest = joinMeetingRequest;
    }

    /**
     * Any positive state counts as invited, so NORMAL (1) and PEER_JOINED (2) both return true,
     * while NONE (0) returns false.
     */
    public boolean isInviteToMeeting() {
        return this.inviteToMeetingState > 0;
    }

    public void setInviteToMeetingState(int inviteToMeetingState) {
        this.inviteToMeetingState = inviteToMeetingState;
    }

    public boolean hasCallParkState() {
        return this.callParkState > 0;
    }
    public boolean isCallParked() {
        return this.callParkState == 2;
    }

    public void setCallParkState(int callParkState) {
        this.callParkState = callParkState;
    }

    public CmmCallParkParamBean getCallParkParam() {
        return callParkParam;
    }

    public void setCallParkParam(CmmCallParkParamBean callParkParam) {
        this.callParkParam = callParkParam;
    }

    public void setMonitor(CallMonitorItem monitor) {
        this.monitor = monitor;
    }

    public CallMonitorItem getMonitor() {
        return this.monitor;
    }

    public void setTransferPending(boolean transferPending) {
        this.transferPending = transferPending;
    }

    public boolean isTransferPending() {
        return transferPending;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Only PEER_JOINED matches. A NORMAL invite is true for isInviteToMeeting but false here.
     */
    public boolean isPeerJoined() {
        return this.inviteToMeetingState == InviteToMeetingState.PEER_JOINED;
    }

    public boolean isRecordingEnabled() {
        return this.recordingEnabled;
    }

    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    public void setAutoMerge(boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

    public boolean isAutoMerge() {
        return autoMerge;
    }

    public void setSipPeerConnected(boolean sipPeerConnected) {
        this.sipPeerConnected = sipPeerConnected;
    }

    public boolean isSipPeerConnected() {
        return sipPeerConnected;
    }

    public boolean isMediaReady() {
        return mediaReady;
    }

    public void setMediaReady(boolean mediaReady) {
        this.mediaReady = mediaReady;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time, so its constants are just
     * ints. setInviteToMeetingState accepts any int without checking it against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteToMeetingState {
        int NONE = 0;
        int NORMAL = 1;
        int PEER_JOINED = 2;
    }
}
