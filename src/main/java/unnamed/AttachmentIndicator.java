package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * One attachment mark of a meeting card (recording, summary, whiteboard, ...): its icon view and
 * how the card's description names it, first in the line (emptyTextRes, capitalized) or after
 * another (textRes). MeetingCardUtils.updateCardAccessibility shows the marks whose flag is set.
 */
public final class AttachmentIndicator {
    @NonNull
    public final View view;
    @StringRes
    public final int textRes;
    @StringRes
    public final int emptyTextRes;

    public AttachmentIndicator(@NonNull View view, @StringRes int emptyTextRes, @StringRes int textRes) {
        this.view = view;
        this.textRes = textRes;
        this.emptyTextRes = emptyTextRes;
    }
}
