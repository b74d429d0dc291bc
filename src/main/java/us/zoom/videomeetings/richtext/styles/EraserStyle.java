package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BackgroundColorTextSpan;
import us.zoom.videomeetings.richtext.spans.ColorTextSpan;
import us.zoom.videomeetings.richtext.spans.HeadingSpan;
import us.zoom.videomeetings.richtext.spans.ItalicSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;
import us.zoom.videomeetings.richtext.spans.TextSizeSpan;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;

/**
 * Clears the text formatting of the selection: a tap on its button takes bold, italic,
 * underline, strikethrough, colours and font size off the selected text. Formatting that runs on
 * past the selection stays on the text outside it.
 */
public class EraserStyle extends BaseStyler<RichTextSpan> {

    private static final Class<?>[] ERASED = {ItalicSpan.class, HeadingSpan.class, ToggleSpan.class,
            StrikeSpan.class, ColorTextSpan.class, BackgroundColorTextSpan.class, TextSizeSpan.class};

    public EraserStyle(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        if (button != null) {
            setupButton(button);
        }
    }

    @Override
    public void setupButton(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText == null) {
                    return;
                }
                Editable editable = editText.getEditableText();
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                if (start < end && ZMRichTextUtil.isValidRange(editable, start, end)) {
                    for (Class<?> spanClass : ERASED) {
                        erase(editable, start, end, spanClass);
                    }
                }
                if (listener != null) {
                    listener.onStyleChanged(EraserStyle.this);
                }
            }
        });
    }

    private static void erase(Editable editable, int start, int end, Class<?> spanClass) {
        for (Object span : editable.getSpans(start, end, spanClass)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            int flags = editable.getSpanFlags(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(span, spanStart, start, flags);
            }
            if (spanEnd > end) {
                editable.setSpan(spanStart < start ? copyOf(span) : span, end, spanEnd, flags);
            }
        }
    }

    private static Object copyOf(Object span) {
        if (span instanceof ItalicSpan) {
            return new ItalicSpan();
        } else if (span instanceof HeadingSpan) {
            return new HeadingSpan();
        } else if (span instanceof ToggleSpan) {
            return new ToggleSpan();
        } else if (span instanceof StrikeSpan) {
            return new StrikeSpan();
        } else if (span instanceof ColorTextSpan) {
            return new ColorTextSpan(((ColorTextSpan) span).getForegroundColor());
        } else if (span instanceof BackgroundColorTextSpan) {
            return new BackgroundColorTextSpan(((BackgroundColorTextSpan) span).getBackgroundColor());
        }
        return new TextSizeSpan(((TextSizeSpan) span).getStyleKey());
    }

    /** Erasing makes no span of its own. */
    @Override
    public RichTextSpan createSpan() {
        return null;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
