/*
 * Builds the 32-size avatar group. A member count becomes a list of at most three bubbles, each a
 * Triple holding a drawable, a float offset and an integer pixel size taken from the 32 bubble
 * dimension resources. applyToView styles the container with a themed rounded background at the
 * square 32 size. The singleton holds no state, and drawables and points are created on each call.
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
import us.zoom.prism.dynamictheme.ThemeResolverProvider;
import us.zoom.prism.dynamictheme.ThemeResourceResolver;
import us.zoom.videomeetings.R;

public final class BubbleAvatarGroup32 implements AvatarGroupStyle {
  public static final int $stable = 0;
  public final static BubbleAvatarGroup32 INSTANCE = new BubbleAvatarGroup32();


  private BubbleAvatarGroup32() {

  }

  /**
   * The lone bubble uses the 2_1 offset and size, the same as the first bubble of the pair layout.
   * It gets a rounded drawable at corner radius -1f instead of a loaded shape.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildSingleBubble(Context context) {
    // build single bubble
    Resources resources = context.getResources();
    ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();
    zmPrismRoundedDrawable.setCornerRadius(-1f);
    return CollectionsKt.listOf(
        new Triple<>(
            zmPrismRoundedDrawable,
            new PointF(
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_1),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_1)
            ),
            resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_2_1)
        )
    );
  }

  /**
   * Pair layout: entry one comes from the 2_1 shape, offset and size resources and entry two from
   * 2_2. getDimension keeps fractional offsets, while getDimensionPixelSize rounds sizes to whole
   * pixels.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildDoubleBubbles(Context context) {
    Resources resources = context.getResources();
    // A null theme is passed, so no theme attributes are applied when the shape loads.
    Drawable drawable = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_32_shape_2_1, null);
    PointF pointF = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_1),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_1));
    int pixelSize = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_32_size_2_1
    );

    Drawable drawable2 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_32_shape_2_2, null);
    // If no shape drawable came back, a rounded drawable is built so that every Triple holds a
    // non-null drawable.
    if (drawable == null) {
      ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();
      zmPrismRoundedDrawable.setCornerRadius(-1f);
      drawable = zmPrismRoundedDrawable;

    }

    if (drawable2 == null) {
      ZMPrismRoundedDrawable zmPrismRoundedDrawable2 = new ZMPrismRoundedDrawable();
      zmPrismRoundedDrawable2.setCornerRadius(-1f);
      drawable2 = zmPrismRoundedDrawable2;
    }

    return CollectionsKt.listOf(
        new Triple<>(drawable, pointF, pixelSize),
        new Triple<>(drawable2,
            new PointF(
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_2),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_2)),
            resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_2_2))
    );
  }

  /**
   * Three-bubble layout from the 3_1, 3_2 and 3_3 resource sets, returned in that order. The third
   * offset and size are read only while the list is being built.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildTripleBubbles(Context context) {
    Resources resources = context.getResources();
    Drawable drawable = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_32_shape_3_1, null);
    PointF pointF = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_1),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_1));
    int pixelSize = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_32_size_3_1
    );

    Drawable drawable2 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_32_shape_3_2, null);
    PointF pointF2 = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_2),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_2));
    int pixelSize2 = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_32_size_3_2
    );
    Drawable drawable3 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_32_shape_3_3, null);
    // Same fallback rule as the pair layout: any shape drawable that is null becomes a rounded
    // drawable with radius -1f, so every returned Triple has a drawable.
    if (drawable == null) {
      ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();
      zmPrismRoundedDrawable.setCornerRadius(-1f);
      drawable = zmPrismRoundedDrawable;
    }
    if (drawable2 == null) {
      ZMPrismRoundedDrawable zmPrismRoundedDrawable2 = new ZMPrismRoundedDrawable();
      zmPrismRoundedDrawable2.setCornerRadius(-1f);
      drawable2 = zmPrismRoundedDrawable2;
    }

    if (drawable3 == null) {
      ZMPrismRoundedDrawable zmPrismRoundedDrawable3 = new ZMPrismRoundedDrawable();
      zmPrismRoundedDrawable3.setCornerRadius(-1f);
      drawable3 = zmPrismRoundedDrawable3;
    }

    return CollectionsKt.listOf(
        new Triple<>(drawable, pointF, pixelSize),
        new Triple<>(drawable2, pointF2, pixelSize2),
        new Triple<>(
            drawable3,
            new PointF(
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_3),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_3)),
            resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_3_3)
        )
    );
  }


  @Override
  public int getTextStyle() {
    return R.style.Body2_Emphsis;
  }

  @Override
  public List<Triple<Drawable, PointF, Integer>> getBubbles(Context context, int bubbleCount) {
    if (bubbleCount == 1) {
      return buildSingleBubble(context);
    }

    if (bubbleCount == 2) {
      return buildDoubleBubbles(context);
    }

    if (bubbleCount >= 3) {
      return buildTripleBubbles(context);
    }

    return CollectionsKt.emptyList();
  }

  /**
   * The background is replaced on each call, before any size change, with a new rounded drawable
   * using fill_fill_contrary_subtle_transparent and the 32 corner radius.
   */
  @Override
  public void applyToView(Context context, ZMPrismAvatarBubbleView view) {
    Resources resources = context.getResources();
    ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();

    // The theme resolver is used only for the fill color; radius and size come straight from
    // Resources.
    ThemeResourceResolver themeColors = ThemeResolverProvider.getResolver();
    zmPrismRoundedDrawable.setFillColorValue(
        themeColors.getColor(context,
            R.color.fill_fill_contrary_subtle_transparent));
    zmPrismRoundedDrawable.setCornerRadius(
        resources.getDimension(R.dimen.zm_prism_avatar_radius_32)
    );

    view.setBackground(zmPrismRoundedDrawable);

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // With no layout params, the view keeps its current size and only the background changes.
    // Otherwise both sides take the 32 size and requestLayout triggers a new measure pass.
    if (layoutParams != null) {

      layoutParams.height = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_32
      );
      layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32);

      view.requestLayout();
    }
  }
}
