package us.zoom.business.service;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A service the host may register with the service bridge to take over copying a message's
 * text with its formatting; without one, the text is copied as plain text.
 */
public interface ICustomActionModeService {

    /** Copies the text, spans included, where the host keeps copied text. */
    void duplicateSpannableTextExternally(@NonNull Context context, @NonNull CharSequence text);
}
