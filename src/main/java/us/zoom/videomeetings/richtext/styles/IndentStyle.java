package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.IndentLevelSpan;

/**
 * Indent styler of one indent button: each tap moves every line of the selection one indent level
 * in (or out, for the decrease button). A line's level is held by the IndentLevelSpan over it; a
 * line back at level 0 loses its span.
 */
public class IndentStyle extends BaseStyler<IndentLevelSpan> {

    private final boolean decrease;

    public IndentStyle(Context context, EditText editText, ImageView button, boolean decrease) {
        super(context);
        this.editText = editText;
        this.button = button;
        this.decrease = decrease;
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
                for (int line : ZMRichTextUtil.getSelectedLines(editText)) {
                    changeLineLevel(editable, ZMRichTextUtil.getLineStart(editText, line),
                            ZMRichTextUtil.getLineEnd(editText, line));
                }
                if (listener != null) {
                    listener.onStyleChanged(IndentStyle.this);
                }
            }
        });
    }

    private void changeLineLevel(Editable editable, int lineStart, int lineEnd) {
        IndentLevelSpan span = null;
        for (IndentLevelSpan candidate : editable.getSpans(lineStart, lineEnd, IndentLevelSpan.class)) {
            if (editable.getSpanStart(candidate) <= lineStart) {
                span = candidate;
                break;
            }
        }
        if (span == null) {
            if (decrease) {
                return;
            }
            span = new IndentLevelSpan();
            span.incrementLevel();
            editable.setSpan(span, lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return;
        }
        int spanStart = editable.getSpanStart(span);
        int spanEnd = editable.getSpanEnd(span);
        int flags = editable.getSpanFlags(span);
        // Set again so the layout measures the new leading margin.
        editable.removeSpan(span);
        if (decrease) {
            span.decrementLevel();
        } else {
            span.incrementLevel();
        }
        if (span.getLevel() > 0) {
            editable.setSpan(span, spanStart, spanEnd, flags);
        }
    }

    @Override
    public IndentLevelSpan createSpan() {
        return new IndentLevelSpan();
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
