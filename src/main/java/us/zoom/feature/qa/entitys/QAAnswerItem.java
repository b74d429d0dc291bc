package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import java.util.Objects;

import us.zoom.feature.qa.QAEntry;

/** An answer row (type 3): the answer at its index among the question's answers. */
public class QAAnswerItem extends QAListItem {

    private final int answerIndex;

    public QAAnswerItem(@Nullable QAEntry entry, int answerIndex) {
        super(3, entry);
        this.answerIndex = answerIndex;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o) && answerIndex == ((QAAnswerItem) o).answerIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), answerIndex);
    }
}
