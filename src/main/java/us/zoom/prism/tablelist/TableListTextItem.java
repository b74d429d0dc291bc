/*
 * A row carrying only optional text, drawn as a heading by TableListHeadingBinder.
 */
package us.zoom.prism.tablelist;

import androidx.annotation.Nullable;

public final class TableListTextItem implements TableListRow {
    @Nullable
    private final CharSequence text;

    @Nullable
    public final CharSequence getText() {
        return this.text;
    }

    public TableListTextItem(@Nullable CharSequence text) {
        this.text = text;
    }
}
