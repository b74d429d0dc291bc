/*
 * Clickable link span holding display text, a target URL and an optional description; a tap is
 * passed to a listener set through setOnURLClickListener, and the link is drawn underlined in the
 * app's link color.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.span.SpanStyle;
import us.zoom.videomeetings.R;

public class UrlClickableSpan extends ClickableSpan implements LinkSpan, RichTextSpan, SpanStyle {

    public static final int SPAN_TYPE_URL = 0;

    private final String url;
    private String text;

    private String description;

    private OnUrlClickListener listener;


    public UrlClickableSpan(String text, String url, String description) {
        this.text = text;
        this.url = url;
        this.description = description;
    }

    /**
     * This constructor leaves description null until setDescription is called.
     */
    public UrlClickableSpan(String text, String url) {
        this.url = url;
        this.text = text;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public OnUrlClickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }


    public String getTargetUrl() {
        return this.url;
    }

    @Override
    public int getSpanType() {
        return SPAN_TYPE_URL;
    }

    /**
     * Returns the same field as getTargetUrl.
     */
    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return false;
    }

    @Override
    public boolean hasCustomTextColor() {
        return false;
    }

    @Override
    public void onClick(@NonNull View view) {
        // With no listener set a click does nothing; otherwise the listener gets the view, the
        // display text and the URL.
        if (listener != null) {
            listener.onUrlClick(view, getText(), getTargetUrl());
        }
    }

    public void setOnURLClickListener(OnUrlClickListener urlClickListener) {
        listener = urlClickListener;
    }

    public interface OnUrlClickListener {
        void onUrlClick(@NonNull View view, String text, String url);
    }

    @Override
    public boolean showUnderline() {
        return true;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The color comes from the application context, not from ds, so any link color already on
        // the paint is replaced; underline is set on every draw.
        ds.setColor(AppContextProvider.getAppContext().getColor(R.color.zm_v2_txt_link));
        ds.setUnderlineText(true);
    }
}
