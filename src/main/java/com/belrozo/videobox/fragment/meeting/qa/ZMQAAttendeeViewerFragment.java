package com.belrozo.videobox.fragment.meeting.qa;

import androidx.annotation.NonNull;

import us.zoom.sdk.InMeetingQAController;

/**
 * The webinar attendee's Q&A page: the questions the attendee may see, and a box to send one
 * while the host allows questions.
 */
public class ZMQAAttendeeViewerFragment extends ZMQAViewerFragment {

    @Override
    protected boolean canAskQuestions(@NonNull InMeetingQAController qaController) {
        return qaController.isAskQuestionEnabled();
    }
}
