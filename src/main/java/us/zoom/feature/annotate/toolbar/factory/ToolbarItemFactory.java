/*
 * Produces the default annotation toolbar configuration as a list of ToolbarBean entries, one for
 * each ToolbarViewName constant. Each entry pairs a name with a view type and the resource ids for
 * its icon and accessibility description. A single shared instance exposes the builder, and
 * nothing is cached, so each caller gets its own list.
 */
package us.zoom.feature.annotate.toolbar.factory;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewType;
import us.zoom.videomeetings.R;

public final class ToolbarItemFactory {
  /**
   * The only instance; because the constructor is private, callers reach createItems through
   * INSTANCE.
   */
  public static final ToolbarItemFactory INSTANCE = new ToolbarItemFactory();

    public static final int DEFAULT_FLAGS = 0;

    private ToolbarItemFactory() {
    }

    /**
     * Builds every toolbar item anew on each call, in ToolbarViewName declaration order. All items
     * pass the same trailing arguments: no accessibility text and not selected (ToolbarBean's
     * defaults). pickColorBtn passes a color resource, not a drawable, as its icon. The divider
     * passes -1 where the other items pass icon and description resource ids. closeBtn is the only
     * IMAGEVIEW item, and it uses a selector drawable.
     */
    public final ArrayList<ToolbarBean> createItems() {
        // arrayListOf wraps a freshly built array in a new mutable ArrayList, so a caller may
        // sort, filter or remove entries without changing what later calls return. The array holds
        // thirteen beans, matching the thirteen ToolbarViewName constants one to one. A constant
        // added to the enum without a bean here is simply absent from the returned list.
        return CollectionsKt.arrayListOf(new ToolbarBean[]{
                new ToolbarBean(ToolbarViewName.selectBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_action_default, R.string.zm_whiteboard_accessibility_select_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.textBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_text_default, R.string.zm_whiteboard_accessibility_text_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.penBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_pen, R.string.zm_whiteboard_accessibility_draw_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.stampBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_checkmark, R.string.zm_anno_accessibility_stamp_toolbar_484713,
                        null, false),
                new ToolbarBean(ToolbarViewName.spotLightBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_spotlight, R.string.zm_btn_spotlight,
                        null, false),
                new ToolbarBean(ToolbarViewName.eraserBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_eraser, R.string.zm_whiteboard_accessibility_erase_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.pickColorBtn, ToolbarViewType.SHAPE_ICON,
                        R.color.zm_annotate_bar_color, R.string.zm_btn_color, null, false),
                new ToolbarBean(ToolbarViewName.undoBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_undo, R.string.zm_whiteboard_accessibility_undo_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.redoBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_redo, R.string.zm_whiteboard_accessibility_redo_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.deleBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_delete, R.string.zm_btn_delete,
                        null, false),
                new ToolbarBean(ToolbarViewName.saveBtn, ToolbarViewType.SHAPE_ICON,
                        R.drawable.zm_ic_anno_toolbar_save, R.string.zm_wb_share_save_289013,
                        null, false),
                new ToolbarBean(ToolbarViewName.divider, ToolbarViewType.DIVIDER,
                        -1, -1,
                        null, false),
                new ToolbarBean(ToolbarViewName.closeBtn, ToolbarViewType.IMAGEVIEW,
                        R.drawable.zm_anno_toolbar_close_selector,
                        R.string.zm_certificate_btn_close_253547,
                        null, false)
        });
    }
}
