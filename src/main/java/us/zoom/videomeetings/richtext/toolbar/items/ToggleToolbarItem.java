package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.StrikeStyle;

/**
 * Strikethrough toggle (StrikeStyle). The text menus show it only while the chat has rich text
 * on. It shows checked while a strikethrough covers the character before the caret, or the whole
 * selection.
 */
public class ToggleToolbarItem extends BaseToolbarItem {

    public ToggleToolbarItem(Context context) {
        this.context = context;
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_strikethrough;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_strikethrough);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new StrikeStyle(context, editText, iconView);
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
        ZMRichTextUtil.updateCheckStatus(getStyle(), isRangeCoveredBy(text, start, end, StrikeSpan.class));
    }
}
