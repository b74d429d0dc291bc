/*
 * Holds the call history screen's observable state and events as LiveData pairs. Each private
 * MutableLiveData is written only through a post method and read through a matching observe
 * method, which returns the same object typed as LiveData so readers get the read-only type. Every
 * post method uses setValue, so it must be called on the main thread, and active observers are
 * notified before it returns. Most events are wrapped in LiveDataValue, while the list state and
 * the boolean flag are stored unwrapped.
 */
package us.zoom.zphone.zpbx.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.repository.other.LiveDataValue;

import androidx.lifecycle.MutableLiveData;

import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;

public final class PbxHistoryViewModel extends ViewModel {
    public static final int $stable = 8;
    /**
     * Holds a HistoryListState; it starts with no value, which isStateValid treats as invalid.
     */
    private final MutableLiveData stateFlags = new MutableLiveData();
    private final LiveData stateFlagsLive;
    private final MutableLiveData boolFlag;
    private final LiveData boolFlagLive;
    private final MutableLiveData callbackEvent;
    private final LiveData callbackEventLive;
    private final MutableLiveData infoEvent;
    private final LiveData infoEventLive;
    private final MutableLiveData intEventA;
    private final LiveData intEventALive;
    private final MutableLiveData intEventB;
    private final LiveData intEventBLive;
    private final MutableLiveData dataEvent;
    private final LiveData dataEventLive;
    private final MutableLiveData intEventC;
    private final LiveData intEventCLive;
    private final MutableLiveData intEventD;
    private final LiveData intEventDLive;
    private final MutableLiveData intEventE;
    private final LiveData intEventELive;
    private final MutableLiveData intEventF;
    private final LiveData intEventFLive;
    private final MutableLiveData typedEvent;
    private final LiveData typedEventLive;
    private final MutableLiveData intEventG;
    private final LiveData intEventGLive;

    public PbxHistoryViewModel() {
        // Each local is assigned to both the mutable field and its LiveData view, so the two
        // fields name one object.
        MutableLiveData boolFlag = new MutableLiveData();
        this.boolFlag = boolFlag;
        this.boolFlagLive = boolFlag;
        MutableLiveData callbackEvent = new MutableLiveData();
        this.callbackEvent = callbackEvent;
        this.callbackEventLive = callbackEvent;
        MutableLiveData infoEvent = new MutableLiveData();
        this.infoEvent = infoEvent;
        this.infoEventLive = infoEvent;
        MutableLiveData intEventA = new MutableLiveData();
        this.intEventA = intEventA;
        this.intEventALive = intEventA;
        MutableLiveData intEventB = new MutableLiveData();
        this.intEventB = intEventB;
        this.intEventBLive = intEventB;
        MutableLiveData dataEvent = new MutableLiveData();
        this.dataEvent = dataEvent;
        this.dataEventLive = dataEvent;
        MutableLiveData intEventC = new MutableLiveData();
        this.intEventC = intEventC;
        this.intEventCLive = intEventC;
        MutableLiveData intEventD = new MutableLiveData();
        this.intEventD = intEventD;
        this.intEventDLive = intEventD;
        MutableLiveData intEventE = new MutableLiveData();
        this.intEventE = intEventE;
        this.intEventELive = intEventE;
        MutableLiveData intEventF = new MutableLiveData();
        this.intEventF = intEventF;
        this.intEventFLive = intEventF;
        MutableLiveData typedEvent = new MutableLiveData();
        this.typedEvent = typedEvent;
        this.typedEventLive = typedEvent;
        MutableLiveData intEventG = new MutableLiveData();
        this.intEventG = intEventG;
        this.intEventGLive = intEventG;
        // Field initializers run before the constructor body, so stateFlags already exists when
        // its read-only view is taken here.
        this.stateFlagsLive = stateFlags;
    }

    public final boolean isStateValid() {
        // The cast is unchecked because the field is a raw MutableLiveData; a value of any other
        // type would throw ClassCastException.
        HistoryListState state = (HistoryListState) (stateFlags.getValue());
        // If no state has been posted yet, the result is false and nothing is dereferenced.
        return state != null ? state.isValid() : false;
    }

    public final LiveData observeStateFlags() { return stateFlagsLive; }

    public final LiveData observeBoolFlag() {
        return boolFlagLive;
    }

    public final LiveData observeCallbackEvent() {
        return callbackEventLive;
    }

    public final LiveData observeInfoEvent() {
        return infoEventLive;
    }

    public final LiveData observeIntEventA() {
        return intEventALive;
    }

    public final LiveData observeIntEventB() {
        return intEventBLive;
    }

    public final LiveData observeDataEvent() {
        return dataEventLive;
    }

    public final LiveData observeIntEventC() {
        return intEventCLive;
    }

    public final LiveData observeIntEventD() {
        return intEventDLive;
    }

    public final LiveData observeIntEventE() {
        return intEventELive;
    }

    public final LiveData observeIntEventF() {
        return intEventFLive;
    }

    public final LiveData observeTypedEvent() {
        return typedEventLive;
    }

    public final LiveData observeIntEventG() {
        return intEventGLive;
    }

    public final void postStateFlags(
            int callItemRequestMode,
            boolean hasFetchedCallLogs,
            boolean isFetchingCallLogs,
            boolean isInEditMode) {
        // Builds a fresh HistoryListState on each call, so every post replaces all four flags
        // together rather than changing one.
        stateFlags.setValue(new HistoryListState(callItemRequestMode, hasFetchedCallLogs, isFetchingCallLogs, isInEditMode));
    }

    public final void postBoolFlag(boolean value) {
        // Stored unwrapped, unlike the event channels; an observer that subscribes later receives
        // the last value again, as LiveData does for every channel.
        boolFlag.setValue(value);
    }

    public final void postCallback(int mode, CallDetailParams params) {
        // Packs mode and params into a SelectedItem, then wraps it in a LiveDataValue before
        // setting it.
        callbackEvent.setValue(new LiveDataValue(new SelectedItem(mode, params)));
    }

    public final void postInfoEvent(int requestType, String text, String str2, String str3) {
        // The four arguments go into a HistoryInfoEvent unchanged and in the same order.
        infoEvent.setValue(new LiveDataValue(new HistoryInfoEvent(requestType, text, str2, str3)));
    }

    public final void postDataEvent(int requestMode, String callId) {
        dataEvent.setValue(new LiveDataValue(new HistoryDataEvent(requestMode, callId)));
    }

    public final void postTypedEvent(int value, String info, CoverExpandType type) {
        // The three arguments become a CoverExpandEvent, which carries the CoverExpandType through
        // to observers.
        typedEvent.setValue(new LiveDataValue(new CoverExpandEvent(value, info, type)));
    }

    public final void postIntEventA(int value) {
        // Channels A to G all box their int into a LiveDataValue the same way and differ only in
        // which MutableLiveData receives it, so an observer must subscribe through the matching
        // observe method.
        intEventA.setValue(new LiveDataValue(value));
    }

    public final void postIntEventB(int value) {
        intEventB.setValue(new LiveDataValue(value));
    }

    public final void postIntEventC(int value) {
        intEventC.setValue(new LiveDataValue(value));
    }

    public final void postIntEventD(int value) {
        intEventD.setValue(new LiveDataValue(value));
    }

    public final void postIntEventE(int value) {
        intEventE.setValue(new LiveDataValue(value));
    }

    public final void postIntEventF(int value) {
        intEventF.setValue(new LiveDataValue(value));
    }

    public final void postIntEventG(int value) {
        intEventG.setValue(new LiveDataValue(value));
    }
}
