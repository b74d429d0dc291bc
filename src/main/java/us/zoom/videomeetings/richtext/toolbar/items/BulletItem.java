/*
 * Bullet-list toolbar entry whose styler is a BulletStyle created on the first getStyle call. A
 * listener added at that point relays each style change to this item's ItemListener.
 * onSelectionChanged looks up BulletLeadingMarginSpan spans at the caret or across the selection
 * but sets no button state. clearChecked unchecks both the styler and its button.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.BulletStyle;

public class BulletItem extends BaseToolbarItem {

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_listbullet;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_bullet_268214);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new BulletStyle(context, editText, iconView);
            // Registered once, when the styler is created; getListener is read at callback time,
            // so a listener set later is still told.
            style.setListener(new BaseStyler.StyleListener() {
                @Override
                public void onStyleChanged(BaseStyler<?> style) {
                    ItemListener listener = getListener();
                    if (listener != null) {
                        listener.onItemUpdate(BulletItem.this);
                    }
                }
            });
        }
        return style;
    }

    public BulletItem(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        if (textView == null) {
            return;
        }
        Spanned text = textView.getEditableText();
        visitSpans(BulletLeadingMarginSpan.class);
        // As in the other items, a caret looks at the character to its left, and a caret at 0 uses
        // the range 0..0.
        if (start > 0 && start == end) {
            BulletLeadingMarginSpan[] spans = 
                    text.getSpans(start - 1, start, BulletLeadingMarginSpan.class);

        } else {
            BulletLeadingMarginSpan[] spans = 
                    text.getSpans(start, end, BulletLeadingMarginSpan.class);
        }
    }

    /**
     * Does nothing before the styler exists; otherwise it clears the flag, then pushes the
     * unchecked state through ZMRichTextUtil.updateCheckStatus.
     */
    public void clearChecked() {
        if (style != null) {
            style.setChecked(false);
            ZMRichTextUtil.updateCheckStatus(getStyle(), false);
        }
    }
}
