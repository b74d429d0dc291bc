package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.TextSizeSpan;

/**
 * The font size styler: each tap on its button moves to the next size level (medium, large,
 * small, medium ...) and applies it to the selection of the EditText as a TextSizeSpan. The
 * button shows checked while the level is not the medium one.
 */
public class FontSizeStyle extends ValueStyler<TextSizeSpan> {

    private int level = TextSizeSpan.LEVEL_MEDIUM;

    public FontSizeStyle(Context context, EditText editText, ImageView button) {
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
                setValue((level + 1) % (TextSizeSpan.LEVEL_LARGE + 1));
                checked = level != TextSizeSpan.LEVEL_MEDIUM;
                ZMRichTextUtil.notifyCheckedChanged(FontSizeStyle.this, checked);
                if (editText != null) {
                    Editable editable = editText.getEditableText();
                    int start = editText.getSelectionStart();
                    int end = editText.getSelectionEnd();
                    if (ZMRichTextUtil.isValidRange(editable, start, end)) {
                        applyValueSpan(editable, start, end, level);
                    }
                }
                if (listener != null) {
                    listener.onStyleChanged(FontSizeStyle.this);
                }
            }
        });
    }

    @Override
    public void setValue(int value) {
        this.level = value;
    }

    @Override
    public TextSizeSpan createSpan() {
        return new TextSizeSpan(level);
    }

    @Override
    public TextSizeSpan createSpanWithValue(int value) {
        return new TextSizeSpan(value);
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
