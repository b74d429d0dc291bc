package us.zoom.videomeetings.richtext.styles;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * One rich text style (bold, colour, alignment ...): whether it is on at the cursor, how it is
 * applied to a range of the edited text, and the toolbar button that switches it.
 */
public interface RichTextStyle {

    boolean getIsChecked();

    void setChecked(boolean checked);

    /** Applies (when checked) or removes the style on [start, end) of editable. */
    void applyStyle(Editable editable, int start, int end);

    EditText getEditText();

    ImageView getButton();

    /** Binds the style to its toolbar button. */
    void setupButton(ImageView button);
}
