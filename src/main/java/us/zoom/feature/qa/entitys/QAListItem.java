package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import java.util.Objects;

import us.zoom.feature.qa.QAEntry;
import us.zoom.uicommon.widget.recyclerview.ItemTypeProvider;

/**
 * A row of a Q&A list: its type (1 question, 2 live answer state, 3 answer, 4 comment actions,
 * 5 divider, 6 expand/collapse of the comments, 7 answerer actions) and the question it belongs
 * to. Rows of the same type and question are equal, so a rebuilt list keeps its stable ids.
 */
public class QAListItem implements ItemTypeProvider {

    private final int itemType;

    @Nullable
    private final QAEntry entry;

    public QAListItem(int itemType, @Nullable QAEntry entry) {
        this.itemType = itemType;
        this.entry = entry;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Nullable
    public QAEntry getEntry() {
        return entry;
    }

    /** The id of the question the row belongs to. */
    @Nullable
    public String getObjectId() {
        return entry == null ? null : entry.getQuestionID();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QAListItem other = (QAListItem) o;
        return itemType == other.itemType && Objects.equals(getObjectId(), other.getObjectId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemType, getObjectId());
    }
}
