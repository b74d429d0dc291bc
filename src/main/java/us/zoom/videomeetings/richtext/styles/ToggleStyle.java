/*
 * Turns an image button into an on/off switch for a ToggleSpan style on an EditText. The
 * constructor stores the editor and button and wires the click handler only when a button is
 * given. Each click flips the inherited checked flag and reports it through
 * ZMRichTextUtil.updateCheckStatus. It then applies the style to the editor's current selection
 * and announces the added or removed style to accessibility services, naming it by the button's
 * tag. createSpan supplies the span instances that the inherited applyStyle works with.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;

public class ToggleStyle extends BaseStyler<ToggleSpan>{

    public ToggleStyle(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
        // With a null button no click handler is installed, so nothing in this class ever flips
        // checked.
        if (button != null) {
            setupButton(button);
        }
    }

    @Override
    public void setupButton(final ImageView toggle) {
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the status update and the announcement below both
                // see the new state.
                checked = !checked;
                
                ZMRichTextUtil.updateCheckStatus(ToggleStyle.this, checked);

                if (editText != null) {
                    // Any exception from applying the style is swallowed, so the status update
                    // already made and the announcement still happen when the edit fails.
                    try {
                        applyStyle(editText.getEditableText(), editText.getSelectionStart(),
                                editText.getSelectionEnd());
                    } catch (Exception e) {
                        //ignore
                    }
                }
                
                if (button != null) {
                    // The tag holds the style's display name; a null tag or a null context skips
                    // the announcement entirely.
                    CharSequence text = (CharSequence) button.getTag();
                    if (text != null && context != null) {
                        if (checked) {
                            AccessibilityUtils.announceForAccessibilityInterrupt(v,
                                    context.getString(R.string.zm_richtext_menu_add_style_268214, text));
                        } else {
                            AccessibilityUtils.announceForAccessibilityInterrupt(v,
                                    context.getString(R.string.zm_richtext_menu_remove_style_268214, text));
                        }
                    }
                }
            }
        });
    }

    @Override
    public ToggleSpan createSpan() {
        return new ToggleSpan();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public ImageView getButton() {
        return button;
    }
    
}
