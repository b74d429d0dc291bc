/*
 * Applies paragraph alignment by laying Android AlignmentSpan.Standard objects over text, mapping
 * codes 0, 1 and 2 to normal, center and opposite alignment. BaseStyler.applyStyle calls
 * onStyleApplied when an existing alignment span already covers the selection, and that span's
 * value picks the alignment. The button click instead centers the whole text directly, outside
 * applyStyle. createSpan and createSpanWithValue supply the AlignmentTypeSpan markers that
 * BaseStyler and ValueStyler create when merging or rebuilding ranges.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.widget.EditText;

import us.zoom.videomeetings.richtext.spans.AlignmentTypeSpan;

/**
 * 段落对齐样式处理器。
 */
public class AlignmentStyler extends ValueStyler<AlignmentTypeSpan> {

    // 当前对齐类型（0=left, 1=center, 2=right）
    private int alignment = 0;

    /** 创建 AlignmentStyler，按钮可为 null */
    public AlignmentStyler(Context context, EditText editText, android.widget.ImageView button) {
        // The base constructor runs first, so spanClass is read from
        // ValueStyler<AlignmentTypeSpan>.
        super(context);
        this.editText = editText;
        this.button = button;
        if (button != null) {
            setupButton(button);
        }
    }

    @Override
    public void onStyleApplied(Editable editable, int start, int end, AlignmentTypeSpan existingSpan) {
        // 按 span 的对齐类型设置对应的 AlignmentSpan
        android.text.style.AlignmentSpan.Standard alignmentSpan = null;
        // Any value other than 0, 1 or 2 leaves alignmentSpan null and adds nothing. Value 2 maps
        // to ALIGN_OPPOSITE, which is right-aligned in left-to-right text.
        switch (existingSpan.getValue()) {
            case 0:
                alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                        android.text.Layout.Alignment.ALIGN_NORMAL);
                break;
            case 1:
                alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                        android.text.Layout.Alignment.ALIGN_CENTER);
                break;
            case 2:
                alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                        android.text.Layout.Alignment.ALIGN_OPPOSITE);
                break;
        }

        if (alignmentSpan != null) {
            // Existing AlignmentSpan.Standard objects in the range are not removed, so each call
            // adds one more. Inclusive edges let text typed at either end join the range.
            editable.setSpan(alignmentSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * 设置对齐类型。
     */
    @Override
    public void setValue(int alignmentType) {
        this.alignment = alignmentType;
    }

    /** 创建一个默认的对齐 span */
    @Override
    public AlignmentTypeSpan createSpan() {
        return new AlignmentTypeSpan();
    }

    /** 创建一个带指定值的对齐 span */
    @Override
    public AlignmentTypeSpan createSpanWithValue(int value) {
        return new AlignmentTypeSpan(value);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * 按钮点击时设为选中，并对整个文本应用居中对齐。
     */
    @Override
    public void setupButton(final android.widget.ImageView button) {
        // The click path uses neither applyStyle nor the stored alignment. It always builds a
        // value-1 marker, so the switch below always picks center.
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The button shows as selected even when editText is null and nothing gets
                // applied.
                setChecked(true);
                if (editText != null) {
                    Editable editable = editText.getEditableText();
                    AlignmentTypeSpan existing = new AlignmentTypeSpan(1);
                    int editLen = editText.length();
                    android.text.style.AlignmentSpan.Standard alignmentSpan = null;
                    switch (existing.getValue()) {
                        case 0:
                            alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                                    android.text.Layout.Alignment.ALIGN_NORMAL);
                            break;
                        case 1:
                            alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                                    android.text.Layout.Alignment.ALIGN_CENTER);
                            break;
                        case 2:
                            alignmentSpan = new android.text.style.AlignmentSpan.Standard(
                                    android.text.Layout.Alignment.ALIGN_OPPOSITE);
                            break;
                    }
                    if (alignmentSpan != null) {
                        // The range 0 to editLen covers the whole text whatever the selection is;
                        // an empty EditText gets a zero-length span.
                        editable.setSpan(alignmentSpan, 0, editLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        });
    }

    @Override
    public android.widget.ImageView getButton() {
        return button;
    }

    /**
     * 设置应用样式的编辑框。
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
