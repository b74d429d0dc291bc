/*
 * Toggles one span type, ItalicSpan, on the EditText selection from a button. A click flips
 * checked, reports the new state, and runs BaseStyler.applyStyle on the current selection. It then
 * announces the change for accessibility, using a name kept in the button's tag.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.ItalicSpan;

public class ToggleStyler extends BaseStyler<ItalicSpan> {

    public ToggleStyler(Context context, EditText editText, ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;

        // The listener is attached only when a button is given. setEditText can supply the edit
        // box later; until then, a click only flips the state and announces it.
        if (button != null) {
            setupButton(button);
        }
    }

    @Override
    public void setupButton(ImageView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换选中状态，并应用到当前选区
                ZMRichTextUtil.notifyCheckedChanged(ToggleStyler.this, ToggleStyler.this.checked ^= true);
                if (editText != null) {
                    try {
                        // Any exception from applying is swallowed, and checked stays flipped even
                        // if the spans were not changed.
                        applyStyle(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
                    } catch (Exception e) {
                        // 忽略应用样式时的异常
                    }
                }

                // 按钮 tag 存有样式名称，用于无障碍播报
                if (ToggleStyler.this.button != null) {
                    // The tag must be a CharSequence or null. Any other type throws here, outside
                    // the try.
                    CharSequence name = (CharSequence) ToggleStyler.this.button.getTag();
                    if (name != null && ToggleStyler.this.context != null) {
                        // Reads the state after the flip, so turning the style on announces the
                        // add message.
                        if (ToggleStyler.this.checked) {
                            AccessibilityUtils.announceForAccessibilityInterrupt(
                                    v,
                                    ToggleStyler.this.context.getString(R.string.zm_richtext_menu_add_style_268214, name)
                            );
                        } else {
                            AccessibilityUtils.announceForAccessibilityInterrupt(
                                    v,
                                    ToggleStyler.this.context.getString(R.string.zm_richtext_menu_remove_style_268214, name)
                            );
                        }
                    }
                }
            }
        });
    }

    @Override
    public ItalicSpan createSpan() {
        // Each call returns a fresh span, which BaseStyler needs when it splits one span into two.
        return new ItalicSpan();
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
