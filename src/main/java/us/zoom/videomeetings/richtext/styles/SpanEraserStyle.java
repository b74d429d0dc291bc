package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.HighlightSpan;

/**
 * Erases highlights: a tap on its button removes every HighlightSpan that overlaps the selection
 * of the EditText (at a caret, the one before it), and the button goes back to unchecked.
 */
public class SpanEraserStyle extends BaseStyler<HighlightSpan> {

    public SpanEraserStyle(Context context, EditText editText, ImageView button) {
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
                if (start > 0 && start == end) {
                    start--;
                }
                if (ZMRichTextUtil.isValidRange(editable, start, end)) {
                    removeSpans(editable, start, end, HighlightSpan.class);
                }
                ZMRichTextUtil.updateCheckStatus(SpanEraserStyle.this, false);
                if (listener != null) {
                    listener.onStyleChanged(SpanEraserStyle.this);
                }
            }
        });
    }

    @Override
    public HighlightSpan createSpan() {
        return new HighlightSpan();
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
