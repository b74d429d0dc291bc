package unnamed;

import androidx.annotation.NonNull;

import us.zoom.share.base.ShareBase;

/**
 * The meeting's share as the share base reports it.
 */
public final class ConfShareHelper {

    private ConfShareHelper() {
    }

    /** A share is open in the meeting (its share source is shown). */
    public static boolean hasActiveShare(@NonNull ShareBase shareBase) {
        return shareBase.getDi().getShareNativeController().isSendingShare();
    }
}
