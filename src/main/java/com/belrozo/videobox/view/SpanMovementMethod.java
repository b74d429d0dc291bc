package com.belrozo.videobox.view;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The movement method of a text field whose styled spans stand for whole items (the SMS recipients
 * field, one span a recipient): a tap that puts the cursor inside such a span moves it to the
 * span's end, so what the user types next never splits an item.
 */
public class SpanMovementMethod extends ArrowKeyMovementMethod {
    private static SpanMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int cursor = Selection.getSelectionEnd(buffer);
            for (CharacterStyle span : buffer.getSpans(cursor, cursor, CharacterStyle.class)) {
                int end = buffer.getSpanEnd(span);
                if (buffer.getSpanStart(span) < cursor && cursor < end) {
                    Selection.setSelection(buffer, end);
                }
            }
        }
        return handled;
    }
}
