/*
 * Shows a fixed grid of stamps from the STAMPS table, whose rows are {stamp type, icon,
 * description}. Unlike DrawPopup it does no support filtering, so every row becomes an item in
 * table order. Static lookups turn a stamp type back into its icon or description, returning -1
 * for types that are not in the table.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;

import java.util.ArrayList;

import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.videomeetings.R;

public class StampPopup extends MenuPopup implements FloatingToolbarPopup {
    public static final int[][] STAMPS = new int[][]{new int[]{26, R.drawable.zm_ic_anno_toolbar_checkmark, R.string.zm_anno_accessibility_stamp_checkmark_484713}, new int[]{25, R.drawable.zm_ic_anno_toolbar_stamp_arrow, R.string.zm_btn_arrow}, new int[]{27, R.drawable.zm_ic_anno_toolbar_stamp_cross, R.string.zm_wb_accessibility_shape_cross_437414}, new int[]{32, R.drawable.zm_ic_anno_toolbar_stamp_heart, R.string.zm_whiteboard_accessibility_heart_401903}, new int[]{31, R.drawable.zm_ic_anno_toolbar_stamp_star, R.string.zm_whiteboard_accessibility_star_401903}, new int[]{33, R.drawable.zm_ic_anno_toolbar_stamp_question, R.string.zm_anno_accessibility_stamp_question_484713}};

    public StampPopup(Context context, int recyclerSpanCount) {
        super(context, recyclerSpanCount);
        ArrayList<PopupItem> items = new ArrayList<>();
        int[][] res = STAMPS;
        int i = 0;

        for(int len = res.length; i < len; ++i) {
            // No support check is done, so all six stamps are always offered.
            items.add(new PopupItem(res[i][0], res[i][1], res[i][2]));
        }

        this.setItems(items);
    }

    /**
     * For example, type 31 returns the star description, while a type outside STAMPS, such as 1,
     * returns -1.
     */
    public static int getStampDescResId(int type) {
        int[][] res = STAMPS;
        int i = 0;

        for(int len = res.length; i < len; ++i) {
            if (res[i][0] == type) {
                return res[i][2];
            }
        }

        return -1;
    }

    /**
     * Same search as getStampDescResId but returns column 1, the icon drawable.
     */
    public static int getStampIconResId(int type) {
        int[][] res = STAMPS;
        int i = 0;

        for(int len = res.length; i < len; ++i) {
            if (res[i][0] == type) {
                return res[i][1];
            }
        }

        return -1;
    }
}
