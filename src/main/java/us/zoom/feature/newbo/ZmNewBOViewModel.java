package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.newbo.model.BOBroadMessage;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.model.BoHelpRequest;
import us.zoom.feature.newbo.model.BoJoinLeaveData;
import us.zoom.libtools.lifecycle.LiveDataCompat;

/**
 * The new breakout rooms' events of one conference activity, as live data: BoUiProxy turns them
 * into dialogs, the room list and the start-request dialog refresh from them. ZmNewBOMgr forwards
 * the conference's breakout events here; the UI posts its own requests (end all rooms, ask for
 * help, pick a room) the same way.
 */
public class ZmNewBOViewModel extends ViewModel implements DefaultLifecycleObserver {

    private static final String TAG = "ZmNewBOViewModel";

    private final LiveDataCompat<Boolean> showBoRoomSelect = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> joinAssignedRoom = new LiveDataCompat<>();
    private final LiveDataCompat<BOBroadMessage> boMessage = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> boConfReady = new LiveDataCompat<>();
    private final LiveDataCompat<BoJoinLeaveData> recvJoinBoNotify = new LiveDataCompat<>();
    private final LiveDataCompat<BoJoinLeaveData> recvLeaveBoNotify = new LiveDataCompat<>();
    private final LiveDataCompat<Integer> boStatus = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> leaveBoInBo = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> clearBoUiState = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> closeAllBoUi = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> endAllBo = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> onStop = new LiveDataCompat<>();
    private final LiveDataCompat<BoJoinLeaveData> signDisclaimer = new LiveDataCompat<>();
    private final LiveDataCompat<BORoomUpdate> boRoomUpdate = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> boListUpdate = new LiveDataCompat<>();
    private final LiveDataCompat<BORoom> boRoomAttrUpdate = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> reachParticipantsLimit = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> boRoomTimerUpdate = new LiveDataCompat<>();
    private final LiveDataCompat<Boolean> requestForHelp = new LiveDataCompat<>();
    private final LiveDataCompat<BoHelpRequest> recvHelpRequest = new LiveDataCompat<>();
    private final LiveDataCompat<Integer> showAskForHelpTip = new LiveDataCompat<>();

    /** Between onStart() and onStop(): the breakout rooms are running for this activity. */
    private boolean active;

    /** The user asks to pick a breakout room from the list. */
    public MutableLiveData<Boolean> getShowBoRoomSelect() {
        return showBoRoomSelect;
    }

    /** The user asks to join the room the host assigned. */
    public MutableLiveData<Boolean> getJoinAssignedRoom() {
        return joinAssignedRoom;
    }

    /** A message broadcast to every room. */
    public MutableLiveData<BOBroadMessage> getBOMessage() {
        return boMessage;
    }

    /** The conference of the room (or of the main session, back from a room) is ready. */
    public MutableLiveData<Boolean> getBOConfReady() {
        return boConfReady;
    }

    /** Somebody (the host: user 0) invites the user to join a room. */
    public MutableLiveData<BoJoinLeaveData> getRecvJoinBoNotify() {
        return recvJoinBoNotify;
    }

    /** Somebody (the host: user 0) invites the user back to the main session. */
    public MutableLiveData<BoJoinLeaveData> getRecvLeaveBoNotify() {
        return recvLeaveBoNotify;
    }

    /** The status code of the breakout rooms (3: closing, 0: none). */
    public MutableLiveData<Integer> getBoStatus() {
        return boStatus;
    }

    /** The rooms close while the user is in one: the leave countdown starts. */
    public MutableLiveData<Boolean> getLeaveBoInBo() {
        return leaveBoInBo;
    }

    /** The breakout UI is to be reset: timers stopped, dialogs closed. */
    public MutableLiveData<Boolean> getClearBoUiState() {
        return clearBoUiState;
    }

    /** Every breakout dialog is to be closed. */
    public MutableLiveData<Boolean> getCloseAllBoUi() {
        return closeAllBoUi;
    }

    /** The host asks to close all rooms. */
    public MutableLiveData<Boolean> getEndAllBo() {
        return endAllBo;
    }

    /** The engine's answer to stopping the rooms: whether it succeeded. */
    public MutableLiveData<Boolean> getOnStop() {
        return onStop;
    }

    /** A view-only attendee is to agree to the webinar's breakout disclaimer before joining the room. */
    public MutableLiveData<BoJoinLeaveData> getSignDisclaimer() {
        return signDisclaimer;
    }

    /** Rooms were removed, modified or added. */
    public MutableLiveData<BORoomUpdate> getBoRoomUpdate() {
        return boRoomUpdate;
    }

    /** The room list changed and is to be loaded again. */
    public MutableLiveData<Boolean> getBoListUpdate() {
        return boListUpdate;
    }

    /** The attributes (name, user count) of one room changed. */
    public MutableLiveData<BORoom> getBORoomAttrUpdate() {
        return boRoomAttrUpdate;
    }

    /** Whether the rooms hold as many participants as they may. */
    public MutableLiveData<Boolean> getReachParticipantsLimit() {
        return reachParticipantsLimit;
    }

    /** The rooms' time is up. */
    public MutableLiveData<Boolean> getBoRoomTimerUpdate() {
        return boRoomTimerUpdate;
    }

    /** The user in a room asks the host for help. */
    public MutableLiveData<Boolean> getRequestForHelp() {
        return requestForHelp;
    }

    /** The host receives a request for help from a room. */
    public MutableLiveData<BoHelpRequest> getRecvHelpRequest() {
        return recvHelpRequest;
    }

    /** The answer to a request for help, by type (2: the host is already in the room). */
    public MutableLiveData<Integer> getShowAskForHelpTip() {
        return showAskForHelpTip;
    }

    public boolean isActive() {
        return active;
    }

    /** The breakout rooms started. */
    public void onStart() {
        LogHelper.log(TAG, "onStart", new Object[0]);
        active = true;
    }

    /** The rooms' time is up (BoUiProxy's remaining-time ticker reached 0). */
    public void onResume() {
        LogHelper.log(TAG, "onResume: time up", new Object[0]);
        boRoomTimerUpdate.setValue(Boolean.TRUE);
    }

    /** The breakout rooms stopped. */
    public void onStop() {
        LogHelper.log(TAG, "onStop", new Object[0]);
        active = false;
    }

    /** The conference ended: the breakout UI is reset. */
    public void onDestroy() {
        LogHelper.log(TAG, "onDestroy", new Object[0]);
        active = false;
        clearBoUiState.setValue(Boolean.TRUE);
    }

    /** The user moved between the main session and a room: the room list is read again and the new conference is ready. */
    public void onConfInstChanged() {
        LogHelper.log(TAG, "onConfInstChanged", new Object[0]);
        ZmNewBOMgr.getInstance().refreshBOModel();
        boConfReady.setValue(Boolean.TRUE);
    }

    /** The rooms close while the user is in one (BoUiProxy started the leave countdown). */
    public void onLeave() {
        LogHelper.log(TAG, "onLeave", new Object[0]);
        leaveBoInBo.setValue(Boolean.TRUE);
    }

    /** The conference activity went to the background: the breakout UI keeps its state (dialogs and timers stay). */
    public void onPause() {
        LogHelper.log(TAG, "onPause", new Object[0]);
    }

    /** The room list changed: it is read again, and the list and the participant limit are refreshed. */
    public void notifyBOUpdate() {
        ZmNewBOMgr.getInstance().refreshBOModel();
        BOList list = ZmNewBOMgr.getInstance().getBOModel();
        LogHelper.log(TAG, "notifyBOUpdate list==" + list, new Object[0]);
        reachParticipantsLimit.setValue(list != null && list.isReachParticipantLimits());
        boListUpdate.setValue(Boolean.TRUE);
    }

    /** The user (unique join index) invites this user to the room. */
    public void notifyBOEvent(long userId, long roomId, String roomName) {
        LogHelper.log(TAG, "notifyBOEvent userId==" + userId + " roomId==" + roomId + " roomName==" + roomName,
                new Object[0]);
        recvJoinBoNotify.setValue(new BoJoinLeaveData(roomId, userId));
    }

    /** The rooms' state changed: their duration, how many there are and the room assigned to this user. */
    public void notifyBOState(long duration, int totalRoom, long assigned) {
        LogHelper.log(TAG, "notifyBOState duration==" + duration + " totalRoom==" + totalRoom
                + " assigned==" + assigned, new Object[0]);
        notifyBOUpdate();
    }

    /** The status code of the breakout rooms changed. */
    public void notifyState(int stat) {
        LogHelper.log(TAG, "notifyState stat==" + stat, new Object[0]);
        boStatus.setValue(stat);
    }

    /** Removes every observer the owner registered on this view model's live data. */
    public void removeAllLiveDataObservers(@NonNull LifecycleOwner owner) {
        List<MutableLiveData<?>> all = Arrays.asList(showBoRoomSelect, joinAssignedRoom, boMessage, boConfReady,
                recvJoinBoNotify, recvLeaveBoNotify, boStatus, leaveBoInBo, clearBoUiState, closeAllBoUi, endAllBo,
                onStop, signDisclaimer, boRoomUpdate, boListUpdate, boRoomAttrUpdate, reachParticipantsLimit,
                boRoomTimerUpdate, requestForHelp, recvHelpRequest, showAskForHelpTip);
        for (MutableLiveData<?> liveData : all) {
            liveData.removeObservers(owner);
        }
    }
}
