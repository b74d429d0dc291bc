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
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;

/**
 * Bullet list styler: each tap switches the bullet list on or off for every line of the
 * selection (a BulletLeadingMarginSpan over each line).
 */
public class BulletStyle extends BaseStyler<BulletLeadingMarginSpan> {

    public BulletStyle(Context context, EditText editText, ImageView button) {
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
                ZMRichTextUtil.notifyCheckedChanged(BulletStyle.this, checked);
                if (editText != null) {
                    Editable editable = editText.getEditableText();
                    for (int line : ZMRichTextUtil.getSelectedLines(editText)) {
                        setLineBullet(editable, ZMRichTextUtil.getLineStart(editText, line),
                                ZMRichTextUtil.getLineEnd(editText, line), checked);
                    }
                }
                CharSequence name = BulletStyle.this.button != null ? (CharSequence) BulletStyle.this.button.getTag() : null;
                if (name != null && context != null) {
                    AccessibilityUtils.announceForAccessibilityInterrupt(v, context.getString(checked
                            ? R.string.zm_richtext_menu_add_style_268214 : R.string.zm_richtext_menu_remove_style_268214, name));
                }
                if (listener != null) {
                    listener.onStyleChanged(BulletStyle.this);
                }
            }
        });
    }

    private void setLineBullet(Editable editable, int lineStart, int lineEnd, boolean bullet) {
        BulletLeadingMarginSpan[] spans = editable.getSpans(lineStart, lineEnd, BulletLeadingMarginSpan.class);
        if (!bullet) {
            for (BulletLeadingMarginSpan span : spans) {
                editable.removeSpan(span);
            }
        } else if (spans.length == 0) {
            editable.setSpan(createSpan(), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public BulletLeadingMarginSpan createSpan() {
        return new BulletLeadingMarginSpan();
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
