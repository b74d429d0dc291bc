/*
 * Routes webinar events from the meeting SDK's webinar observable to the Q&A UI. getQaUi yields
 * ZoomQAUI only for conference-instance type 1, so every callback does nothing for any other type.
 * Most callbacks read the type from ConfInstInfo, but those keyed by an item id resolve it with
 * ListUtils.resolveConfInstType from the id and the ConfInstInfo together. Each callback then
 * makes one UI call. That call's name often differs from the callback's, so the pairing in each
 * method body is the only link between them.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import unnamed.ListUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarSink;

public final class WebinarQACallbackCompat implements WebinarSink {
    public static final int DEFAULT_VALUE = 0;
    @NotNull
    public static final WebinarQACallbackCompat INSTANCE = new WebinarQACallbackCompat();

    private WebinarQACallbackCompat() {
    }

    public final void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getWebinarObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getWebinarObservable().unobserve(this);
    }

    private final ZmAbsQAUI getQaUi(int confInstType) {
        // Type 1 gives ZoomQAUI; any other value, for example 4, gives null, which every caller
        // treats as nothing to do.
        return confInstType == 1 ? ZoomQAUI.getInstance() : null;
    }

    @Override
    public void onWebinarStarted(@NotNull ConfInstInfo confInst) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // A webinar start is reported to the UI as the start of a connection.
            qaui.notifyConnectStart();
        }
    }

    @Override
    public void onWebinarEnded(@NotNull ConfInstInfo confInst) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // The end of a webinar only triggers a refresh of the Q&A UI.
            qaui.onRefreshQAUI();
        }
    }

    @Override
    public void onWebinarLockChanged(@NotNull ConfInstInfo confInst, boolean isLock) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // The lock flag goes to notifyConnectResult unchanged, true when locked.
            qaui.notifyConnectResult(isLock);
        }
    }

    @Override
    public void onWebinarAttendeeCountChanged(@NotNull ConfInstInfo confInst, int attendeesNumber) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // attendeesNumber is not passed on; the UI is only told that the attendee list was
            // updated.
            qaui.onAttendeeUserListUpdated();
        }
    }

    @Override
    public void onWebinarAttendeeRemoved(@NotNull ConfInstInfo confInst, long userId) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // Removal of an attendee reaches the UI as an update to a chatted attendee with the
            // same user id.
            qaui.onChattedAttendeeUpdated(userId);
        }
    }

    @Override
    public void onWebinarAttendeeAllowUnencryptedAudioChanged(@NotNull ConfInstInfo confInst, long userId, boolean isAllow) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            qaui.onAttendeeAudioUnencryptedStatusChanged(userId, isAllow);
        }
    }

    @Override
    public void onWebinarAttendeeCompanionModeChanged(@NotNull ConfInstInfo confInst, long userId, boolean isInCompanionMode) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            qaui.onWebinarAttendeeCompanionModeChanged(userId, isInCompanionMode);
        }
    }

    @Override
    public void onWebinarPanelistAdded(@NotNull ConfInstInfo confInst, long userId) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // Adding a panelist is forwarded as that user lowering a hand, and removing one
            // (below) as raising a hand; the user id is the only argument in both.
            qaui.onWebinarAttendeeLowerHand(userId);
        }
    }

    @Override
    public void onWebinarPanelistRemoved(@NotNull ConfInstInfo confInst, long userId) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            qaui.onWebinarAttendeeRaisedHand(userId);
        }
    }

    @Override
    public void onWebinarPanelistMuteChanged(@NotNull ConfInstInfo confInst, long userId, boolean isMuted) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // The mute flag becomes the guest-status argument for the same user id.
            qaui.onWebinarAttendeeGuestStatusChanged(userId, isMuted);
        }
    }

    @Override
    public void onWebinarQuestionAdded(ConfInstInfo confInst, String itemId) {
        // Here the type comes from the item id together with the ConfInstInfo rather than from
        // ConfInstInfo alone; every callback below that carries only an item id, with or without a
        // flag, uses the same lookup.
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onQuestionMarkedAsDismissed(itemId);
        }
    }

    @Override
    public void onWebinarQuestionRemoved(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onUserEndLiving(itemId);
        }
    }

    @Override
    public void onWebinarPromptShown(ConfInstInfo confInst, String itemId, boolean isAllowedQuestion) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            // isAllowedQuestion becomes the second argument of onAddQuestion; the hidden-prompt
            // and hidden-chat callbacks pass it the same way to their UI methods.
            qaui.onAddQuestion(itemId, isAllowedQuestion);
        }
    }

    @Override
    public void onWebinarPromptHidden(ConfInstInfo confInst, String itemId, boolean isAllowedQuestion) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onUpvoteQuestion(itemId, isAllowedQuestion);
        }
    }

    @Override
    public void onWebinarChatMessageAdded(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onReceiveQuestion(itemId);
        }
    }

    @Override
    public void onWebinarChatMessageHidden(ConfInstInfo confInst, String itemId, boolean isAllowedQuestion) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onRevokeUpvoteQuestion(itemId, isAllowedQuestion);
        }
    }

    @Override
    public void onWebinarAnswerAdded(@NotNull ConfInstInfo confInst, @NotNull String itemId, @NotNull String answer) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // The answer text goes on with the item id, and the type here comes from ConfInstInfo
            // alone.
            qaui.onAnswerSenderNameChanged(itemId, answer);
        }
    }

    @Override
    public void onWebinarLinkShared(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onQuestionMarkedAsAnswered(itemId);
        }
    }

    @Override
    public void onWebinarPollClosed(@NotNull ConfInstInfo confInst, @NotNull String itemId,
                                    @NotNull List<String> recentUserUploadImageList) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // Only the list reaches the UI; itemId is not passed on.
            qaui.onUserDeleteAnswers(recentUserUploadImageList);
        }
    }

    @Override
    public void onWebinarPollUpdated(@NotNull ConfInstInfo confInst, @NotNull String itemId,
                                     @NotNull List<String> recentUserPimitTemState) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // As with a closed poll, itemId is not passed on, and the list goes to
            // onUserDeleteQuestions instead.
            qaui.onUserDeleteQuestions(recentUserPimitTemState);
        }
    }

    @Override
    public void onWebinarRecordingStarted(@NotNull ConfInstInfo confInst) {
        ZmAbsQAUI qaui = getQaUi(confInst.getConfInstType());
        if (qaui != null) {
            // Recording start reaches the UI as a plain user-list update with no arguments.
            qaui.onUserListUpdated();
        }
    }

    @Override
    public void onWebinarNoticeShown(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            // Showing a notice maps to the end of composing, and hiding it (below) maps to
            // composing, both keyed by the item id.
            qaui.onUserEndComposing(itemId);
        }
    }

    @Override
    public void onWebinarNoticeHidden(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onUserComposing(itemId);
        }
    }

    @Override
    public void onWebinarQuestionAnswered(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onUserLivingReply(itemId);
        }
    }

    @Override
    public void onWebinarQuestionHighlighted(ConfInstInfo confInst, String itemId, boolean isHightLight) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            // The highlight flag becomes the second argument of onAddAnswer.
            qaui.onAddAnswer(itemId, isHightLight);
        }
    }

    @Override
    public void onWebinarSurveyShown(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            // A shown survey reopens the question with that item id, and a closed one (below) is
            // delivered as a received answer.
            qaui.onReopenQuestion(itemId);
        }
    }

    @Override
    public void onWebinarSurveyClosed(ConfInstInfo confInst, String itemId) {
        ZmAbsQAUI qaui = getQaUi(ListUtils.resolveConfInstType(itemId, confInst));
        if (qaui != null) {
            qaui.onReceiveAnswer(itemId);
        }
    }
}
