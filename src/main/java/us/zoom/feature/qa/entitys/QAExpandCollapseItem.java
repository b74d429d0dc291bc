package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import us.zoom.feature.qa.QAEntry;

/** The answerer's row that shows or hides a question's comments (type 6). */
public class QAExpandCollapseItem extends QAListItem {

    private final int feedbackCount;

    public QAExpandCollapseItem(@Nullable QAEntry entry, int feedbackCount) {
        super(6, entry);
        this.feedbackCount = feedbackCount;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }
}
