/*
 * Puts a drawable, sized to the given width and height and centered by CenteredImageSpan, over a
 * string in a TextView's current text, then sets the result back as spannable text; when the
 * drawable cannot be loaded or the string is absent, the view is left as it was.
 */
package us.zoom.videomeetings.richtext.extension;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import kotlin.text.StringsKt;

import us.zoom.videomeetings.richtext.spans.CenteredImageSpan;

public final class TextViewSpans {
    public static final void applyDrawableSpan(TextView sourceTextView,
                                               String sourceString,
                                               int drawableRes,
                                               int drawableWidth,
                                               int drawableHeight) {
        // Each getClass() call throws NullPointerException on a null argument before any work
        // starts.
        sourceTextView.getClass();
        sourceString.getClass();
        var spannableStringBuilder = new SpannableStringBuilder(sourceTextView.getText());
        var drawable = sourceTextView.getContext().getDrawable(drawableRes);
        if (drawable == null) {
            return;
        }
        drawable.mutate();
        drawable.setBounds(0, 0,
                drawableWidth,
                drawableHeight);

        var text = sourceTextView.getText();
        text.getClass();
        // Case-sensitive search from index 0, so only the first match gets the image: in "a :x: b
        // :x:" only the first ":x:" is covered.
        int startIndex = StringsKt.indexOf(text, sourceString, 0, false);
        if (startIndex < 0) {
            return;
        }
        spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), startIndex, startIndex + sourceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        sourceTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
