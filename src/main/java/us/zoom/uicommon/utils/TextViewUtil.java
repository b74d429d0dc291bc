package us.zoom.uicommon.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMTextView;

/** Texts as text views show them. */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** The text to show for a value that may be missing: the value, or an empty text for none. */
    @NonNull
    public static CharSequence toDisplayText(@Nullable CharSequence text) {
        return text == null ? "" : text;
    }

    /**
     * Makes the web addresses, email addresses and phone numbers in the text view's text links;
     * with a checker, only the links it accepts stay. The view needs a link movement method for the
     * taps.
     */
    public static void applyLinks(@Nullable TextView textView, @Nullable Context context,
            @Nullable ZMTextView.UrlChecker checker) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        Spannable text = new SpannableString(textView.getText());
        if (!Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            return;
        }
        if (checker != null) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                if (!checker.checkUrl(span.getURL())) {
                    text.removeSpan(span);
                }
            }
        }
        textView.setText(text);
    }
}
