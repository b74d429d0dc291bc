package us.zoom.zimmsg.viewmodel;

import android.content.ClipboardManager;

import androidx.annotation.Nullable;

/** The page whose clipboard the deep link view model watches: its clipboard, while it has one. */
public interface ClipboardHost {

    @Nullable
    ClipboardManager getClipboardManager();
}
