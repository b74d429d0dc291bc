package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;

/**
 * The strikethrough styler: each tap on its button switches strikethrough (StrikeSpan) on or off
 * for the selection of the EditText, as ToggleStyle does for underline.
 */
public class StrikeStyle extends BaseStyler<StrikeSpan> {

    public StrikeStyle(Context context, EditText editText, ImageView button) {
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
                ZMRichTextUtil.notifyCheckedChanged(StrikeStyle.this, checked);
                if (editText != null) {
                    try {
                        applyStyle(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
                    } catch (Exception e) {
                        // the tap never ends in an exception
                    }
                }
                CharSequence name = StrikeStyle.this.button != null ? (CharSequence) StrikeStyle.this.button.getTag() : null;
                if (name != null && context != null) {
                    AccessibilityUtils.announceForAccessibilityInterrupt(v, context.getString(checked
                            ? R.string.zm_richtext_menu_add_style_268214 : R.string.zm_richtext_menu_remove_style_268214, name));
                }
            }
        });
    }

    @Override
    public StrikeSpan createSpan() {
        return new StrikeSpan();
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
