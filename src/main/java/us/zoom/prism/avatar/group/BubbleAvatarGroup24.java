/*
 * Lays out the 24-size avatar group. getBubbles turns a member count into up to three bubbles,
 * each a Triple of drawable, offset point and pixel size read from dimension resources.
 * applyToView gives the container view a themed rounded background and a square 24 size. Counts
 * above three still yield three bubbles, zero or negative counts yield none, and the singleton
 * keeps no state between calls.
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

public final class BubbleAvatarGroup24 implements AvatarGroupStyle {
  public static final int $stable = 0;
  public final static BubbleAvatarGroup24 INSTANCE = new BubbleAvatarGroup24();

  private BubbleAvatarGroup24() {

  }

  /**
   * One bubble reuses the offset and size resources of the first entry in buildDoubleBubbles but
   * loads no shape drawable. It gets a plain rounded drawable with corner radius -1f, the same
   * value every fallback drawable in this class uses.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildSingleBubble(Context context) {
    Resources resources = context.getResources();
    ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();
    zmPrismRoundedDrawable.setCornerRadius(-1f);
    return CollectionsKt.listOf(new Triple<>(zmPrismRoundedDrawable,
        new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_1),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_1)
        ),
        resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_2_1)
    ));
  }

  /**
   * Two bubbles: the first takes its shape, offset and size from the 2_1 resources and the second
   * from the 2_2 resources, in that list order.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildDoubleBubbles(Context context) {
    Resources resources = context.getResources();
    // Loaded with a null theme, so no theme is applied to the drawable at load time.
    Drawable drawable = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_24_shape_2_1, null);
    PointF pointF = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_1),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_1)
    );
    int pixelSize = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_24_size_2_1);
    Drawable drawable2 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_24_shape_2_2, null);

    // If no shape drawable came back, a rounded drawable is built so that every Triple gets a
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

    return CollectionsKt.listOf(new Triple<>(drawable, pointF, pixelSize),
        new Triple<>(drawable2,
            new PointF(resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_2),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_2)),
            resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_2_2)));
  }

  /**
   * Three bubbles, built like the two-bubble case from the 3_1, 3_2 and 3_3 resource sets. The
   * list order follows that numbering.
   */
  private final List<Triple<Drawable, PointF, Integer>> buildTripleBubbles(Context context) {
    Resources resources = context.getResources();

    Drawable drawable = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_24_shape_3_1, null);
    PointF pointF = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_1),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_1)
    );
    int pixelSize = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_24_size_3_1);
    Drawable drawable2 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_24_shape_3_2, null);
    PointF pointF2 = new PointF(
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_2),
        resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_2)
    );
    int pixelSize2 = resources.getDimensionPixelSize(
        R.dimen.zm_prism_avatar_bubble_24_size_3_2);
    Drawable drawable3 = resources.getDrawable(
        R.drawable.zm_prism_avatar_bubble_24_shape_3_3, null);
    // As in buildDoubleBubbles, each missing shape drawable is replaced by a rounded one, so no
    // Triple carries null.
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
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_3),
                resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_3)),
            resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_3_3)
        )
    );
  }

  @Override
  public int getTextStyle() {
    // Label is the text style used for this group size.
    return R.style.Label;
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
   * Gives the container a rounded background filled with fill_fill_contrary_subtle_transparent and
   * the 24 corner radius. The background is set even when the view has no layout params yet.
   */
  @Override
  public void applyToView(Context context, ZMPrismAvatarBubbleView view) {
    Resources resources = context.getResources();
    ZMPrismRoundedDrawable zmPrismRoundedDrawable = new ZMPrismRoundedDrawable();

    ThemeResourceResolver themeColors = ThemeResolverProvider.getResolver();

    // Only the fill color goes through the theme resolver, while the radius is a plain dimension
    // resource.
    zmPrismRoundedDrawable.setFillColorValue(
        themeColors.getColor(context, R.color.fill_fill_contrary_subtle_transparent));
    zmPrismRoundedDrawable.setCornerRadius(
        resources.getDimension(R.dimen.zm_prism_avatar_radius_24)
    );

    view.setBackground(zmPrismRoundedDrawable);

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Height and width use the same size resource, so the group is square. requestLayout is needed
    // for the changed params to be measured.
    if (layoutParams != null) {
      layoutParams.height = resources.getDimensionPixelSize(
          R.dimen.zm_prism_avatar_size_24
      );
      layoutParams.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24);

      view.requestLayout();
    }
  }
}
