package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;

/**
 * Numbered list styler: each tap switches the numbered list on or off for every line of the
 * selection (a NumberListSpan over each line), then numbers the text's list lines again.
 */
public class NumberListStyle extends BaseStyler<NumberListSpan> {

    public NumberListStyle(Context context, EditText editText, ImageView button) {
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
                checked = !checked;
                ZMRichTextUtil.notifyCheckedChanged(NumberListStyle.this, checked);
                if (editText != null) {
                    Editable editable = editText.getEditableText();
                    for (int line : ZMRichTextUtil.getSelectedLines(editText)) {
                        setLineNumbered(editable, ZMRichTextUtil.getLineStart(editText, line),
                                ZMRichTextUtil.getLineEnd(editText, line), checked);
                    }
                    ZMRichTextUtil.updateIndentMargin(editable, 0, editable.length());
                }
                CharSequence name = NumberListStyle.this.button != null ? (CharSequence) NumberListStyle.this.button.getTag() : null;
                if (name != null && context != null) {
                    AccessibilityUtils.announceForAccessibilityInterrupt(v, context.getString(checked
                            ? R.string.zm_richtext_menu_add_style_268214 : R.string.zm_richtext_menu_remove_style_268214, name));
                }
                if (listener != null) {
                    listener.onStyleChanged(NumberListStyle.this);
                }
            }
        });
    }

    private void setLineNumbered(Editable editable, int lineStart, int lineEnd, boolean numbered) {
        NumberListSpan[] spans = editable.getSpans(lineStart, lineEnd, NumberListSpan.class);
        if (!numbered) {
            for (NumberListSpan span : spans) {
                editable.removeSpan(span);
            }
        } else if (spans.length == 0) {
            editable.setSpan(createSpan(), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public NumberListSpan createSpan() {
        return new NumberListSpan(1, 0, 0);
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
