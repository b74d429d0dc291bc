/*
 * Shows the drawing-tool popup with three lists: pens, line widths and shapes, each built from a
 * static table of {value, icon, description} rows. refreshLists filters each table through
 * ViewStateCallback.isSupported, on construction and again on every show, so support changes reach
 * the lists. A selection in any list updates the popup's own selection and is passed to the
 * DrawListener together with the item's description string id. The static lookups give icons and
 * descriptions by tool type for other code.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.feature.annotate.toolbar.uicallback.ViewStateCallback;
import us.zoom.videomeetings.R;

public class DrawPopup extends BaseToolbarPopup implements FloatingToolbarPopup {
    private static final String TAG = "DrawPopup";
    /**
     * Rows are {tool type, icon drawable, description string}; the row order is the order the list
     * shows them in.
     */
    public static final int[][] PEN_TOOLS = new int[][]{new int[]{1, R.drawable.zm_ic_anno_toolbar_pen, R.string.zm_anno_accessibility_pen_484713}, new int[]{36, R.drawable.zm_ic_anno_toolbar_vaninshing_pen, R.string.zm_anno_vanishing_pen_484713}, new int[]{2, R.drawable.zm_ic_anno_toolbar_highlighter, R.string.zm_anno_accessibility_highlight_484713}, new int[]{34, R.drawable.zm_ic_anno_toolbar_smart_pen, R.string.zm_anno_smart_pen_484713}};
    /**
     * Same row layout as PEN_TOOLS. Shapes the callback does not support still appear, greyed out,
     * because refreshLists builds this list with includeInvalid set.
     */
    public static final int[][] SHAPE_TOOLS = new int[][]{new int[]{11, R.drawable.zm_ic_anno_shape_line, R.string.zm_anno_accessibility_line_484713}, new int[]{14, R.drawable.zm_ic_anno_shape_rectangle, R.string.zm_anno_accessibility_rectangle_484713}, new int[]{18, R.drawable.zm_ic_anno_shape_ellipse, R.string.zm_anno_accessibility_ellipse_484713}, new int[]{24, R.drawable.zm_ic_anno_shape_diamond, R.string.zm_anno_accessibility_diamond_484713}, new int[]{12, R.drawable.zm_ic_anno_shape_line_arrow, R.string.zm_anno_accessibility_arrow_484713}, new int[]{15, R.drawable.zm_ic_anno_shape_rectangle_semi_fill, R.string.zm_anno_accessibility_shape_shaded_rectangle_484713}, new int[]{19, R.drawable.zm_ic_anno_shape_ellipse_semi_fill, R.string.zm_anno_accessibility_shape_shaded_ellipse_484713}, new int[]{37, R.drawable.zm_ic_anno_shape_diamond_semi_fill, R.string.zm_anno_accessibility_shape_shaded_diamond_484713}, new int[]{20, R.drawable.zm_ic_anno_shape_double_arrow_default, R.string.zm_anno_accessibility_double_arrow_484713}, new int[]{21, R.drawable.zm_ic_anno_shape_rectangle_fill, R.string.zm_anno_accessibility_shape_filled_rectangle_484713}, new int[]{23, R.drawable.zm_ic_anno_shape_ellipse_fill, R.string.zm_anno_accessibility_shape_filled_ellipse_484713}, new int[]{38, R.drawable.zm_ic_anno_shape_diamond_fill, R.string.zm_anno_accessibility_shape_filled_diamond_484713}};
    /**
     * Rows are {line width, icon drawable, description string}; only getLineWidthDescResId and
     * refreshLists read this table.
     */
    private static final int[][] LINE_WIDTHS = new int[][]{new int[]{2, R.drawable.zm_ic_anno_bar_line_width_1, R.string.zm_anno_accessibility_thin_484713}, new int[]{4, R.drawable.zm_ic_anno_bar_line_width_2, R.string.zm_anno_accessibility_regular_484713}, new int[]{8, R.drawable.zm_ic_anno_bar_line_width_3, R.string.zm_anno_accessibility_thick_484713}, new int[]{12, R.drawable.zm_ic_anno_bar_line_width_4, R.string.zm_anno_bulk_width_484713}};
    /**
     * Stays -1 until selectTool is first called.
     */
    private int selectedTool;
    private final ViewStateCallback toolCallback;
    /**
     * Each child list is set not to expand and not to let the user change that, so all of its
     * items are always laid out.
     */
    private final ShapePopupChildView penView;
    private final ShapePopupChildView widthView;
    private final ShapePopupChildView shapesView;
    @Nullable
    private DrawListener listener;

    public DrawPopup(Context context, ViewStateCallback toolCallback) {
        super(context);
        this.selectedTool = -1;
        this.toolCallback = toolCallback;
        View contentView = this.getContentView();
        this.penView = contentView.findViewById(R.id.mPenView);
        if (this.penView != null) {
            this.penView.setExpanded(false);
            this.penView.setAllowChangeExpand(false);
            this.penView.setListener(new MenuPopup.ItemSelectListener() {
                @Override
                public void onPopupFuncSelect(int key, int value, int extra) {
                    // A pen pick goes through selectTool so the shapes list is updated too; the
                    // listener gets the tool type and the item's description id, which MenuPopup
                    // passes as extra.
                    DrawPopup.this.selectTool(key);
                    if (DrawPopup.this.listener != null) {
                        DrawPopup.this.listener.onDrawToolChange(key, extra);
                    }

                }
            });
        }

        this.widthView = contentView.findViewById(R.id.mWidthView);
        if (this.widthView != null) {
            this.widthView.setExpanded(false);
            this.widthView.setAllowChangeExpand(false);
            this.widthView.setListener(new MenuPopup.ItemSelectListener() {
                @Override
                public void onPopupFuncSelect(int key, int value, int extra) {
                    // Width picks update only the width list, then report the width and its
                    // description id.
                    DrawPopup.this.selectWidth(key);
                    if (DrawPopup.this.listener != null) {
                        DrawPopup.this.listener.onDrawThinnessChange(key, extra);
                    }

                }
            });
        }

        this.shapesView = contentView.findViewById(R.id.mShapesView);
        if (this.shapesView != null) {
            this.shapesView.setExpanded(false);
            this.shapesView.setAllowChangeExpand(false);
            this.shapesView.setListener(new MenuPopup.ItemSelectListener() {
                @Override
                public void onPopupFuncSelect(int key, int value, int extra) {
                    // Shape picks share selectTool with pens, because a pen and a shape are both
                    // values of the one selected tool.
                    DrawPopup.this.selectTool(key);
                    if (DrawPopup.this.listener != null) {
                        DrawPopup.this.listener.onDrawToolChange(key, extra);
                    }

                }
            });
        }

        // Fills the lists now, so they have content before the first onShown.
        this.refreshLists();
    }

    // Unsupported tools are left out, or listed as disabled when includeInvalid is set.
    private List<PopupItem> buildItems(int[][] data, boolean includeInvalid) {
        List<PopupItem> items = new ArrayList<>();
        int i = 0;

        for(int len = data.length; i < len; ++i) {
            // Each row's first value is checked through isToolValid, and a rejected row is either
            // dropped or added with setDisabled(true). With a null toolCallback every row is
            // rejected, so pens and widths come out empty and every shape is disabled.
            if (this.isToolValid(data[i][0])) {
                items.add(new PopupItem(data[i][0], data[i][1], data[i][2]));
            } else if (includeInvalid) {
                items.add((new PopupItem(data[i][0], data[i][1], data[i][2])).setDisabled(true));
            }
        }

        return items;
    }

    /**
     * Looks up only LINE_WIDTHS: width 8 gives the thick description, and a width that is not
     * listed gives -1.
     */
    public static int getLineWidthDescResId(int width) {
        int[][] widths = LINE_WIDTHS;
        int i = 0;

        for(int len = widths.length; i < len; ++i) {
            if (widths[i][0] == width) {
                return widths[i][2];
            }
        }

        return -1;
    }

    /**
     * Searches PEN_TOOLS first, then SHAPE_TOOLS, and returns -1 if neither holds the type. For
     * type 11 the pen search leaves result at -1, so the shape search returns the line
     * description.
     */
    public static int getToolDescResId(int type) {
        int result = -1;
        int[][] tools = PEN_TOOLS;
        int i = 0;

        for(int len = tools.length; i < len; ++i) {
            if (tools[i][0] == type) {
                result = tools[i][2];
                break;
            }
        }

        if (result == -1) {
            tools = SHAPE_TOOLS;
            i = 0;

            for(int len = tools.length; i < len; ++i) {
                if (tools[i][0] == type) {
                    return tools[i][2];
                }
            }
        }

        return result;
    }

    /**
     * Same two-step search as getToolDescResId but returns column 1, the icon drawable; type 34 is
     * found among the pens and returns the smart pen icon.
     */
    public static int getToolIconResId(int type) {
        int result = -1;
        int[][] tools = PEN_TOOLS;
        int i = 0;

        for(int len = tools.length; i < len; ++i) {
            if (tools[i][0] == type) {
                result = tools[i][1];
                break;
            }
        }

        if (result == -1) {
            tools = SHAPE_TOOLS;
            i = 0;

            for(int len = tools.length; i < len; ++i) {
                if (tools[i][0] == type) {
                    return tools[i][1];
                }
            }
        }

        return result;
    }

    /**
     * Rebuilds every list from its table, so tools the callback supports are re-evaluated each
     * time this runs.
     */
    private void refreshLists() {
        if (this.penView != null) {
            this.penView.setList(this.buildItems(PEN_TOOLS, false));
        }

        if (this.widthView != null) {
            this.widthView.setList(this.buildItems(LINE_WIDTHS, false));
        }

        if (this.shapesView != null) {
            this.shapesView.setList(this.buildItems(SHAPE_TOOLS, true));
        }

    }

    public void selectWidth(int width) {
        if (this.widthView != null) {
            this.widthView.setSelectedValue(width);
        }

    }

    public void setListener(@Nullable DrawListener listener) {
        this.listener = listener;
    }

    public int getSelectedTool() {
        return this.selectedTool;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_toolbar_popup_draw;
    }

    /**
     * The tool is pushed to both the pen and the shape list, because the caller does not say which
     * list holds it.
     */
    public void selectTool(int tool) {
        this.selectedTool = tool;
        if (this.penView != null) {
            this.penView.setSelectedValue(tool);
        }

        if (this.shapesView != null) {
            this.shapesView.setSelectedValue(tool);
        }

    }

    /**
     * Each rejected type is logged at error level, and this runs once per row every time the lists
     * are rebuilt.
     */
    private boolean isToolValid(int toolType) {
        boolean result = this.toolCallback != null && this.toolCallback.isSupported(toolType);
        if (!result) {
            LogHelper.e("DrawPopup", "isToolValid  result=false tool=" + toolType);
        }

        return result;
    }

    @Override
    public void onShown() {
        super.onShown();
        // Lists are rebuilt on every show because what the callback supports may have changed
        // since the last one.
        this.refreshLists();
    }

    /**
     * descResId is the description string of the chosen item, ready for accessibility text.
     */
    public interface DrawListener {
        void onDrawToolChange(int tool, int descResId);

        void onDrawThinnessChange(int width, int descResId);
    }
}
