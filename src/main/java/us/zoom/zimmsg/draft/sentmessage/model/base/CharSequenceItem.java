package us.zoom.zimmsg.draft.sentmessage.model.base;

import androidx.annotation.NonNull;

/**
 * A row that shows a styled text as it is.
 */
public interface CharSequenceItem extends ListItem {

    @NonNull
    CharSequence getText();
}
