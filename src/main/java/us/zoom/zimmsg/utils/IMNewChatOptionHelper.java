package us.zoom.zimmsg.utils;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * The service (found through the service bridge) that opens the "new chat" options as dialogs and
 * takes the results of the pages they start.
 */
public interface IMNewChatOptionHelper {
    void runActivityResult(int requestCode, int resultCode, @NonNull Intent data);
}
