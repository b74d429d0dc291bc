package com.belrozo.videobox.fragment.meeting.qa;

import androidx.annotation.NonNull;

import us.zoom.sdk.InMeetingQAController;

/**
 * The webinar panelist's Q&A page: every question of the webinar with its state. Panelists take
 * questions; they do not send them.
 */
public class ZMQAPanelistViewerFragment extends ZMQAViewerFragment {

    @Override
    protected boolean canAskQuestions(@NonNull InMeetingQAController qaController) {
        return false;
    }
}
