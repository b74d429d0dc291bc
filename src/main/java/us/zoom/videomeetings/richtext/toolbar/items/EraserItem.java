/*
 * Eraser toolbar entry with an EraserStyle styler created on the first getStyle call, whose change
 * callbacks are relayed to this item's ItemListener. Selection changes do not touch its button.
 */
package us.zoom.videomeetings.richtext.toolbar.items;

import android.content.Context;
import android.widget.EditText;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.styles.BaseStyler;
import us.zoom.videomeetings.richtext.styles.EraserStyle;

public class EraserItem extends BaseToolbarItem{

    @Override
    public int getIconRes() {
        return R.drawable.zm_tool_item_eraser;
    }

    @Override
    public CharSequence getTitle() {
        if (context == null) {
            return null;
        }
        // Same string as SpanEraserItem's title, so both eraser buttons carry the same name.
        return context.getString(R.string.zm_richtext_menu_eraser_574774);
    }

    @Override
    public BaseStyler<?> getStyle() {
        if (style == null) {
            EditText editText = getEditText();
            style = new EraserStyle(context, editText, iconView);
            style.setListener(new BaseStyler.StyleListener() {

                @Override
                public void onStyleChanged(BaseStyler<?> style) {
                    // The listener is looked up at callback time, so one set after the styler was
                    // built is still told.
                    if (getListener()!=null) {
                        getListener().onItemUpdate(EraserItem.this);
                    }
                }
            });
        }
        return style;
    }

    public EraserItem(Context context) {
        this.context = context;
    }

    @Override
    public void onSelectionChanged(int start, int end) {

    }
    

}
