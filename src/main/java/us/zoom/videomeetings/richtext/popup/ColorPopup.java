package us.zoom.videomeetings.richtext.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import us.zoom.videomeetings.richtext.ZMRichTextUtil;

/**
 * The colour palette of the rich text toolbar: a row of text colours over a row of background
 * colours. A tap on a swatch hands its colour to the listener and closes the popup.
 */
public class ColorPopup extends PopupWindow {

    private static final int[] TEXT_COLORS = {0xFF232333, 0xFFE02828, 0xFFF76C00, 0xFF00A650, 0xFF0E71EB, 0xFF8C4FFF};
    private static final int[] BACKGROUND_COLORS = {0xFFFFFFFF, 0xFFFFD9D9, 0xFFFFE8CC, 0xFFD6F5E3, 0xFFD6E8FF, 0xFFEBDEFF};
    private static final int SWATCH_DP = 28;
    private static final int GAP_DP = 6;

    private final ColorPopupListener listener;

    public ColorPopup(Context context, ColorPopupListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int gap = ZMRichTextUtil.dip2px(context, GAP_DP);
        content.setPadding(gap, gap, gap, gap);
        content.addView(createRow(context, TEXT_COLORS, true));
        content.addView(createRow(context, BACKGROUND_COLORS, false));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private LinearLayout createRow(Context context, int[] colors, final boolean isForeground) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = ZMRichTextUtil.dip2px(context, SWATCH_DP);
        int gap = ZMRichTextUtil.dip2px(context, GAP_DP);
        for (final int color : colors) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            shape.setStroke(1, Color.LTGRAY);
            swatch.setBackground(shape);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.applyColor(color, isForeground);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
            row.addView(swatch, params);
        }
        return row;
    }
}
