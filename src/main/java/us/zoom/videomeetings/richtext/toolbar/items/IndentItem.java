/*
 * Indent toolbar entry for either direction: the decrease flag, fixed at construction, picks the
 * icon, the title and the direction passed to IndentStyle. The styler is created on the first
 * getStyle call. Each selection change reports the button as neither checked nor quoted.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.IndentStyle;

public class IndentItem extends BaseToolbarItem {

    /**
     * Fixed in the constructor, so the two directions need two separate instances.
     */
    private boolean decrease;

    @Override
    public int getIconRes() {
        return decrease ? R.drawable.zm_tool_item_indent_decrease
                : R.drawable.zm_tool_item_indent_increase;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return decrease
                ? context.getString(R.string.zm_richtext_menu_decreasing_indent_764528)
                : context.getString(R.string.zm_richtext_menu_increasing_indent_764528);
    }

    public IndentItem(Context context, boolean decrease) {
        this.context = context;
        this.decrease = decrease;
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new IndentStyle(context, editText, iconView, decrease);
        }
        return style;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        if (textView == null) {
            return;
        }
        textView.getEditableText();
        visitSpans(BulletLeadingMarginSpan.class);
        // Both flags are always false; this call may also create the styler, binding the current
        // editor and icon.
        ZMRichTextUtil.updateCheckAndQuoteStatus(getStyle(), false, false);
    }

}
