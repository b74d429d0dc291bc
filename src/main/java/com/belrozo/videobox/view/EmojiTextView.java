package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for text with emoji. Text set on it goes through formatEmojiText at the view's text
 * size first (subclasses format the emoji; here the text stays as given), and drawQuoteBackground
 * draws behind the text before it is drawn (subclasses draw quote backgrounds; here nothing).
 */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text as shown for the given text size; onlyEmoji asks for emoji-only text.
     */
    public CharSequence formatEmojiText(float textSize, CharSequence text, boolean onlyEmoji) {
        return text;
    }

    /**
     * Draws behind the text: left and width give the text area's horizontal extent, top its top.
     */
    public void drawQuoteBackground(Canvas canvas, int line, int left, int top, int width, Paint paint) {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : formatEmojiText(getTextSize(), text, false), type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getTotalPaddingLeft();
        drawQuoteBackground(canvas, 0, left, getTotalPaddingTop(), getWidth() - left - getTotalPaddingRight(), getPaint());
        super.onDraw(canvas);
    }
}
