package us.zoom.zimmsg.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * The service (found through the service bridge) that opens the "new chat" options as dialogs and
 * takes the results of the pages they start.
 */
public interface IMNewChatOptionHelper {
    void runActivityResult(int requestCode, int resultCode, @NonNull Intent data);

    /** Opens the search for a contact to add (by the e-mail address in args) as a dialog in fragmentManager. */
    void openAddBuddySearchDialogFragment(@Nullable FragmentManager fragmentManager, @NonNull Bundle args);

    /** Opens the search for a public channel to join as a dialog in fragmentManager; its result goes to resultTargetId. */
    void openJoinPublicGroupDialogFragment(@Nullable FragmentManager fragmentManager, @Nullable String resultTargetId);
}
