package us.zoom.libtools.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Turns the links of a text (html anchors) into clickable spans in one color that report the tap
 * with the link's url and label. The text view needs LinkMovementMethod for the taps.
 */
public final class LinkSpanUtils {

    public interface OnLinkClickListener {
        void onLinkClick(View view, String url, String label);
    }

    private LinkSpanUtils() {
    }

    public static CharSequence buildClickableText(Context context, CharSequence text,
            OnLinkClickListener listener, int colorRes) {
        return buildClickableText(context, text, listener, colorRes, true);
    }

    /**
     * A text that is not yet spanned is read as html. underline keeps or drops the link underline.
     */
    public static CharSequence buildClickableText(Context context, CharSequence text,
            OnLinkClickListener listener, int colorRes, boolean underline) {
        if (text == null) {
            return "";
        }
        Spanned spanned = text instanceof Spanned ? (Spanned) text
                : Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        final int color = context != null ? ContextCompat.getColor(context, colorRes) : 0;
        for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            final String url = urlSpan.getURL();
            final String label = builder.subSequence(start, end).toString();
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(widget, url, label);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (color != 0) {
                        ds.setColor(color);
                    }
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
