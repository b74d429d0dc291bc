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

    void onWebinarAttendeeRoleChanged(ConfInstInfo confInst, long id, boolean flag);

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

    void onWebinarPanelistRoleChanged(ConfInstInfo confInst, long id, boolean flag);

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
     * Called for the engine's OnConnectResult event.
     */
    default void onConnectResult(ConfInstInfo confInstInfo, boolean bConnectSuccess) {}

    /**
     * Called for the engine's OnConnectStart event.
     */
    default void onConnectStart(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnAddAnswer event.
     */
    default void onAddAnswer(ConfInstInfo confInstInfo, String answerID, boolean bSuccess) {}

    /**
     * Called for the engine's OnAddQuestion event.
     */
    default void onAddQuestion(ConfInstInfo confInstInfo, String questionID, boolean bSuccess) {}

    /**
     * Called for the engine's OnAnswerSenderNameChanged event.
     */
    default void onAnswerSenderNameChanged(ConfInstInfo confInstInfo, String senderJID, String questionID) {}

    /**
     * Called for the engine's OnAttendeeAudioUnencryptedStatusChanged event.
     */
    default void onAttendeeAudioUnencryptedStatusChanged(ConfInstInfo confInstInfo, long nodeID, boolean audioUnencrypted) {}

    /**
     * Called for the engine's OnAttendeeUserListUpdated event.
     */
    default void onAttendeeUserListUpdated(ConfInstInfo confInstInfo, int qaBuddyListAction) {}

    /**
     * Called for the engine's OnChattedAttendeeUpdated event.
     */
    default void onChattedAttendeeUpdated(ConfInstInfo confInstInfo, long nodeID) {}

    /**
     * Called for the engine's OnQuestionMarkedAsAnswered event.
     */
    default void onQuestionMarkedAsAnswered(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnQuestionMarkedAsDismissed event.
     */
    default void onQuestionMarkedAsDismissed(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnReceiveAnswer event.
     */
    default void onReceiveAnswer(ConfInstInfo confInstInfo, String answerID) {}

    /**
     * Called for the engine's OnReceiveQuestion event.
     */
    default void onReceiveQuestion(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnRefreshQAUI event.
     */
    default void onRefreshQAUI(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnReopenQuestion event.
     */
    default void onReopenQuestion(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnRevokeUpvoteQuestion event.
     */
    default void onRevokeUpvoteQuestion(ConfInstInfo confInstInfo, String questionID, boolean orderChanged) {}

    /**
     * Called for the engine's OnUpvoteQuestion event.
     */
    default void onUpvoteQuestion(ConfInstInfo confInstInfo, String questionID, boolean orderChanged) {}

    /**
     * Called for the engine's OnUserComposing event.
     */
    default void onUserComposing(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnUserDeleteAnswers event.
     */
    default void onUserDeleteAnswers(ConfInstInfo confInstInfo, String operatorJID, List<String> answerIDs) {}

    /**
     * Called for the engine's OnUserDeleteQuestions event.
     */
    default void onUserDeleteQuestions(ConfInstInfo confInstInfo, String operatorJID, List<String> questionIDs) {}

    /**
     * Called for the engine's OnUserEndComposing event.
     */
    default void onUserEndComposing(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnUserEndLiving event.
     */
    default void onUserEndLiving(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnUserListUpdated event.
     */
    default void onUserListUpdated(ConfInstInfo confInstInfo) {}

    /**
     * Called for the engine's OnUserLivingReply event.
     */
    default void onUserLivingReply(ConfInstInfo confInstInfo, String questionID) {}

    /**
     * Called for the engine's OnWebinarAttendeeCompanionModeChanged event.
     */
    default void onWebinarAttendeeCompanionModeChanged(ConfInstInfo confInstInfo, long nodeID, boolean bInCompanionMode) {}

    /**
     * Called for the engine's OnWebinarAttendeeGuestStatusChanged event.
     */
    default void onWebinarAttendeeGuestStatusChanged(ConfInstInfo confInstInfo, long nodeID, boolean isGuest) {}

    /**
     * Called for the engine's OnWebinarAttendeeLowerHand event.
     */
    default void onWebinarAttendeeLowerHand(ConfInstInfo confInstInfo, long nodeID) {}

    /**
     * Called for the engine's OnWebinarAttendeeRaisedHand event.
     */
    default void onWebinarAttendeeRaisedHand(ConfInstInfo confInstInfo, long nodeID) {}
}
