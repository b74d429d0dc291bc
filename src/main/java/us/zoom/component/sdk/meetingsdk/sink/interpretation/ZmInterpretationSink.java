/*
 * Receives interpretation events from native code, which arrive as encoded conference info plus
 * plain arguments, and relays them to registered InterpretationEventSink observers. Every On...
 * handler follows the same steps. It decodes the bytes with ProtoCodec and drops the event if
 * decoding yields null. It then logs the event and its arguments, and gives dispatchToObservers a
 * Function1 that invokes one sink callback. All registration and dispatch go through a single
 * SinkDispatcher owned by the INSTANCE singleton, so every caller shares one set of observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.interpretation;

import kotlin.jvm.functions.Function1;

import unnamed.AppHelper;
import unnamed.ListUtils;
import unnamed.StringFormatter;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationEventSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmInterpretationSink implements ObservableSink<InterpretationEventSink> {
    private static final String TAG = "ZmInterpretationSink";

    /**
     * The constructor is private, so this instance is the only one and all native callbacks and
     * observers meet here.
     */
    public static final ZmInterpretationSink INSTANCE = new ZmInterpretationSink();
    public static final int $stable = 8;

    /**
     * Holds the observer set; the label passed in the constructor identifies this dispatcher.
     */
    private final SinkDispatcher<InterpretationEventSink> delegate;

    private ZmInterpretationSink() {
        this.delegate = new SinkDispatcher<>("InterpretationSink");
    }

    /**
     * May return null; each handler checks for that before logging or dispatching.
     */
    private final ConfInstInfo decode(byte[] stream) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(stream);
    }

    public final void OnInterpretationStart(byte[] data) {
        final ConfInstInfo confInstInfo = decode(data);
        // Without this check, observers could receive a null ConfInstInfo; an undecodable event is
        // discarded quietly, without a log line.
        if (confInstInfo == null) {
            return;
        }

        // Logging happens before dispatch, so the event is recorded even when no observer is
        // registered.
        LogHelper.log(TAG, ListUtils.concat("OnInterpretationStart called, confInstInfo=", confInstInfo), new Object[0]);

        // Raw Function1: the typed invoke does the real work. The Object overload casts to
        // InterpretationEventSink and returns Unit.INSTANCE, because a Kotlin Function1 must
        // return a value.
        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpreterChanged(confInstInfo);
            }

            @Override
            public Object invoke(Object o) {
                // The cast relies on the dispatcher passing only InterpretationEventSink objects
                // to the block.
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnInterpretationStop(byte[] data) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        LogHelper.log(TAG, ListUtils.concat("OnInterpretationStop called, confInstInfo=", confInstInfo), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpretationStarted(confInstInfo);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * userId and changeType are final so the anonymous Function1 can capture them for use when the
     * dispatcher runs it.
     */
    public final void OnInterpreterInfoChanged(byte[] data, final long userId, final int changeType) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        // The nested helpers combine the confInstInfo, userId and changeType values into one
        // message, with changeType appended last.
        LogHelper.log(TAG, StringFormatter.formatInt(changeType, ", changeType=", ListUtils.buildConfLogWithLong(confInstInfo, "OnInterpreterInfoChanged called, confInstInfo=", ", userID=", userId)), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                // The user ID and change type reach observers as received, with no mapping.
                sink.onInterpreterUserChanged(confInstInfo, userId, changeType);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    public final void OnInterpreterListChanged(byte[] data) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        LogHelper.log(TAG, ListUtils.concat("OnInterpreterListChanged called, confInstInfo=", confInstInfo), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpretationStopped(confInstInfo);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * listenLanguage is an int code forwarded to observers unchanged.
     */
    public final void OnInterpreterListenLanChanged(byte[] data, final int listenLanguage) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        LogHelper.log(TAG, AppHelper.buildMeetingLog(confInstInfo, "OnInterpreterListenLanChanged called, confInstInfo=", ", listenLanguage=", listenLanguage), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpretationLanguageChanged(confInstInfo, listenLanguage);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The userId from native code is captured and passed to observers with the decoded conference
     * info.
     */
    public final void OnParticipantActiveLanChanged(byte[] data, final long userId) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        LogHelper.log(TAG, ListUtils.buildConfLogWithLong(confInstInfo, "OnParticipantActiveLanChanged called, confInstInfo=", ", userID=", userId), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpreterJoined(confInstInfo, userId);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Takes only the encoded conference info; no further argument is passed to observers.
     */
    public final void OnParticipantActiveLanInvalid(byte[] data) {
        final ConfInstInfo confInstInfo = decode(data);
        if (confInstInfo == null) {
            return;
        }

        LogHelper.log(TAG, ListUtils.concat("OnParticipantActiveLanInvalid called, confInstInfo=", confInstInfo), new Object[0]);

        dispatchToObservers(new Function1() {
            public final void invoke(InterpretationEventSink sink) {
                sink.onInterpretationPaused(confInstInfo);
            }

            @Override
            public Object invoke(Object o) {
                invoke((InterpretationEventSink) o);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void dispatchToObservers(Function1 block) {
        // Also part of ObservableSink, so code outside the native callbacks can push its own block
        // to the same observers.
        delegate.dispatchToObservers(block);
    }

    @Override
    public void observe(InterpretationEventSink observer) {
        // Delegated entirely; how duplicate registrations are handled is decided by
        // SinkDispatcher.
        delegate.observe(observer);
    }

    @Override
    public void unobserve(InterpretationEventSink observer) {
        // Removal also goes through the shared delegate, so it affects dispatch from every handler
        // above.
        delegate.unobserve(observer);
    }
}
