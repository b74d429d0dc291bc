package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Shows the meeting's closed caption: a language tag, the caption and, under it, its translation.
 * A caption set with announce is read out by a screen reader. Its listener hears each change of
 * its height.
 */
public class CaptionView extends LinearLayout {

    /** Hears the caption view's height change. */
    public interface OnHeightChangedListener {
        void onHeightChanged(int heightPx, CaptionView captionView);
    }

    private final TextView languageTag;
    private final TextView captionText;
    private final TextView translationText;
    @Nullable
    private OnHeightChangedListener onHeightChangedListener;

    public CaptionView(@NonNull Context context) {
        this(context, null);
    }

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        languageTag = addText(context, R.string.zm_captions_language_tag_meetB2);
        captionText = addText(context, 0);
        translationText = addText(context, 0);
        languageTag.setVisibility(GONE);
        translationText.setVisibility(GONE);
    }

    private TextView addText(Context context, int textRes) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        if (textRes != 0) {
            view.setText(textRes);
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnHeightChangedListener(@Nullable OnHeightChangedListener listener) {
        onHeightChangedListener = listener;
    }

    /** Shows the caption; a screen reader reads it out when announce. */
    public void setCaption(@Nullable String caption, boolean announce) {
        captionText.setText(caption);
        setVisibility(caption == null || caption.isEmpty() ? GONE : VISIBLE);
        if (announce && caption != null) {
            captionText.announceForAccessibility(caption);
        }
    }

    /** Shows the original caption (none when null) with its translation under it. */
    public void setTranslatedCaption(@Nullable String original, @Nullable String translated, boolean announce) {
        if (original != null) {
            captionText.setText(original);
        }
        captionText.setVisibility(original == null ? GONE : VISIBLE);
        translationText.setText(translated);
        translationText.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if (announce && translated != null) {
            translationText.announceForAccessibility(translated);
        }
    }

    public void hideTranslation() {
        translationText.setVisibility(GONE);
        captionText.setVisibility(VISIBLE);
    }

    public void showLanguageTag() {
        languageTag.setVisibility(VISIBLE);
    }

    public void hideLanguageTag() {
        languageTag.setVisibility(GONE);
    }

    /** A caption or translation shows. */
    public boolean isCaptionShowing() {
        return getVisibility() == VISIBLE
                && (captionText.length() > 0 && captionText.getVisibility() == VISIBLE
                || translationText.length() > 0 && translationText.getVisibility() == VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh && onHeightChangedListener != null) {
            onHeightChangedListener.onHeightChanged(h, this);
        }
    }
}
