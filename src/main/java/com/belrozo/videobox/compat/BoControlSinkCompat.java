/*
 * Adapts the meeting SDK's BO observable to ZmBOControlSink. A single instance observes the
 * container's BO observable, and each override passes its arguments unchanged, in the order
 * received, to one fixed method of the ZmBOControlSink singleton. Nothing is filtered or stored
 * here. registerSink must run before any event arrives, and unregisterSink stops delivery. Each
 * pairing of callback to target method is written out in its override, so changing one means
 * checking the target method's parameter order.
 */
package com.belrozo.videobox.compat;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.observer.SinkObserver;
import us.zoom.feature.newbo.ZmBOControlSink;

public final class BoControlSinkCompat implements SinkObserver {
    public static final int ZERO = 0;

    /**
     * Eager singleton with a private constructor. registerSink and unregisterSink pass this same
     * instance, so unobserve matches the earlier observe.
     */
    public static final @NotNull BoControlSinkCompat INSTANCE = new BoControlSinkCompat();

    private BoControlSinkCompat() {
    }

    public final void registerSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getBoObservable().observe(this);
    }

    public final void unregisterSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getBoObservable().unobserve(this);
    }

    @Override
    public void onStarted() {
        // The target singleton is looked up on each event rather than held in a field, so
        // whichever instance getsInstance returns at that moment receives it.
        ZmBOControlSink.getsInstance().onBOListReady();
    }

    @Override
    public void onDataTriple(@NonNull byte[] bytes, @NonNull byte[] bytes1, @NonNull byte[] bytes2) {
        // The three arrays keep their positions; no copy or check is made here.
        ZmBOControlSink.getsInstance().onBORoomUpdate(bytes, bytes1, bytes2);
    }

    @Override
    public void onCountChanged(long l, boolean flag) {
        // Every long-plus-flag callback in this class forwards the pair in the same order, each to
        // a different target method.
        ZmBOControlSink.getsInstance().onApplyDraftConfig(l,flag);
    }

    @Override
    public void onDetailChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onRemoveBO(l,flag);
    }

    @Override
    public void onBytesReceived(byte[] bytes) {
        ZmBOControlSink.getsInstance().onBOUserUpdate(bytes);
    }

    @Override
    public void onStateChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onClearAll(l,flag);
    }

    @Override
    public void onIntPair(int i, int i1) {
        // Both ints are passed through in the order received.
        ZmBOControlSink.getsInstance().onBOStatusChanged(i,i1);
    }

    @Override
    public void onBufferUpdate(byte[] bytes) {
        ZmBOControlSink.getsInstance().onBORoomAttrUpdate(bytes);
    }

    @Override
    public void onFlagUpdate(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onSetRoomUserLimits(l,flag);
    }

    @Override
    public void onLoaded(boolean flag) {
        ZmBOControlSink.getsInstance().onStart(flag);
    }

    @Override
    public void onVisibilityChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onApplyBuild(l,flag);
    }

    @Override
    public void onLockChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onBroadcastMessage(l,flag);
    }

    @Override
    public void onPauseChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onCreateBO(l,flag);
    }

    @Override
    public void onToggle(boolean flag) {
        ZmBOControlSink.getsInstance().onStop(flag);
    }

    @Override
    public void onPairUpdate(long l, long l1) {
        // Two longs, passed in the order received; onRangeChange below does the same.
        ZmBOControlSink.getsInstance().onRecvJoinBONotify(l,l1);
    }

    @Override
    public void onRangeChange(long l, long l1) {
        ZmBOControlSink.getsInstance().onRecvLeaveBONotify(l,l1);
    }

    @Override
    public void onEnabledChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onMoveUserToBO(l,flag);
    }

    @Override
    public void onEnableChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onBroadcastMessageToBO(l,flag);
    }

    @Override
    public void onJoinChanged(boolean flag) {
        ZmBOControlSink.getsInstance().onReachParticipantLimits(flag);
    }

    @Override
    public void onBindChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onRenameBO(l,flag);
    }

    @Override
    public void onNamedEvent(@NonNull String s, long l) {
        // The string goes first here to match the target's parameter order.
        ZmBOControlSink.getsInstance().onBOMessage(s,l);
    }

    @Override
    public void onFlagsTriple(boolean flag, boolean flag1, boolean flag2) {
        ZmBOControlSink.getsInstance().onControlChanged(flag,flag1,flag2);
    }

    @Override
    public void onDataPair(byte[] bytes, byte[] bytes1) {
        ZmBOControlSink.getsInstance().onBOConfigsChanged(bytes,bytes1);
    }

    @Override
    public void onIdChanged(long l, boolean flag) {
        ZmBOControlSink.getsInstance().onMoveUserToMainSession(l,flag);
    }

    @Override
    public void onData(@NonNull byte[] bytes) {
        ZmBOControlSink.getsInstance().onInMainSessionStateChanged(bytes);
    }

    @Override
    public void onNamedRange(long l, long l1, @NonNull String s) {
        // Here the string goes last, after both longs, again following the target method's
        // signature.
        ZmBOControlSink.getsInstance().onRecvHelpRequest(l,l1,s);
    }

}
