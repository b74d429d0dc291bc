/*
 * Contract for avatar-row styles: pixel offset, radius and single size, a cut/normal shape pair,
 * and a text style.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.Pair;

public interface AvatarRowStyle {
    int getOffset(Context context);

    int getRadius(Context context);

    int getSingleSize(Context context);

    Pair<Drawable, Drawable> getShapes(Context context);

    int getTextStyle();
}
