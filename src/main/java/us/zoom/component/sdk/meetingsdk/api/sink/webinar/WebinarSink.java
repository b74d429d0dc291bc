package us.zoom.component.sdk.meetingsdk.api.sink.webinar;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Unlike the other sinks, no method here has a default body. Every implementer must define all 27
 * callbacks, even if only as empty bodies. Adding a method here breaks every existing
 * implementation unless it has a default.
 */
public interface WebinarSink {
    void onWebinarAnswerAdded(ConfInstInfo confInst, String text, String text2);

    void onWebinarAttendeeCountChanged(ConfInstInfo confInst, int count);

    void onWebinarAttendeeRemoved(ConfInstInfo confInst, long id);

    void onWebinarAttendeeAllowUnencryptedAudioChanged(ConfInstInfo confInst, long id, boolean flag);

    void onWebinarChatMessageAdded(ConfInstInfo confInst, String text);

    void onWebinarChatMessageHidden(ConfInstInfo confInst, String text, boolean flag);

    void onWebinarEnded(ConfInstInfo confInst);

    void onWebinarLinkShared(ConfInstInfo confInst, String text);

    void onWebinarLockChanged(ConfInstInfo confInst, boolean locked);

    void onWebinarNoticeHidden(ConfInstInfo confInst, String text);

    void onWebinarNoticeShown(ConfInstInfo confInst, String text);

    void onWebinarPanelistAdded(ConfInstInfo confInst, long id);

    void onWebinarPanelistMuteChanged(ConfInstInfo confInst, long id, boolean flag);

    void onWebinarPanelistRemoved(ConfInstInfo confInst, long id);

    void onWebinarAttendeeCompanionModeChanged(ConfInstInfo confInst, long id, boolean flag);

    /**
     * The two poll callbacks are the only ones here that also receive a List of items.
     */
    void onWebinarPollClosed(ConfInstInfo confInst, String text, List<String> items);

    void onWebinarPollUpdated(ConfInstInfo confInst, String text, List<String> items);

    void onWebinarPromptHidden(ConfInstInfo confInst, String text, boolean flag);

    void onWebinarPromptShown(ConfInstInfo confInst, String text, boolean flag);

    void onWebinarQuestionAdded(ConfInstInfo confInst, String text);

    void onWebinarQuestionAnswered(ConfInstInfo confInst, String text);

    void onWebinarQuestionHighlighted(ConfInstInfo confInst, String text, boolean flag);

    void onWebinarQuestionRemoved(ConfInstInfo confInst, String text);

    void onWebinarRecordingStarted(ConfInstInfo confInst);

    void onWebinarStarted(ConfInstInfo confInst);

    void onWebinarSurveyClosed(ConfInstInfo confInst, String text);

    void onWebinarSurveyShown(ConfInstInfo confInst, String text);

    /**
     * Called for the engine's OnConnectResult event; {@link #onWebinarLockChanged} hears it.
     */
    default void onConnectResult(ConfInstInfo confInstInfo, boolean bConnectSuccess) {
        onWebinarLockChanged(confInstInfo, bConnectSuccess);
    }

    /**
     * Called for the engine's OnConnectStart event; {@link #onWebinarStarted} hears it.
     */
    default void onConnectStart(ConfInstInfo confInstInfo) {
        onWebinarStarted(confInstInfo);
    }

    /**
     * Called for the engine's OnAddAnswer event; {@link #onWebinarQuestionHighlighted} hears it.
     */
    default void onAddAnswer(ConfInstInfo confInstInfo, String answerID, boolean bSuccess) {
        onWebinarQuestionHighlighted(confInstInfo, answerID, bSuccess);
    }

    /**
     * Called for the engine's OnAddQuestion event; {@link #onWebinarPromptShown} hears it.
     */
    default void onAddQuestion(ConfInstInfo confInstInfo, String questionID, boolean bSuccess) {
        onWebinarPromptShown(confInstInfo, questionID, bSuccess);
    }

    /**
     * Called for the engine's OnAnswerSenderNameChanged event; {@link #onWebinarAnswerAdded} hears it.
     */
    default void onAnswerSenderNameChanged(ConfInstInfo confInstInfo, String senderJID, String questionID) {
        onWebinarAnswerAdded(confInstInfo, senderJID, questionID);
    }

    /**
     * Called for the engine's OnAttendeeAudioUnencryptedStatusChanged event; {@link #onWebinarAttendeeAllowUnencryptedAudioChanged} hears it.
     */
    default void onAttendeeAudioUnencryptedStatusChanged(ConfInstInfo confInstInfo, long nodeID, boolean audioUnencrypted) {
        onWebinarAttendeeAllowUnencryptedAudioChanged(confInstInfo, nodeID, audioUnencrypted);
    }

    /**
     * Called for the engine's OnAttendeeUserListUpdated event; {@link #onWebinarAttendeeCountChanged} hears it.
     */
    default void onAttendeeUserListUpdated(ConfInstInfo confInstInfo, int qaBuddyListAction) {
        onWebinarAttendeeCountChanged(confInstInfo, qaBuddyListAction);
    }

    /**
     * Called for the engine's OnChattedAttendeeUpdated event; {@link #onWebinarAttendeeRemoved} hears it.
     */
    default void onChattedAttendeeUpdated(ConfInstInfo confInstInfo, long nodeID) {
        onWebinarAttendeeRemoved(confInstInfo, nodeID);
    }

    /**
     * Called for the engine's OnQuestionMarkedAsAnswered event; {@link #onWebinarLinkShared} hears it.
     */
    default void onQuestionMarkedAsAnswered(ConfInstInfo confInstInfo, String questionID) {
        onWebinarLinkShared(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnQuestionMarkedAsDismissed event; {@link #onWebinarQuestionAdded} hears it.
     */
    default void onQuestionMarkedAsDismissed(ConfInstInfo confInstInfo, String questionID) {
        onWebinarQuestionAdded(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnReceiveAnswer event; {@link #onWebinarSurveyClosed} hears it.
     */
    default void onReceiveAnswer(ConfInstInfo confInstInfo, String answerID) {
        onWebinarSurveyClosed(confInstInfo, answerID);
    }

    /**
     * Called for the engine's OnReceiveQuestion event; {@link #onWebinarChatMessageAdded} hears it.
     */
    default void onReceiveQuestion(ConfInstInfo confInstInfo, String questionID) {
        onWebinarChatMessageAdded(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnRefreshQAUI event; {@link #onWebinarEnded} hears it.
     */
    default void onRefreshQAUI(ConfInstInfo confInstInfo) {
        onWebinarEnded(confInstInfo);
    }

    /**
     * Called for the engine's OnReopenQuestion event; {@link #onWebinarSurveyShown} hears it.
     */
    default void onReopenQuestion(ConfInstInfo confInstInfo, String questionID) {
        onWebinarSurveyShown(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnRevokeUpvoteQuestion event; {@link #onWebinarChatMessageHidden} hears it.
     */
    default void onRevokeUpvoteQuestion(ConfInstInfo confInstInfo, String questionID, boolean orderChanged) {
        onWebinarChatMessageHidden(confInstInfo, questionID, orderChanged);
    }

    /**
     * Called for the engine's OnUpvoteQuestion event; {@link #onWebinarPromptHidden} hears it.
     */
    default void onUpvoteQuestion(ConfInstInfo confInstInfo, String questionID, boolean orderChanged) {
        onWebinarPromptHidden(confInstInfo, questionID, orderChanged);
    }

    /**
     * Called for the engine's OnUserComposing event; {@link #onWebinarNoticeHidden} hears it.
     */
    default void onUserComposing(ConfInstInfo confInstInfo, String questionID) {
        onWebinarNoticeHidden(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnUserDeleteAnswers event; {@link #onWebinarPollClosed} hears it.
     */
    default void onUserDeleteAnswers(ConfInstInfo confInstInfo, String operatorJID, List<String> answerIDs) {
        onWebinarPollClosed(confInstInfo, operatorJID, answerIDs);
    }

    /**
     * Called for the engine's OnUserDeleteQuestions event; {@link #onWebinarPollUpdated} hears it.
     */
    default void onUserDeleteQuestions(ConfInstInfo confInstInfo, String operatorJID, List<String> questionIDs) {
        onWebinarPollUpdated(confInstInfo, operatorJID, questionIDs);
    }

    /**
     * Called for the engine's OnUserEndComposing event; {@link #onWebinarNoticeShown} hears it.
     */
    default void onUserEndComposing(ConfInstInfo confInstInfo, String questionID) {
        onWebinarNoticeShown(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnUserEndLiving event; {@link #onWebinarQuestionRemoved} hears it.
     */
    default void onUserEndLiving(ConfInstInfo confInstInfo, String questionID) {
        onWebinarQuestionRemoved(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnUserListUpdated event; {@link #onWebinarRecordingStarted} hears it.
     */
    default void onUserListUpdated(ConfInstInfo confInstInfo) {
        onWebinarRecordingStarted(confInstInfo);
    }

    /**
     * Called for the engine's OnUserLivingReply event; {@link #onWebinarQuestionAnswered} hears it.
     */
    default void onUserLivingReply(ConfInstInfo confInstInfo, String questionID) {
        onWebinarQuestionAnswered(confInstInfo, questionID);
    }

    /**
     * Called for the engine's OnWebinarAttendeeGuestStatusChanged event; {@link #onWebinarPanelistMuteChanged} hears it.
     */
    default void onWebinarAttendeeGuestStatusChanged(ConfInstInfo confInstInfo, long nodeID, boolean isGuest) {
        onWebinarPanelistMuteChanged(confInstInfo, nodeID, isGuest);
    }

    /**
     * Called for the engine's OnWebinarAttendeeLowerHand event; {@link #onWebinarPanelistAdded} hears it.
     */
    default void onWebinarAttendeeLowerHand(ConfInstInfo confInstInfo, long nodeID) {
        onWebinarPanelistAdded(confInstInfo, nodeID);
    }

    /**
     * Called for the engine's OnWebinarAttendeeRaisedHand event; {@link #onWebinarPanelistRemoved} hears it.
     */
    default void onWebinarAttendeeRaisedHand(ConfInstInfo confInstInfo, long nodeID) {
        onWebinarPanelistRemoved(confInstInfo, nodeID);
    }
}
