/*
 * Receives breakout-room control callbacks on one shared instance, logs each call with its scalar
 * arguments, and forwards the arguments to observers through an internal SinkDispatcher. Each
 * callback builds a Function1 that calls one SinkObserver method with the arguments unchanged.
 * dispatchToObservers then hands that function to the dispatcher. observe and unobserve register
 * and remove observers on that same dispatcher, so an observer only receives callbacks dispatched
 * after it is registered. The observer method names differ from the callback names, so the mapping
 * written inside each callback is the only link between them.
 */
package us.zoom.component.sdk.meetingsdk.sink.bo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.observer.SinkObserver;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.core.helper.LogHelper;

/* Forwards breakout room control callbacks to the registered observers. */
public final class ZmBOControlSink
implements ObservableSink<SinkObserver> {
    public static final int $stable = 8;
    /**
     * The single instance; with the constructor private, every callback and every observer
     * registration goes through this object and its one dispatcher.
     */
    public static final ZmBOControlSink INSTANCE = new ZmBOControlSink();
    /**
     * Log tag shared by every callback's log line.
     */
    private static final String TAG = "ZmBOControlSink";
    /**
     * All three ObservableSink methods forward to this dispatcher, so it holds the sink's only
     * mutable state: the observers.
     */
    private final SinkDispatcher<SinkObserver> delegate = new SinkDispatcher<SinkObserver>("BOControlSink");

    /**
     * Private so no second sink with its own observer set can be created.
     */
    private ZmBOControlSink() {
    }

    /**
     * Logs first, then dispatches, so the log line appears even when no observer is registered.
     * For nReqID=5 and bOK=false it logs "OnApplyBuild called, nReqID=5, bOK=false" and then calls
     * onVisibilityChanged(5, false).
     */
    public final void OnApplyBuild(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnApplyBuild called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        // The anonymous function captures the final parameters; it returns Unit.INSTANCE because
        // Function1 must return a value, and this value carries no meaning.
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onVisibilityChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same pattern as OnApplyBuild, but the request id and flag go to onCountChanged.
     */
    public final void OnApplyDraftConfig(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnApplyDraftConfig called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onCountChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The two arrays are neither logged, copied nor decoded here; observers get the same
     * references in old-then-new order through onDataPair.
     */
    public final void OnBOConfigsChanged(final byte[] oldConfigsBytes, final byte[] newConfigsBytes) {
        LogHelper.log(TAG, "OnBOConfigsChanged called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onDataPair(oldConfigsBytes, newConfigsBytes);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * No arguments need capturing, so the shared stateless OnBOListReadyCallback is reused instead
     * of allocating a new function per call.
     */
    public final void OnBOListReady() {
        LogHelper.log(TAG, "OnBOListReady called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)OnBOListReadyCallback.INSTANCE);
    }

    /**
     * The full message text is written into the log line before it is forwarded with the sender id
     * to onNamedEvent.
     */
    public final void OnBOMessage(final String strMsg, final long nUniqueIDWhoSend) {
        LogHelper.log(TAG, "OnBOMessage called, strMsg=" + strMsg + ", nUniqueIDWhoSend=" + nUniqueIDWhoSend, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onNamedEvent(strMsg, nUniqueIDWhoSend);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The room bytes are passed through untouched to onBufferUpdate; only the method name is
     * logged.
     */
    public final void OnBORoomAttrUpdate(final byte[] roomBytes) {
        LogHelper.log(TAG, "OnBORoomAttrUpdate called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onBufferUpdate(roomBytes);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The add, modify and remove arrays keep their positions in onDataTriple; since all three have
     * the same type, swapping two here would still compile but would give observers the wrong
     * data.
     */
    public final void OnBORoomUpdate(final byte[] addBytes, final byte[] modifyBytes, final byte[] removeBytes) {
        LogHelper.log(TAG, "OnBORoomUpdate called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onDataTriple(addBytes, modifyBytes, removeBytes);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Status values are passed without any range check; oldStatus=1 and newStatus=2 reach
     * observers as onIntPair(1, 2).
     */
    public final void OnBOStatusChanged(final int oldStatus, final int newStatus) {
        LogHelper.log(TAG, "OnBOStatusChanged called, oldStatus=" + oldStatus + ", newStatus=" + newStatus, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onIntPair(oldStatus, newStatus);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Forwards the update bytes unchanged to onBytesReceived.
     */
    public final void OnBOUserUpdate(final byte[] updateInfoBytes) {
        LogHelper.log(TAG, "OnBOUserUpdate called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onBytesReceived(updateInfoBytes);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onLockChanged.
     */
    public final void OnBroadcastMessage(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnBroadcastMessage called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onLockChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Goes to onEnableChanged, which is a different observer method from the onEnabledChanged used
     * by OnMoveUserToBO.
     */
    public final void OnBroadcastMessageToBO(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnBroadcastMessageToBO called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onEnableChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onStateChanged.
     */
    public final void OnClearAll(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnClearAll called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onStateChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * All three flags are logged and passed in the same order to onFlagsTriple; since they share
     * one type, a reordering would not be caught by the compiler.
     */
    public final void OnControlChanged(final boolean bHasOld, final boolean bOldCan, final boolean bNewCan) {
        LogHelper.log(TAG, "OnControlChanged called, bHasOld=" + bHasOld + ", bOldCan=" + bOldCan + ", bNewCan=" + bNewCan, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onFlagsTriple(bHasOld, bOldCan, bNewCan);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onPauseChanged.
     */
    public final void OnCreateBO(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnCreateBO called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onPauseChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The change bytes are forwarded to onData without being logged.
     */
    public final void OnInMainSessionStateChanged(final byte[] changeBytes) {
        LogHelper.log(TAG, "OnInMainSessionStateChanged called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onData(changeBytes);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Goes to onEnabledChanged; see OnBroadcastMessageToBO for the similarly named method.
     */
    public final void OnMoveUserToBO(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnMoveUserToBO called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onEnabledChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onIdChanged.
     */
    public final void OnMoveUserToMainSession(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnMoveUserToMainSession called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onIdChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Unlike the other boolean callbacks, the log line leaves out bReach; the value still reaches
     * observers through onJoinChanged.
     */
    public final void OnReachParticipantLimits(final boolean bReach) {
        LogHelper.log(TAG, "OnReachParticipantLimits called", new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onJoinChanged(bReach);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The log separates fields with spaces rather than commas; joinIndex, roomId and screenName
     * keep this order in onNamedRange.
     */
    public final void OnRecvHelpRequest(final long joinIndex, final long roomId, final String screenName) {
        LogHelper.log(TAG, "OnRecvHelpRequest called joinIndex=" + joinIndex + " roomId=" + roomId + " screenName=" + screenName, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onNamedRange(joinIndex, roomId, screenName);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Room id and sponsor id go to onPairUpdate; OnRecvLeaveBONotify has the same signature but
     * targets onRangeChange.
     */
    public final void OnRecvJoinBONotify(final long nRoomID, final long nSponsorUniqueID) {
        LogHelper.log(TAG, "OnRecvJoinBONotify called, nRoomID=" + nRoomID + ", nSponsorUniqueID=" + nSponsorUniqueID, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onPairUpdate(nRoomID, nSponsorUniqueID);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Room id and sponsor id go to onRangeChange, in the same order as the join notification.
     */
    public final void OnRecvLeaveBONotify(final long nRoomID, final long nSponsorUniqueID) {
        LogHelper.log(TAG, "OnRecvLeaveBONotify called, nRoomID=" + nRoomID + ", nSponsorUniqueID=" + nSponsorUniqueID, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onRangeChange(nRoomID, nSponsorUniqueID);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onDetailChanged.
     */
    public final void OnRemoveBO(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnRemoveBO called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onDetailChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onBindChanged.
     */
    public final void OnRenameBO(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnRenameBO called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onBindChanged(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Request id and success flag go to onFlagUpdate.
     */
    public final void OnSetRoomUserLimits(final long nReqID, final boolean bOK) {
        LogHelper.log(TAG, "OnSetRoomUserLimits called, nReqID=" + nReqID + ", bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onFlagUpdate(nReqID, bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only a success flag is reported here, with no request id; it goes to onLoaded.
     */
    public final void OnStart(final boolean bOK) {
        LogHelper.log(TAG, "OnStart called, bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onLoaded(bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only a success flag is reported here, with no request id; it goes to onToggle.
     */
    public final void OnStop(final boolean bOK) {
        LogHelper.log(TAG, "OnStop called, bOK=" + bOK, new Object[0]);
        this.dispatchToObservers((Function1<? super SinkObserver, Unit>)new Function1<SinkObserver, Unit>(){

            @Override
            public Unit invoke(SinkObserver sinkObserver) {
                sinkObserver.onToggle(bOK);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Every callback above funnels through this method, so adding behavior here, such as
     * filtering, affects all of them at once.
     */
    @Override
    public void dispatchToObservers(Function1<? super SinkObserver, Unit> function1) {
        this.delegate.dispatchToObservers(function1);
    }

    /**
     * Registration is delegated, so duplicate or repeated registrations follow the dispatcher's
     * rules, not this class's.
     */
    @Override
    public void observe(SinkObserver observer) {
        this.delegate.observe(observer);
    }

    /**
     * Removal is likewise delegated; this class keeps no copy of the observer list to update.
     */
    @Override
    public void unobserve(SinkObserver observer) {
        this.delegate.unobserve(observer);
    }

    /**
     * Stateless function used by OnBOListReady; because it captures nothing, one shared instance
     * can serve every call.
     */
    static final class OnBOListReadyCallback
    implements Function1<SinkObserver, Unit> {
        static final OnBOListReadyCallback INSTANCE;

        static {
            // Created eagerly when the nested class is initialized, so INSTANCE is set before
            // OnBOListReady first reads it.
            INSTANCE = new OnBOListReadyCallback();
        }

        @Override
        public Unit invoke(SinkObserver sinkObserver) {
            // The list-ready event maps to onStarted, not to any method with "list" in its name.
            sinkObserver.onStarted();
            return Unit.INSTANCE;
        }
    }

}
