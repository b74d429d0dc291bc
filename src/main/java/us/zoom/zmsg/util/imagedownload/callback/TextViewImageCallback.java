/*
 * Puts a downloaded drawable into a TextView at the position marked by a StyleSpan passed to the
 * constructor. onReady finds the marker's range, removes the marker, makes sure the range begins
 * with a space, and sets an ImageSpan there with the marker's flags. If the marker is not yet
 * attached to the text, the drawable is sent once through a main-thread Handler, which calls
 * onReady again on a later turn of the main loop.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class TextViewImageCallback extends ImageCallback<TextView> {
    private final StyleSpan styleSpan;

    /**
     * This counter is never reset, so each instance retries at most once.
     */
    private int retryCount = 0;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof Drawable) {
                onReady((Drawable) obj);
            }
        }
    };


    public TextViewImageCallback(TextView view, StyleSpan emptySpan) {
        super(view);
        this.styleSpan = emptySpan;
    }

    private void sendDrawableMessage(Drawable drawable) {
        Message message = handler.obtainMessage();
        message.obj = drawable;
        message.sendToTarget();
    }

    @Override
    public void onReady(Drawable resource) {
        TextView textView = viewRef.get();
        if (textView == null) {
            return;
        }
        int textSize = (int) (textView.getTextSize() * 1.25f);
        resource.setBounds(0, 0, textSize, textSize);
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;

        // getSpanFlags returns 0 for a span that is not attached to this text.
        if (spanned.getSpanFlags(styleSpan) <= 0) {
            // The span is not attached to the text yet: retry once through the main-thread handler
            if (retryCount < 1) {
                sendDrawableMessage(resource);
                retryCount++;
            }
            return;
        }

        boolean needsSetText = false;
        Spannable spannableStr;
        // Text that is Spanned but not Spannable is copied so its spans can be changed, and the
        // copy must then be set back on the view.
        if (text instanceof Spannable) {
            spannableStr = (Spannable) text;
        } else {
            needsSetText = true;
            spannableStr = new SpannableStringBuilder(text);
        }

        int spanStart = spannableStr.getSpanStart(styleSpan);
        int spanEnd = spannableStr.getSpanEnd(styleSpan);
        int spanFlags = spannableStr.getSpanFlags(styleSpan);
        spannableStr.removeSpan(styleSpan);

        char spanStartChar = spannableStr.charAt(spanStart);
        // The image needs one character to draw over. A zero-width space is turned into a space,
        // and any other character gets a space inserted before it, shifting the rest right. For
        // example, a marker at 3..6 over "abc" ends as an ImageSpan at 3..4, followed by "abc".
        if (spanStartChar != ' ') {
            needsSetText = true;
            Editable editable;
            if (text instanceof Editable) {
                spannableStr = (Editable) text;
                editable = (Editable) text;
            } else {
                spannableStr = editable = new SpannableStringBuilder(spannableStr);
            }

            if (spanStartChar == '\u200B') {
                editable.replace(spanStart, spanStart + 1, " ");
            } else {
                editable.insert(spanStart, " ");
            }
            spanEnd = spanStart + 1;
        }

        spannableStr.setSpan(new ImageSpan(resource), spanStart, spanEnd, spanFlags);

        if (needsSetText) {
            textView.setText(spannableStr);
        }
    }
}
