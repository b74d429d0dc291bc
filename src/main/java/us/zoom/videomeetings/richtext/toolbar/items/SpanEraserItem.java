/*
 * Span-eraser toolbar entry backed by a SpanEraserStyle, which is created on the first getStyle
 * call. Its button shows checked whenever any HighlightSpan touches the character left of the
 * caret or overlaps the selection. The state is reported through ZMRichTextUtil.updateCheckStatus.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.HighlightSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.SpanEraserStyle;

public class SpanEraserItem extends BaseToolbarItem {

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_eraser;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        return context.getString(R.string.zm_richtext_menu_eraser_574774);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new SpanEraserStyle(context, editText, iconView);
        }
        return style;
    }

    public SpanEraserItem(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        if (textView == null) {
            return;
        }
        Spanned text = textView.getEditableText();
        boolean toggle = false;
        // There is no coverage check, so a highlight that overlaps only part of the selection
        // still checks the button: for selection 2..6 a span 5..9 counts. A caret at 0 uses the
        // range 0..0.
        if (start > 0 && start == end) {
            HighlightSpan[] spans =
                    text.getSpans(start - 1, start, HighlightSpan.class);
            toggle = spans != null && spans.length > 0;
        } else {
            HighlightSpan[] spans =
                    text.getSpans(start, end, HighlightSpan.class);
            toggle = spans != null && spans.length > 0;
        }
        // This may be the first getStyle call, which creates the styler with the current editor
        // and icon.
        ZMRichTextUtil.updateCheckStatus(getStyle(), toggle);
    }
}
