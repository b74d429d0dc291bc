package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.QuoteStyle;

/**
 * Quote toggle (QuoteStyle, whole lines). It shows checked while the caret or the selection lies
 * in a quote.
 */
public class QuoteItem extends BaseToolbarItem {

    public QuoteItem(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_quote;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_quote);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new QuoteStyle(context, editText, iconView);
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
        boolean inQuote = start > 0 && start == end
                ? hasSpansInRange(text, start - 1, start)
                : hasSpansInRange(text, start, end);
        ZMRichTextUtil.updateCheckStatus(getStyle(), inQuote);
    }
}
