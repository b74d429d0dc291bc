/*
 * A text view that runs its text through EmojiFormatHelper and sets the same text again whenever
 * the shared emoji set is updated. Its listener is registered with EmojiListenerManager while the
 * view is attached to a window and removed on detach, so updates reach it only while it is
 * attached. It also takes over the quote background hook to paint a rounded box behind each quote
 * span, but only when a quote decoration is present.
 */
package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.emoji.EmojiListenerManager;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.core.interfaces.emoji.EmojiListener;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;

public class CommonEmojiTextView extends EmojiTextView {
    /**
     * What marks the quotes of the text for a background; nothing sets it yet, so no quote
     * background is drawn.
     */
    private Object quoteDecoration;

    /** Formats the text again when the emoji set is updated. */
    private final EmojiListener emojiListener = new EmojiListener() {
        @Override
        public void onEmojiLoaded() {
        }

        @Override
        public void onEmojiUpdated() {
            // Sets the current text again so it is laid out anew after the emoji set changes.
            setText(getText());
        }

        @Override
        public void onEmojiRemoved() {
        }
    };

    public CommonEmojiTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CommonEmojiTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public CommonEmojiTextView(Context context) {
        super(context);
    }

    @Override
    public CharSequence formatEmojiText(float f, CharSequence charSequence, boolean z) {
        return EmojiFormatHelper.formatEmoji(f, charSequence, z);
    }

    @Override
    public void drawQuoteBackground(Canvas canvas, int n, int n2, int n3, int n4, Paint paint) {
        if (quoteDecoration != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(QuoteLeadingMarginSpan.BAR_RADIUS);
            if (UiUtils.isDarkMode()) {
                gradientDrawable.setColor(0xFFC2C5CA);
            } else {
                gradientDrawable.setColor(0xFFC2C5CA);
            }
            CharSequence charSequence = getText();
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                QuoteLeadingMarginSpan[] arrquoteLeadingMarginSpan = (QuoteLeadingMarginSpan[]) spanned.getSpans(0, spanned.length(), QuoteLeadingMarginSpan.class);
                // Text that is not Spanned, or that has no quote spans, draws nothing.
                if ((arrquoteLeadingMarginSpan == null) || (arrquoteLeadingMarginSpan.length == 0)) {
                    return;
                }
                for (QuoteLeadingMarginSpan quoteLeadingMarginSpan : arrquoteLeadingMarginSpan) {
                    int n5 = spanned.getSpanStart(quoteLeadingMarginSpan);
                    int n6 = spanned.getSpanEnd(quoteLeadingMarginSpan);
                    // Each quote span is disabled here, and this method never enables it again.
                    quoteLeadingMarginSpan.setEnabled(false);
                    charSequence = spanned.subSequence(n5, n6);
                    StaticLayout staticLayout = new StaticLayout(charSequence, getPaint(), getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    int n7 = staticLayout.getLineTop(0);
                    int n8 = staticLayout.getLineTop(0);
                    gradientDrawable.setBounds(n2, n7, n2 + n4, staticLayout.getHeight() + n8);
                    gradientDrawable.draw(canvas);
                }
            }
            return;
        }
    }

    private boolean hasSpans(Spanned spanned, int n, int n2) {
        QuoteLeadingMarginSpan[] arrquoteLeadingMarginSpan = (QuoteLeadingMarginSpan[]) spanned.getSpans(n, n2, QuoteLeadingMarginSpan.class);
        return arrquoteLeadingMarginSpan != null && arrquoteLeadingMarginSpan.length > 0;
    }

    @Override
    public void onAttachedToWindow() {
        // Paired with removeListener in onDetachedFromWindow, so attaching and detaching again
        // adds and removes the same listener object.
        EmojiListenerManager.addListener(emojiListener);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        EmojiListenerManager.removeListener(emojiListener);
        super.onDetachedFromWindow();
    }
}
