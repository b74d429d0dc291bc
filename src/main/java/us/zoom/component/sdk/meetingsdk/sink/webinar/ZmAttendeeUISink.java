/*
 * Decodes each incoming attendee, hand-raise and question-and-answer event and forwards it to
 * WebinarSink observers. Every public event method follows one path: the encoded
 * conference-instance bytes go through decode to a ConfInstInfo, and a null result ends the call
 * silently. Otherwise the event and its arguments are logged under TAG, and a lambda calling the
 * matching WebinarSink method is handed to dispatchToObservers. Registration through observe and
 * unobserve and every dispatch go through the single delegate, so all event methods reach whatever
 * observers that one dispatcher holds on the INSTANCE singleton. No call order is required between
 * the event methods, and no state is kept between them.
 */
package us.zoom.component.sdk.meetingsdk.sink.webinar;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

/**
 * Receives native attendee and Q&A callbacks, logs them and forwards them to the registered observers.
 */
public final class ZmAttendeeUISink implements ObservableSink<WebinarSink> {
    /**
     * The single instance; because the constructor is private, every caller and every registration
     * shares this object and its one dispatcher.
     */
    public static final ZmAttendeeUISink INSTANCE = new ZmAttendeeUISink();
    /**
     * Used as the tag of every log line the event methods write.
     */
    private static final String TAG = "ZmAttendeeUISink";

    /**
     * The three ObservableSink methods below only forward to this field, so the observers
     * registered here are the ones every event method dispatches to. The name passed to it differs
     * from TAG.
     */
    private final SinkDispatcher<WebinarSink> delegate = new SinkDispatcher<WebinarSink>("AttendeeUISink");

    /**
     * Private so that INSTANCE stays the only object; a second instance would own a separate
     * dispatcher, and observers registered on it would miss events sent to INSTANCE.
     */
    private ZmAttendeeUISink() {}

    /**
     * The shared first step of every event method, turning the raw bytes into a ConfInstInfo
     * through ProtoCodec; callers treat a null return as "drop this event". This method adds no
     * checks or catching of its own, so whatever the codec returns or throws reaches the caller
     * unchanged.
     */
    private ConfInstInfo decode(byte[] confInstInfoData) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(confInstInfoData);
    }

    /**
     * Public, so other code can also push a block to the observers; the event methods below call
     * this method rather than the delegate, so all dispatch passes through here.
     */
    @Override
    public void dispatchToObservers(Function1<? super WebinarSink, Unit> block) {
        delegate.dispatchToObservers(block);
    }

    /**
     * Registration is passed to the delegate unchanged; this class keeps no observer state of its
     * own.
     */
    @Override
    public void observe(WebinarSink webinarSink) {
        delegate.observe(webinarSink);
    }

    /**
     * Removal also goes only to the delegate, the same one that observe adds to and that every
     * event method dispatches through.
     */
    @Override
    public void unobserve(WebinarSink webinarSink) {
        delegate.unobserve(webinarSink);
    }

    /**
     * The order is decode, null check, log, dispatch. The log message and the lambda both need the
     * decoded object, and the null check keeps a failed decode from being logged or passed on. For
     * example, bytes that decode to null with bConnectSuccess true produce no log line and no
     * onConnectResult call.
     */
    public final void NotifyConnectResult(byte[] confInstInfoData, boolean bConnectSuccess) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        // The message is concatenated here, which calls ConfInstInfo's toString; the empty Object
        // array means no format arguments are passed.
        LogHelper.log(TAG, "NotifyConnectResult called, confInstInfo=" + confInstInfo + ", bConnectSuccess=" + bConnectSuccess, new Object[0]);
        // The lambda returns Unit.INSTANCE only because Function1 must return a value; whatever the
        // observer call returns is discarded.
        dispatchToObservers(observer -> {
            // The lambda captures the one decoded confInstInfo and the boolean, so every observer
            // call made for this event gets the same object, decoded once per event rather than
            // once per observer.
            observer.onConnectResult(confInstInfo, bConnectSuccess);
            return Unit.INSTANCE;
        });
    }

    /**
     * Takes only the conference bytes, so the decode result alone decides whether observers hear
     * of the connect start.
     */
    public final void NotifyConnectStart(byte[] confInstInfoData) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "NotifyConnectStart called, confInstInfo=" + confInstInfo, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onConnectStart(confInstInfo);
            return Unit.INSTANCE;
        });
    }

    /**
     * answerID and bSuccess are logged and passed on exactly as given, with neither checked; a
     * null answerID reaches the observer and shows as "null" in the log.
     */
    public final void OnAddAnswer(byte[] confInstInfoData, String answerID, boolean bSuccess) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnAddAnswer called, confInstInfo=" + confInstInfo + ", answerID=" + answerID + ", bSuccess=" + bSuccess, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onAddAnswer(confInstInfo, answerID, bSuccess);
            return Unit.INSTANCE;
        });
    }

    /**
     * Mirrors OnAddAnswer for questions: only the conference info gates the event, and questionID
     * and bSuccess are not examined.
     */
    public final void OnAddQuestion(byte[] confInstInfoData, String questionID, boolean bSuccess) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnAddQuestion called, confInstInfo=" + confInstInfo + ", questionID=" + questionID + ", bSuccess=" + bSuccess, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onAddQuestion(confInstInfo, questionID, bSuccess);
            return Unit.INSTANCE;
        });
    }

    /**
     * Both IDs are Strings and are passed to onAnswerSenderNameChanged in the order senderJID,
     * questionID, so a swap in either place would still compile.
     */
    public final void OnAnswerSenderNameChanged(byte[] confInstInfoData, String senderJID, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnAnswerSenderNameChanged called, confInstInfo=" + confInstInfo + ", senderJID=" + senderJID + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onAnswerSenderNameChanged(confInstInfo, senderJID, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * nodeID is a primitive long, captured by value in the lambda; it cannot be null and is logged
     * in decimal.
     */
    public final void OnAttendeeAudioUnencryptedStatusChanged(byte[] confInstInfoData, long nodeID, boolean audioUnencrypted) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnAttendeeAudioUnencryptedStatusChanged called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID + ", audioUnencrypted=" + audioUnencrypted, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onAttendeeAudioUnencryptedStatusChanged(confInstInfo, nodeID, audioUnencrypted);
            return Unit.INSTANCE;
        });
    }

    /**
     * qaBuddyListAction is forwarded with no range check; a value of 3, for example, is logged as
     * "qaBuddyListAction=3" and passed to observers unchanged.
     */
    public final void OnAttendeeUserListUpdated(byte[] confInstInfoData, int qaBuddyListAction) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnAttendeeUserListUpdated called, confInstInfo=" + confInstInfo + ", qaBuddyListAction=" + qaBuddyListAction, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onAttendeeUserListUpdated(confInstInfo, qaBuddyListAction);
            return Unit.INSTANCE;
        });
    }

    /**
     * Carries only a node ID beside the conference info and uses the same gate and dispatch as the
     * other node-ID events.
     */
    public final void OnChattedAttendeeUpdated(byte[] confInstInfoData, long nodeID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnChattedAttendeeUpdated called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onChattedAttendeeUpdated(confInstInfo, nodeID);
            return Unit.INSTANCE;
        });
    }

    public final void OnQuestionMarkedAsAnswered(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnQuestionMarkedAsAnswered called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onQuestionMarkedAsAnswered(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same shape as OnQuestionMarkedAsAnswered; the two differ only in the event name logged and
     * the observer method the lambda calls.
     */
    public final void OnQuestionMarkedAsDismissed(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnQuestionMarkedAsDismissed called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onQuestionMarkedAsDismissed(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Receive events carry a single ID and no success flag, unlike the OnAdd methods.
     */
    public final void OnReceiveAnswer(byte[] confInstInfoData, String answerID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnReceiveAnswer called, confInstInfo=" + confInstInfo + ", answerID=" + answerID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onReceiveAnswer(confInstInfo, answerID);
            return Unit.INSTANCE;
        });
    }

    public final void OnReceiveQuestion(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnReceiveQuestion called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onReceiveQuestion(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Has no arguments beyond the conference bytes, so a null decode means neither a log line nor
     * an onRefreshQAUI call.
     */
    public final void OnRefreshQAUI(byte[] confInstInfoData) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnRefreshQAUI called, confInstInfo=" + confInstInfo, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onRefreshQAUI(confInstInfo);
            return Unit.INSTANCE;
        });
    }

    public final void OnReopenQuestion(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnReopenQuestion called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onReopenQuestion(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * orderChanged is forwarded as the caller gave it; this class does not order or store
     * questions itself.
     */
    public final void OnRevokeUpvoteQuestion(byte[] confInstInfoData, String questionID, boolean orderChanged) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnRevokeUpvoteQuestion called, confInstInfo=" + confInstInfo + ", questionID=" + questionID + ", orderChanged=" + orderChanged, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onRevokeUpvoteQuestion(confInstInfo, questionID, orderChanged);
            return Unit.INSTANCE;
        });
    }

    /**
     * Identical to OnRevokeUpvoteQuestion apart from the log text and the observer method called.
     */
    public final void OnUpvoteQuestion(byte[] confInstInfoData, String questionID, boolean orderChanged) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUpvoteQuestion called, confInstInfo=" + confInstInfo + ", questionID=" + questionID + ", orderChanged=" + orderChanged, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUpvoteQuestion(confInstInfo, questionID, orderChanged);
            return Unit.INSTANCE;
        });
    }

    /**
     * Nothing here tracks state between OnUserComposing and OnUserEndComposing, so an end with no
     * matching start is forwarded just the same.
     */
    public final void OnUserComposing(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserComposing called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserComposing(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only the size of answerIDs is logged, not the IDs. A null list throws NullPointerException
     * at size() before any dispatch, so no observer is called; an empty list logs
     * "answerIDs.size=0" and is still dispatched.
     */
    public final void OnUserDeleteAnswers(byte[] confInstInfoData, String operatorJID, List<String> answerIDs) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserDeleteAnswers called, confInstInfo=" + confInstInfo + ", operatorJID=" + operatorJID + ", answerIDs.size=" + answerIDs.size(), new Object[0]);
        dispatchToObservers(observer -> {
            // The list reference is passed without this method copying it, so each observer
            // receives the same list object.
            observer.onUserDeleteAnswers(confInstInfo, operatorJID, answerIDs);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same as OnUserDeleteAnswers for question IDs, including the size-only log and the
     * NullPointerException on a null list before any dispatch.
     */
    public final void OnUserDeleteQuestions(byte[] confInstInfoData, String operatorJID, List<String> questionIDs) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserDeleteQuestions called, confInstInfo=" + confInstInfo + ", operatorJID=" + operatorJID + ", questionIDs.size=" + questionIDs.size(), new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserDeleteQuestions(confInstInfo, operatorJID, questionIDs);
            return Unit.INSTANCE;
        });
    }

    public final void OnUserEndComposing(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserEndComposing called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserEndComposing(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Like the composing events, this keeps no per-question state, so it is forwarded whether or
     * not an earlier event named the same questionID.
     */
    public final void OnUserEndLiving(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserEndLiving called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserEndLiving(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * Takes only the conference bytes; a null decode means no log line and no onUserListUpdated
     * call.
     */
    public final void OnUserListUpdated(byte[] confInstInfoData) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserListUpdated called, confInstInfo=" + confInstInfo, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserListUpdated(confInstInfo);
            return Unit.INSTANCE;
        });
    }

    /**
     * questionID is neither checked nor stored; it is logged and handed to onUserLivingReply
     * unchanged.
     */
    public final void OnUserLivingReply(byte[] confInstInfoData, String questionID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnUserLivingReply called, confInstInfo=" + confInstInfo + ", questionID=" + questionID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onUserLivingReply(confInstInfo, questionID);
            return Unit.INSTANCE;
        });
    }

    /**
     * bInCompanionMode is the state as given by the caller; no previous value is kept or compared,
     * so repeated identical events are each forwarded.
     */
    public final void OnWebinarAttendeeCompanionModeChanged(byte[] confInstInfoData, long nodeID, boolean bInCompanionMode) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnWebinarAttendeeCompanionModeChanged called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID + ", bInCompanionMode=" + bInCompanionMode, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onWebinarAttendeeCompanionModeChanged(confInstInfo, nodeID, bInCompanionMode);
            return Unit.INSTANCE;
        });
    }

    /**
     * As with the companion-mode event, isGuest is forwarded without comparison to any earlier
     * value.
     */
    public final void OnWebinarAttendeeGuestStatusChanged(byte[] confInstInfoData, long nodeID, boolean isGuest) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnWebinarAttendeeGuestStatusChanged called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID + ", isGuest=" + isGuest, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onWebinarAttendeeGuestStatusChanged(confInstInfo, nodeID, isGuest);
            return Unit.INSTANCE;
        });
    }

    /**
     * Hand events keep no state here, so lowering the hand of a node that was never raised is
     * still forwarded.
     */
    public final void OnWebinarAttendeeLowerHand(byte[] confInstInfoData, long nodeID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnWebinarAttendeeLowerHand called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onWebinarAttendeeLowerHand(confInstInfo, nodeID);
            return Unit.INSTANCE;
        });
    }

    /**
     * The counterpart of OnWebinarAttendeeLowerHand, differing only in the log text and the
     * observer method called.
     */
    public final void OnWebinarAttendeeRaisedHand(byte[] confInstInfoData, long nodeID) {
        ConfInstInfo confInstInfo = decode(confInstInfoData);
        if (confInstInfo == null) {
            return;
        }
        LogHelper.log(TAG, "OnWebinarAttendeeRaisedHand called, confInstInfo=" + confInstInfo + ", nodeID=" + nodeID, new Object[0]);
        dispatchToObservers(observer -> {
            observer.onWebinarAttendeeRaisedHand(confInstInfo, nodeID);
            return Unit.INSTANCE;
        });
    }
}
