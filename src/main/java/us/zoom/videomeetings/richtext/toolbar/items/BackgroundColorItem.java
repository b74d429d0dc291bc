/*
 * Toolbar entry that shows whether the text at the caret or in the selection carries a background
 * color. Its styler is a TextColorStyler, built on the first getStyle call and bound to the editor
 * and icon view that exist at that moment. onSelectionChanged reads BackgroundColorTextSpan spans
 * and passes a checked flag to ZMRichTextUtil.updateCheckStatus.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.BackgroundColorTextSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.TextColorStyler;

public class BackgroundColorItem extends BaseToolbarItem{

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_color;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    public BackgroundColorItem(Context context){
        this.context=context;
    }

    @Override
    public BaseStyler<?> getStyle() {
        // Built once; calling this before setToolbar or createView binds a null editor or icon for
        // good.
        if(style==null){
            EditText editText = getEditText();
            style = new TextColorStyler(context, editText, iconView);
        }
        return style;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        // Until getStyle has created the styler, selection changes are ignored.
        if (textView == null || style == null) {
            return;
        }
        Spanned text = textView.getEditableText();
        // -1 stands for "no color found"
        if (start > 0 && start == end) {// one character
            int bgColor = -1;
            BackgroundColorTextSpan[] spans =
                    text.getSpans(start - 1, start, BackgroundColorTextSpan.class);
            if (spans.length > 0) {
                bgColor = spans[spans.length - 1].getBackgroundColor();
            }
            ZMRichTextUtil.updateCheckStatus(getStyle(), bgColor != -1);
        } else {
            BackgroundColorTextSpan[] spans =
                    text.getSpans(start, end, BackgroundColorTextSpan.class);
            int color = -1;
            // The first color seen becomes the reference, and the loop reports and stops at the
            // first different one. Either way the flag is true once any span was read, so red then
            // blue still reports true. A span whose color is -1, opaque white as ARGB, reads the
            // same as no span.
            for (int i = 0; i < spans.length; i++) {
                int currColor = spans[i].getBackgroundColor();
                if (color == -1) {
                    color = currColor;
                } else if (color != currColor) {
                    ZMRichTextUtil.updateCheckStatus(getStyle(), color != -1);
                    return;
                }
            }
            ZMRichTextUtil.updateCheckStatus(getStyle(), color != -1);
        }
    }
}
