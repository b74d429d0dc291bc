/*
 * Colors the EditText selection with BackgroundColorTextSpan values through
 * ValueStyler.applyValueSpan, driven from outside through applyColor. The color field is the value
 * createSpan builds with, so it must hold the target color before spans are rebuilt.
 * createSpanWithValue restores neighboring spans with their own colors.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.richtext.spans.BackgroundColorTextSpan;

/**
 * 文字颜色样式处理器。
 * 没有按钮点击逻辑，由外部调用 applyColor 应用颜色。
 */
public class TextColorStyler extends ValueStyler<BackgroundColorTextSpan> {

    /**
     * 0 until setValue or applyColor stores a color; createSpan reads it.
     */
    private int color;

    public TextColorStyler(Context context, EditText editText, android.widget.ImageView button) {
        super(context);
        this.editText = editText;
        this.button = button;
    }

    /**
     * 把颜色应用到当前选区；只有存在按钮时才会应用。
     */
    public void applyColor(int color, boolean isTextColor) {
        // Logged at error level on every call.
        LogHelper.e("ZMRichText", "isTextColor: " + isTextColor);
        // Writes the field directly instead of calling setChecked, so the button's selected state
        // is not changed here.
        this.checked = true;
        if (this.button != null) {
            this.button.post(new Runnable() {
                @Override
                public void run() {
                    android.widget.ImageView btn = TextColorStyler.this.button;
                }
            });
            // Stored before applyValueSpan because that method builds its new span with
            // createSpan, which reads this field. isTextColor does not change what is applied.
            this.color = color;
            if (this.editText != null) {
                Editable editable = this.editText.getEditableText();
                int start = this.editText.getSelectionStart();
                int end = this.editText.getSelectionEnd();
                // A collapsed cursor also passes this check. With no span nearby, it gets a
                // zero-length inclusive span, so the next typed text takes the color.
                if (end >= start) {
                    applyValueSpan(editable, start, end, color);
                }
            }
        }
    }

    @Override
    public void setValue(int color) {
        this.color = color;
    }

    /** 以当前颜色创建 span */
    @Override
    public BackgroundColorTextSpan createSpan() {
        return new BackgroundColorTextSpan(this.color);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /** 以指定颜色创建 span */
    @Override
    public BackgroundColorTextSpan createSpanWithValue(int value) {
        // Used to rebuild the untouched parts of neighboring spans with their previous colors.
        return new BackgroundColorTextSpan(value);
    }

    /**
     * 不注册点击监听。
     */
    @Override
    public void setupButton(android.widget.ImageView button) {
    }

    /**
     * 设置应用样式的编辑框。
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public android.widget.ImageView getButton() {
        return button;
    }
}
