package us.zoom.zimmsg.filecontent;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * The search of a chat's content (files and messages, MMContentSearchFilesListView and
 * MMContentSearchMessagesListView).
 */
public class MMContentSearchFragment extends ZMFragment {

    /** An action taken on a found item (its chat opens) closes the search page. */
    public static void handleAction(@NonNull MMContentSearchFragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
