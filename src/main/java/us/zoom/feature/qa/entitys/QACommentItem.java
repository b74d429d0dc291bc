package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QAEntry;

/** The asker's action row under a question (type 4): show or hide its comments, comment on it. */
public class QACommentItem extends QAListItem {

    private final int feedbackCount;

    public QACommentItem(@Nullable QAEntry entry, int feedbackCount) {
        super(4, entry);
        this.feedbackCount = feedbackCount;
    }

    /** The question has comments that may be shown or hidden. */
    public boolean hasMoreFeedback() {
        return feedbackCount > 0;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }
}
