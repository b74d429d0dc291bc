/*
 * Supplies a shared, stateless style for a 40-size group avatar drawn as up to three bubbles
 * inside a rounded, tinted container. getBubbles takes a member count and returns one entry per
 * bubble. Each entry is a Triple of the shape drawable, its offset as a PointF, and its square
 * size in whole pixels. applyToView separately paints the container background and sets the view
 * to one square size. Every value is read from the given Context's resources, so nothing is cached
 * between calls and each call builds new drawables.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.videomeetings.R;

public final class AvatarBubbleGroupStyle implements AvatarGroupStyle {
    public static final int $stable = 0;

    /**
     * The only instance. The private constructor below stops callers from making others, and since
     * the class holds no fields the instance can be shared.
     */
    public static final AvatarBubbleGroupStyle INSTANCE = new AvatarBubbleGroupStyle();

    private AvatarBubbleGroupStyle() {
    }

    @Override
    public List<Triple<Drawable, PointF, Integer>> getBubbles(Context context, int i) {
        // Count maps to layout: 1 gives one bubble, 2 gives two, and any count of 3 or more is
        // capped at three bubbles (5 members still yield three). A count of 0 or a negative count
        // yields an empty list, so nothing is drawn.
        if (i == 1) {
            return createOneBubble(context);
        }
        if (i == 2) {
            return createTwoBubbles(context);
        }
        return i >= 3 ? createThreeBubbles(context) : CollectionsKt.emptyList();
    }

    @Override
    public int getTextStyle() {
        // Text appearance style resource id for any label drawn with this group style.
        return R.style.Body1_Emphsis;
    }

    @Override
    public void applyToView(Context context, final ZMPrismAvatarBubbleView view) {
        Resources resources = context.getResources();
        ZMPrismRoundedDrawable backgroundDrawable = new ZMPrismRoundedDrawable();
        // The fill color is looked up through DynamicThemeHelper, so it follows the active theme.
        backgroundDrawable.setFillColorValue(
                DynamicThemeHelper.getInstance().getColor(context, R.color.fill_fill_contrary_subtle_transparent));
        backgroundDrawable.setCornerRadius(resources.getDimension(R.dimen.zm_prism_avatar_radius_40));
        view.setBackground(backgroundDrawable);
        // Without layout params only the background is applied and the view's size is left
        // unchanged.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Width and height use the same size dimension, so the container is square.
            // requestLayout is needed because changing the params object alone does not trigger a
            // new measure pass.
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40);
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40);
            view.requestLayout();
        }
    }

    /**
     * Builds a one-entry list. The bubble is a plain rounded drawable with corner radius -1, and
     * it takes its offset and size from the "_2_1" dimension resources.
     */
    private final List<Triple<Drawable, PointF, Integer>> createOneBubble(Context context) {
        Resources resources = context.getResources();
        ZMPrismRoundedDrawable roundedDrawable = new ZMPrismRoundedDrawable();
        roundedDrawable.setCornerRadius(-1.0f);
        // getDimension keeps the offset as a float pixel value, while the size goes through
        // getDimensionPixelSize and is an int.
        PointF pointF = new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_1),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_1));
        return CollectionsKt.listOf(
                new Triple<>(roundedDrawable, pointF, resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_1)));
    }

    private final List<Triple<Drawable, PointF, Integer>> createTwoBubbles(Context context) {
        Resources resources = context.getResources();
        // Each shape is loaded from its own drawable resource. If the lookup yields null, a
        // ZMPrismRoundedDrawable with corner radius -1 is used instead, so every Triple carries a
        // non-null drawable.
        Drawable drawable1 = resources.getDrawable(R.drawable.zm_prism_avatar_bubble_40_shape_2_1, null);
        if (drawable1 == null) {
            ZMPrismRoundedDrawable roundedDrawable1 = new ZMPrismRoundedDrawable();
            drawable1 = roundedDrawable1;
            roundedDrawable1.setCornerRadius(-1.0f);
        }
        PointF pointF = new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_1),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_1));
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_1);
        Drawable drawable2 = resources.getDrawable(R.drawable.zm_prism_avatar_bubble_40_shape_2_2, null);
        if (drawable2 == null) {
            ZMPrismRoundedDrawable roundedDrawable2 = new ZMPrismRoundedDrawable();
            drawable2 = roundedDrawable2;
            roundedDrawable2.setCornerRadius(-1.0f);
        }
        // List order follows the resource suffixes: entry one uses the "_2_1" shape, offset and
        // size, and entry two uses the "_2_2" ones.
        return CollectionsKt.listOf(
                new Triple<>(drawable1, pointF, dimensionPixelSize),
                new Triple<>(drawable2,
                        new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_2),
                                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_2)),
                        resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_2)));
    }

    /**
     * Same pattern as the two-bubble case, with three entries using the "_3_1", "_3_2" and "_3_3"
     * shape, offset and size resources in that order. Each null shape falls back to the same
     * rounded drawable with radius -1.
     */
    private final List<Triple<Drawable, PointF, Integer>> createThreeBubbles(Context context) {
        Resources resources = context.getResources();
        Drawable drawable1 = resources.getDrawable(R.drawable.zm_prism_avatar_bubble_40_shape_3_1, null);
        if (drawable1 == null) {
            ZMPrismRoundedDrawable roundedDrawable1 = new ZMPrismRoundedDrawable();
            drawable1 = roundedDrawable1;
            roundedDrawable1.setCornerRadius(-1.0f);
        }
        PointF pointF = new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_1),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_1));
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_1);
        Drawable drawable2 = resources.getDrawable(R.drawable.zm_prism_avatar_bubble_40_shape_3_2, null);
        if (drawable2 == null) {
            ZMPrismRoundedDrawable roundedDrawable2 = new ZMPrismRoundedDrawable();
            drawable2 = roundedDrawable2;
            roundedDrawable2.setCornerRadius(-1.0f);
        }
        PointF pointF2 = new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_2),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_2));
        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_2);
        Drawable drawable3 = resources.getDrawable(R.drawable.zm_prism_avatar_bubble_40_shape_3_3, null);
        if (drawable3 == null) {
            ZMPrismRoundedDrawable roundedDrawable3 = new ZMPrismRoundedDrawable();
            drawable3 = roundedDrawable3;
            roundedDrawable3.setCornerRadius(-1.0f);
        }
        return CollectionsKt.listOf(
                new Triple<>(drawable1, pointF, dimensionPixelSize),
                new Triple<>(drawable2, pointF2, dimensionPixelSize2),
                new Triple<>(drawable3,
                        new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_3),
                                resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_3)),
                        resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_3)));
    }
}
