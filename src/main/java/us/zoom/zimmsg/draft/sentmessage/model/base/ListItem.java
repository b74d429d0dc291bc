package us.zoom.zimmsg.draft.sentmessage.model.base;

import androidx.annotation.NonNull;

/**
 * One row of the recently sent messages list. Its type is also the row's view type.
 */
public interface ListItem {

    int getType();

    /** The text the row shows and is told apart by. */
    @NonNull
    String getDisplayText();
}
