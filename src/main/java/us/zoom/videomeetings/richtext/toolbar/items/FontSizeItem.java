/*
 * Font-size toolbar entry backed by a FontSizeStyle, which is built on the first getStyle call. It
 * has no title, so its icon gets a null tag. Selection changes leave its button as it is, and
 * clearChecked is the only call in this class that unchecks it.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.FontSizeStyle;

public class FontSizeItem extends BaseToolbarItem {

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_fontsize;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    public FontSizeItem(Context context) {
        this.context = context;
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new FontSizeStyle(context, editText, iconView);
            // As BulletItem: a size change is told to this item's listener.
            style.setListener(new BaseStyler.StyleListener() {
                @Override
                public void onStyleChanged(BaseStyler<?> style) {
                    ItemListener listener = getListener();
                    if (listener != null) {
                        listener.onItemUpdate(FontSizeItem.this);
                    }
                }
            });
        }
        return style;
    }


    @Override
    public void onSelectionChanged(int start, int end) {
    }

    /** As BulletItem.clearChecked: the button shows unchecked; nothing before the styler exists. */
    public void clearChecked() {
        // Unlike BulletItem.clearChecked, the styler's own checked flag is not reset; only the
        // status update runs.
        if (style != null) {
            ZMRichTextUtil.updateCheckStatus(getStyle(), false);
        }
    }
}
