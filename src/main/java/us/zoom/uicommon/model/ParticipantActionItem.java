package us.zoom.uicommon.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A row of a participant's action menu (the participants list, a video's menu). A tap carries out
 * the row's action for the participant.
 */
public abstract class ParticipantActionItem extends BaseListItem {

    /** Where the menu holding the row was opened. */
    public enum ParticipantActionFromType {
        PLIST,
        VIDEO_MENU
    }

    public ParticipantActionItem(int action, String label) {
        super(action, label);
    }

    /**
     * Carries out the row's action for the participant (confInstType, userId) that the menu of
     * fragment shows; true when the menu should close.
     */
    public abstract boolean handleAction(@NonNull ParticipantActionFromType from, @NonNull Fragment fragment,
            int confInstType, long userId, long userNodeId);
}
