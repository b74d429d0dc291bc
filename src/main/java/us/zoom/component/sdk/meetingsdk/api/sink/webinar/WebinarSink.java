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
}
