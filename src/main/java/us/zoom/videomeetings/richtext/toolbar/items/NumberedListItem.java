package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.NumberListStyle;

/**
 * Numbered list toggle (NumberListStyle, whole lines). It shows checked while the caret or the
 * selection lies on a numbered line.
 */
public class NumberedListItem extends BaseToolbarItem {

    public NumberedListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_listnumber;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_numbered_list);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new NumberListStyle(context, editText, iconView);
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
        if (start > 0 && start == end) {
            start = start - 1;
        }
        NumberListSpan[] spans = text.getSpans(start, end, NumberListSpan.class);
        ZMRichTextUtil.updateCheckStatus(getStyle(), spans.length > 0);
    }
}
