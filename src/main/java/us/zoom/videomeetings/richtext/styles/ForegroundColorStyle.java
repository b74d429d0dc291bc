package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.videomeetings.richtext.spans.ColorTextSpan;

/**
 * Text colour styler. It installs no click handling on its button: the colour popup calls
 * applyColor, which colours the selection with a ColorTextSpan.
 */
public class ForegroundColorStyle extends ValueStyler<ColorTextSpan> {

    private int color;

    public ForegroundColorStyle(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
    }

    /** Colours the selection of the EditText (the text typed next, at a caret). */
    public void applyColor(int color, boolean isTextColor) {
        this.checked = true;
        this.color = color;
        if (this.editText != null) {
            Editable editable = this.editText.getEditableText();
            int start = this.editText.getSelectionStart();
            int end = this.editText.getSelectionEnd();
            if (start >= 0 && end >= start) {
                applyValueSpan(editable, start, end, color);
            }
        }
    }

    @Override
    public void setValue(int color) {
        this.color = color;
    }

    @Override
    public ColorTextSpan createSpan() {
        return new ColorTextSpan(this.color);
    }

    @Override
    public ColorTextSpan createSpanWithValue(int value) {
        return new ColorTextSpan(value);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setupButton(ImageView button) {
    }

    @Override
    public ImageView getButton() {
        return button;
    }
}
