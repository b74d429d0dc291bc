/*
 * Italic toolbar entry whose styler is an ItalicStyle created on the first getStyle call.
 * onSelectionChanged marks the button checked when a BlockSpan with style Typeface.ITALIC or
 * BOLD_ITALIC is found. A BOLD_ITALIC span therefore checks both this button and the bold one. The
 * result goes to ZMRichTextUtil.updateCheckAndQuoteStatus with a quote flag that is always false,
 * since this class overrides hasSpansInRange to return false.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BlockSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.ItalicStyle;

public class ItalicItem extends BaseToolbarItem {

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_italic;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        // Without a context the title is null, which leaves the icon's tag null as well.
        return context.getString(R.string.zm_richtext_menu_italic_268214);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new ItalicStyle(context, editText, iconView);
        }
        return style;
    }

    public ItalicItem(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        if (textView == null) {
            return;
        }

        Editable text = textView.getEditableText();

        boolean toggled = false;
        boolean hasSpansInRange = false;

        // A caret at 0 does not take this branch; it is checked as the range 0..0 below.
        if (start > 0 && start == end) {// one character
            CharacterStyle[] spans =
                    text.getSpans(start - 1, start, CharacterStyle.class);
            for (int i = 0; i < spans.length; i++) {
                // At a caret a plain ITALIC or a BOLD_ITALIC span counts, as in the range
                // branch.
                if (spans[i] instanceof BlockSpan
                        && (((BlockSpan) spans[i]).getStyle() == Typeface.ITALIC
                        || ((BlockSpan) spans[i]).getStyle() == Typeface.BOLD_ITALIC)) {
                    toggled = true;
                }
            }
            hasSpansInRange = hasSpansInRange(text, start - 1, start);
        } else {
            // Here the span must cover the whole selection: for 3..7 an italic span 0..8 toggles,
            // one 5..9 does not.
            CharacterStyle[] spans = text.getSpans(start, end, CharacterStyle.class);
            for (int i = 0; i < spans.length; i++) {
                if (spans[i] instanceof BlockSpan) {
                    if (((BlockSpan) spans[i]).getStyle() == Typeface.ITALIC) {
                        if (text.getSpanStart(spans[i]) <= start
                                && (text.getSpanEnd(spans[i]) >= end)) {
                            toggled = true;
                        }
                    } else if (((BlockSpan) spans[i]).getStyle() == Typeface.BOLD_ITALIC) {
                        if (text.getSpanStart(spans[i]) <= start
                                && (text.getSpanEnd(spans[i]) >= end)) {
                            toggled = true;
                        }
                    }
                }
            }
            hasSpansInRange = hasSpansInRange(text, start, end);
        }
        // This may be the first getStyle call, which creates the styler with the current editor
        // and icon.
        ZMRichTextUtil.updateCheckAndQuoteStatus(getStyle(), toggled, hasSpansInRange);
    }

    /**
     * Always false, so the quote flag passed above is false whatever spans the text holds.
     */
    @Override
    public boolean hasSpansInRange(Editable editable, int start, int end) {
        return false;
    }
}
