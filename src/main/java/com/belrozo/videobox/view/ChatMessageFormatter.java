package com.belrozo.videobox.view;

import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A chat message's text as it is read out: its markup removed. */
public final class ChatMessageFormatter {

    private ChatMessageFormatter() {
    }

    /** The message's plain text; line breaks are kept when keepLineBreaks, else each run of white space reads as one space. */
    @NonNull
    public static String format(@Nullable String message, boolean keepLineBreaks) {
        if (message == null) {
            return "";
        }
        String text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        return keepLineBreaks ? text : text.replaceAll("\\s+", " ");
    }
}
