package us.zoom.libtools.utils;

import android.content.Context;

import androidx.annotation.Nullable;

/** Where the app keeps its own files on the device, as the engine's web requests name it. */
public final class CallParticipant {

    private CallParticipant() {
    }

    /** The app's files folder; null without a context. */
    @Nullable
    public static String getContextPath(@Nullable Context context) {
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }
}
