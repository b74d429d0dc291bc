package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * One row of an action sheet: its text, whether it leads to a further step (an arrow) or is the
 * current choice (a check), and what a tap on it does, given the sheet it is shown in.
 */
public interface ActionItem {

    String getText();

    void performAction(@NonNull Fragment host);

    default boolean hasNextArrow() {
        return false;
    }

    default boolean isSelected() {
        return false;
    }
}
