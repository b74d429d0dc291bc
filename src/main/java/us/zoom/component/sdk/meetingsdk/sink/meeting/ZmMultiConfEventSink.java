/*
 * Receives multi-conference events that carry the conference instance as an encoded byte array,
 * decodes it into a ConfInstInfo, logs it and forwards the event with its other arguments to the
 * registered MeetingSink observers through one shared SinkDispatcher. An event whose payload
 * decodes to null is dropped before logging, any cache change or dispatch. Events that begin a
 * join, leave or switch clear the current conference-instance cache. Completed join and switch
 * events move the cache to the decoded instance and room, and a completed leave reloads it. The
 * cache step always runs before observers are notified, and is skipped when the meeting service is
 * not a ZmConfInstCtrl.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSink;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstCtrl;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.component.sdk.meetingsdk.wrapper.confinst.CurConfInstCache;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;

/**
 * Observers registered through observe stay in the dispatcher and receive every later event until
 * unobserve removes them.
 */
public final class ZmMultiConfEventSink implements ObservableSink<MeetingSink> {

    /**
     * The constructor is private, so this is the only instance, and all events and observers share
     * its dispatcher.
     */
    public static final ZmMultiConfEventSink INSTANCE = new ZmMultiConfEventSink();

    private static final String TAG = "ZmMultiConfEventSink";
    /**
     * Holds the registered MeetingSink observers; the string argument is the name given to this
     * dispatcher.
     */
    private final SinkDispatcher<MeetingSink> dispatcher = new SinkDispatcher<MeetingSink>("MultiConfEventSink");

    private ZmMultiConfEventSink() {
    }

    /**
     * Delegates to ProtoCodec. Every event handler treats a null result as a reason to ignore the
     * whole event.
     */
    private final ConfInstInfo decode(byte[] data) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(data);
    }

    private final CurConfInstCache getConfInstCache() {
        // The meeting service is looked up on every call and not stored, so the result follows
        // whichever provider the container holds when the event arrives.
        ConfInstInfoProvider confInstProvider = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        // Only a ZmConfInstCtrl exposes the cache; any other provider, or a null one (instanceof
        // is false for null), yields null, and callers then skip the cache step.
        ZmConfInstCtrl zmConfInstCtrl = confInstProvider instanceof ZmConfInstCtrl ? (ZmConfInstCtrl) confInstProvider : null;
        if (zmConfInstCtrl != null) {
            return zmConfInstCtrl.getCurConfInstCache();
        }
        return null;
    }

    public final void OnBeginJoinSub(byte[] confInstInfo, final int nRoomID, final int reason, final int sponsorJoinIndex) {
        // A null decode ends the handler here, so a bad payload neither touches the cache nor
        // reaches observers.
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnBeginJoinSub called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", reason=" + reason + ", sponsorJoinIndex=" + sponsorJoinIndex, new Object[0]);
        // The cache is cleared before observers run, so a lookup made from a callback cannot
        // return the instance that is being left.
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.clear();
        }
        // The anonymous Function1 captures the final decoded info and arguments; the dispatcher
        // invokes it with each observer, and it returns Unit.INSTANCE because the Kotlin function
        // type needs a return value.
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onBeginJoinSub(decode, nRoomID, reason, sponsorJoinIndex);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnBeginLeaveSub(byte[] confInstInfo, final int nRoomID, final int reason, final int sponsorJoinIndex) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnBeginLeaveSub called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", reason=" + reason + ", sponsorJoinIndex=" + sponsorJoinIndex, new Object[0]);
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.clear();
        }
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onBeginLeaveSub(decode, nRoomID, reason, sponsorJoinIndex);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Both the room being entered and the room being left are passed through to observers in that
     * order, new then old.
     */
    public final void OnBeginSwitchSub(byte[] confInstInfo, final int newRoomID, final int oldRoomID, final int reason, final int sponsorJoinIndex) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnBeginSwitchSub called, confInstInfo=" + decode + ", newRoomID=" + newRoomID + ", oldRoomID=" + oldRoomID + ", reason=" + reason + ", sponsorJoinIndex=" + sponsorJoinIndex, new Object[0]);
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.clear();
        }
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onBeginSwitchSub(decode, newRoomID, oldRoomID, reason, sponsorJoinIndex);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnJoinSub(byte[] confInstInfo, final int nRoomID, final int errorCode) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnJoinSub called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", errorCode=" + errorCode, new Object[0]);
        // errorCode is not checked, so the cache moves to the new room whatever code arrives; for
        // example OnJoinSub(bytes, 3, 0) calls switchInst(info, 3) and then onJoinSub(info, 3, 0).
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.switchInst(decode, nRoomID);
        }
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onJoinSub(decode, nRoomID, errorCode);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnLeaveSub(byte[] confInstInfo, final int nRoomID, final int errorCode) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnLeaveSub called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", errorCode=" + errorCode, new Object[0]);
        // After a leave the cache is reloaded rather than pointed at a given room, since no target
        // room is switched to here.
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.reload();
        }
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onLeaveSub(decode, nRoomID, errorCode);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnLocalStateChanged(byte[] confInstInfo, final boolean hasOldState, final int oldState, final int newState) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        // Local state changes, material preparation, disclaimers and sub-conference creation or
        // destruction leave the cache unchanged and only notify observers.
        LogHelper.i(TAG, "OnLocalStateChanged called, confInstInfo=" + decode + ", hasOldState=" + hasOldState + ", oldState=" + oldState + ", newState=" + newState, new Object[0]);
        // hasOldState is passed on beside oldState, so observers can tell when oldState carries no
        // earlier state.
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onLocalStateChanged(decode, hasOldState, oldState, newState);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnPrepareSubConfMaterial(byte[] confInstInfo, final int nRoomID) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnPrepareSubConfMaterial called, confInstInfo=" + decode + ", nRoomID=" + nRoomID, new Object[0]);
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onPrepareSubConfMaterial(decode, nRoomID);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnSignDisclaimer(byte[] confInstInfo, final int nRoomID, final int reason, final int sponsorJoinIndex) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnSignDisclaimer called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", reason=" + reason + ", sponsorJoinIndex=" + sponsorJoinIndex, new Object[0]);
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onSignDisclaimer(decode, nRoomID, reason, sponsorJoinIndex);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * subInstHandle is passed through as an unchanged long, and isOK reaches observers without
     * affecting any local state.
     */
    public final void OnSubConfCreated(byte[] confInstInfo, final int nRoomID, final boolean isOK, final long subInstHandle) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnSubConfCreated called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", isOK=" + isOK + ", subInstHandle=" + subInstHandle, new Object[0]);
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onSubConfCreated(decode, nRoomID, isOK, subInstHandle);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnSubConfDestroying(byte[] confInstInfo, final int nRoomID, final long subInstHandle) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnSubConfDestroying called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", subInstHandle=" + subInstHandle, new Object[0]);
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onSubConfDestroying(decode, nRoomID, subInstHandle);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnSwitchSub(byte[] confInstInfo, final int nRoomID, final int errorCode) {
        final ConfInstInfo decode = decode(confInstInfo);
        if (decode == null) {
            return;
        }
        LogHelper.i(TAG, "OnSwitchSub called, confInstInfo=" + decode + ", nRoomID=" + nRoomID + ", errorCode=" + errorCode, new Object[0]);
        // Same cache step as OnJoinSub: the cache moves to the decoded instance and nRoomID before
        // observers see the completed switch, whatever the errorCode.
        CurConfInstCache confInstCache = getConfInstCache();
        if (confInstCache != null) {
            confInstCache.switchInst(decode, nRoomID);
        }
        dispatchToObservers(new Function1<MeetingSink, Unit>() { 
            @Override 
            public final Unit invoke(MeetingSink meetingSink) {
                meetingSink.onSwitchSub(decode, nRoomID, errorCode);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Every handler above funnels through this method, so the observer set at the time of the call
     * decides who is notified.
     */
    @Override
    public void dispatchToObservers(Function1<? super MeetingSink, Unit> action) {
        this.dispatcher.dispatchToObservers(action);
    }

    /**
     * Adds an observer to the shared dispatcher; it then receives the events of all handlers in
     * this class.
     */
    @Override
    public void observe(MeetingSink meetingSink) {
        this.dispatcher.observe(meetingSink);
    }

    /**
     * Removes an observer from the shared dispatcher so it receives no later events.
     */
    @Override
    public void unobserve(MeetingSink meetingSink) {
        this.dispatcher.unobserve(meetingSink);
    }
}
