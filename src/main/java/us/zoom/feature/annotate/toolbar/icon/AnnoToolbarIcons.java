/*
 * Builds the state-driven drawables for annotation toolbar buttons. createColorIndicator tints
 * three ring drawables and combines them into a StateListDrawable whose outer ring changes with
 * the selected and pressed states. createButtonBackground stacks a state-tinted square or round
 * base under an icon. Both read colors from the Context's resources, and button sizes go through
 * dpToPx.
 */
package us.zoom.feature.annotate.toolbar.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import us.zoom.videomeetings.R;

public class AnnoToolbarIcons {

    /**
     * 创建颜色指示器
     */
    public static Drawable createColorIndicator(Context context, int color) {
        Resources resources = context.getResources();

        // Black and white are matched by exact ARGB value, so a near-black such as 0xFF010101
        // takes the ordinary path and tints every layer with itself.
        final boolean isBlack = color == Color.BLACK;
        final boolean isWhite = color == Color.WHITE;
        int centerColor = color;

        if (isBlack) {
            // Because centerColor is reused below, black's inner fill and its selected outer ring
            // both take this resource color.
            centerColor = resources.getColor(R.color.zm_v2_anno_toolbar_icon_black_normal_inner);
        }

        Drawable innerDrawable = ContextCompat.getDrawable(context, R.drawable.zm_ic_anno_colors_base_inner);
        Drawable middlerDrawable = ContextCompat.getDrawable(context, R.drawable.zm_ic_anno_colors_base_middler);
        Drawable outterDrawable = ContextCompat.getDrawable(context, R.drawable.zm_ic_anno_colors_base_outter);

        if (innerDrawable != null) {
            innerDrawable.setTint(centerColor);
        }

        if (middlerDrawable != null) {
            // Example: Color.RED gives a red inner ring and a red middle ring, while Color.WHITE
            // keeps a white inner ring but takes the white middle resource color.
            if (isWhite) {
                middlerDrawable.setTint(resources.getColor(R.color.zm_v2_anno_toolbar_icon_white_normal_middler));
            } else if (isBlack) {
                middlerDrawable.setTint(resources.getColor(R.color.zm_v2_anno_toolbar_icon_black_normal_middler));
            } else {
                middlerDrawable.setTint(centerColor);
            }
        }

        // 基础层：内层 + 中间层
        LayerDrawable baseDrawable = new LayerDrawable(new Drawable[]{innerDrawable, middlerDrawable});

        // 普通状态：内层 + 中间层 + 外层灰色
        LayerDrawable normalDrawable = null;
        if (outterDrawable != null) {
            Drawable outerGray = null;
            if (outterDrawable.getConstantState() != null) {
                // This copy, made through the constant state and mutate(), can be tinted without
                // changing the resource drawable or the colored copy made below.
                outerGray = outterDrawable.getConstantState().newDrawable().mutate();
                outerGray.setTint(resources.getColor(R.color.zm_v2_anno_toolbar_icon_color_middler));
            }
            normalDrawable = new LayerDrawable(new Drawable[]{baseDrawable, outerGray});
        }

        // 选中状态：内层 + 中间层 + 外层彩色
        LayerDrawable selectedDrawable = null;
        if (outterDrawable != null) {
            Drawable outerColored = outterDrawable.getConstantState().newDrawable().mutate();
            if (isWhite) {
                // 特殊处理白色的外层显示
                outerColored.setTint(resources.getColor(R.color.zm_v2_anno_toolbar_icon_white_selected_outer));
            } else {
                outerColored.setTint(centerColor);
            }
            selectedDrawable = new LayerDrawable(new Drawable[]{baseDrawable, outerColored});
        }

        // The first matching state set wins. A selected button shows the colored ring even while
        // pressed, a pressed unselected button shows the gray ring, and the empty set gives every
        // other state no outer ring. baseDrawable is the default entry and also a layer of the
        // other two.
        StateListDrawable resultDrawable = new StateListDrawable();
        // 选中状态
        resultDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        // 按下状态（使用普通状态）
        resultDrawable.addState(new int[]{android.R.attr.state_pressed}, normalDrawable);
        // 默认状态（只有基础层）
        resultDrawable.addState(new int[]{}, baseDrawable);

        return resultDrawable;
    }

    /**
     * @param icon              图标
     * @param defaultColor      按钮默认背景色
     * @param isCircle          是否为圆形
     * @param isSupportSelected 是否支持选中
     */
    public static Drawable createButtonBackground(
            Context context,
            Drawable icon,
            int defaultColor,
            boolean isCircle,
            boolean isSupportSelected
    ) {
        Drawable iconDrawable = null;

        if (icon == null) {
            return null;
        }

        // 按钮大小
        int iconSize = dpToPx(context, 32);
        // 圆角大小
        int ratioPx = dpToPx(context, 6);

        Resources resources = context.getResources();

        if (isSupportSelected) {
            Drawable.ConstantState constantState = icon.getConstantState();
            if (constantState != null) {
                // The copy is mutated before tinting so the caller's icon keeps its own state.
                // Rows are checked top to bottom, so a selected but disabled icon still takes the
                // selected color, and the empty set supplies the default gray.
                iconDrawable = constantState.newDrawable().mutate();


                int[][] stateSets = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                };

                int[] colors = new int[]{
                        resources.getColor(R.color.zm_v2_anno_toolbar_icon_selected_shape),
                        resources.getColor(R.color.zm_v2_anno_toolbar_icon_disable_shape),
                        resources.getColor(R.color.zm_v2_anno_toolbar_icon_default_gray)
                };
                ColorStateList colorStateList = new ColorStateList(stateSets, colors);

                iconDrawable.setTintList(colorStateList);
            }
        }

        // At density 2.0 the 32 dp size becomes 64 px and the 6 dp radius becomes 12 px. The
        // corner radius applies only while the shape is RECTANGLE.
        GradientDrawable buttonShapeDrawable = new GradientDrawable();
        // 设置形状：圆角矩形 | 圆形
        buttonShapeDrawable.setShape(isCircle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // 设置大小，如果是圆，使用宽度即可
        buttonShapeDrawable.setSize(iconSize, iconSize);
        // 设置圆角
        buttonShapeDrawable.setCornerRadius(ratioPx);

        // 底层颜色
        int[][] stateSets = new int[][]{
                // 按下 | 选中
                new int[]{android.R.attr.state_pressed, android.R.attr.state_selected},
                // 按下 | 非选中
                new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected},
                // 选中
                new int[]{android.R.attr.state_selected},
                // 默认
                new int[]{}
        };
        // The pressed rows come before plain selected. Pressed and selected gives the
        // selected-pressed color, pressed alone gives the pressed color, selected alone gives the
        // selected color, and any other state falls through to defaultColor.
        int[] colors = new int[]{
                resources.getColor(R.color.zm_v2_anno_toolbar_icon_selected_pressed_background),
                resources.getColor(R.color.zm_v2_anno_toolbar_icon_pressed_background),
                resources.getColor(R.color.zm_v2_anno_toolbar_icon_selected_background),
                defaultColor,
        };

        ColorStateList colorStateList = new ColorStateList(stateSets, colors);

        buttonShapeDrawable.setTintList(colorStateList);

        // 底层 + icon
        return new LayerDrawable(new Drawable[]{buttonShapeDrawable, isSupportSelected ? iconDrawable : icon});
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 6 dp at density 2.625 is
     * 15.75, plus 0.5 is 16.25, giving 16. A null context is treated as density 1.
     */
    private static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
