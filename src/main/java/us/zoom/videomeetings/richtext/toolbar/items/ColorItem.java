/*
 * Color toolbar entry that opens a ColorPopup instead of toggling. createView adds a click handler
 * that shows the popup below the editor, and the popup calls back into applyColor. Foreground
 * colors go through a ForegroundColorStyle held in style, and background colors through a
 * TextColorStyler held in colorStyle. Both stylers are created on first use and bound to the
 * editor and icon view that exist at that time. onSelectionChanged scans ColorTextSpan spans at
 * the caret or across the selection.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.popup.ColorPopup;
import us.zoom.videomeetings.richtext.popup.ColorPopupListener;
import us.zoom.videomeetings.richtext.spans.ColorTextSpan;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.ForegroundColorStyle;
import us.zoom.videomeetings.richtext.styles.TextColorStyler;

public class ColorItem extends BaseToolbarItem implements ColorPopupListener {

    /**
     * Background-color styler, kept apart from the inherited style slot, which holds the
     * foreground styler.
     */
    protected BaseStyler<?> colorStyle;
    /**
     * Created on the first show and reused for every later opening.
     */
    private ColorPopup popup;

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_color;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public View createView(Context context) {
        // The handler is attached only when the base class returns a view, which needs a non-null
        // context or a cached view.
        View view = super.createView(context);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPopup(ColorItem.this);
                }
            });
        }
        return view;
    }

    private void showPopup() {
        if (popup == null) {
            this.popup = new ColorPopup(context, this);
        }
        // A -5 dp offset, converted to pixels, raises the popup so it slightly overlaps the bottom
        // edge of the editor.
        int offset = ZMRichTextUtil.dip2px(context, -5);
        popup.showAsDropDown(getEditText(), 0, offset);
    }

    public ColorItem(Context context) {
        this.context = context;
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new ForegroundColorStyle(context, editText, iconView);
        }
        return style;
    }

    @Override
    public BaseStyler<?> getSecondaryStyle() {
        if (colorStyle == null) {
            EditText editText = getEditText();
            colorStyle = new TextColorStyler(context, editText, iconView);
        }
        return colorStyle;
    }

    @Override
    public void applyColor(int color, boolean isForeground) {
        // isForeground picks the styler; the cast holds because getStyle in this class only ever
        // builds a ForegroundColorStyle.
        if (isForeground) {
            ForegroundColorStyle fcp = (ForegroundColorStyle) getStyle();
            fcp.applyColor(color, true);
        } else {
            TextColorStyler btcp = (TextColorStyler) getSecondaryStyle();
            if (btcp != null) {
                btcp.applyColor(color, false);
            }
        }
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        TextView textView = getEditText();
        // Returns early until getStyle has created the foreground styler.
        if (textView == null || style == null) {
            return;
        }
        Spanned text = textView.getEditableText();
        // -1 stands for "no color found"
        if (start > 0 && start == end) {// one character
            int fgColor = -1;
            ColorTextSpan[] spans =
                    text.getSpans(start - 1, start, ColorTextSpan.class);
            if (spans.length > 0) {
                fgColor = spans[spans.length - 1].getForegroundColor();
            }
        } else {
            ColorTextSpan[] spans =
                    text.getSpans(start, end, ColorTextSpan.class);
            int color = -1;
            // Checks whether all spans share one color, stopping at the first mismatch.
            for (int i = 0; i < spans.length; i++) {
                int currColor = spans[i].getForegroundColor();
                if (color == -1) {
                    color = currColor;
                } else if (color != currColor) {
                    return;
                }
            }
        }
    }

    /**
     * Static entry used by the click handler; it forwards to showPopup on the given item.
     */
    public static void openPopup(ColorItem colorItem) {
        colorItem.showPopup();
    }
}
