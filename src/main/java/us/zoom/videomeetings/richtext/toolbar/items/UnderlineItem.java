package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.ToggleStyle;

/**
 * Underline toggle (ToggleStyle, which applies ToggleSpan). It shows checked while an underline
 * covers the character before the caret, or the whole selection.
 */
public class UnderlineItem extends BaseToolbarItem {

    public UnderlineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_underline;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_underline);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new ToggleStyle(context, editText, iconView);
        }
        return style;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        if (textView == null) {
            return;
        }
        Editable text = textView.getEditableText();
        ZMRichTextUtil.updateCheckStatus(getStyle(), isRangeCoveredBy(text, start, end, ToggleSpan.class));
    }
}
