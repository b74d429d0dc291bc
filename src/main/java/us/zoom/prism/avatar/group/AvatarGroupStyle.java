/*
 * Contract for group-avatar styles: per-count bubble shapes with offsets and pixel sizes, a text
 * style, and container view styling.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.PointF;

import java.util.List;

import kotlin.Triple;

public interface AvatarGroupStyle {
    void applyToView(Context context, ZMPrismAvatarBubbleView view);

    List<Triple<Drawable, PointF, Integer>> getBubbles(Context context, int i);

    int getTextStyle();
}
