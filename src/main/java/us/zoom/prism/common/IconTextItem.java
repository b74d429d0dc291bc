/*
 * Holds an icon, given either as a Drawable or as a resource id, with optional text.
 * resolveDrawable turns whichever form was supplied into a Drawable, preferring the explicit
 * object.
 */
package us.zoom.prism.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconTextItem {
    public static final int STABILITY_FLAG = 8;
    /**
     * Null when the item was built from a resource id.
     */
    private Drawable drawable;
    /**
     * Stays 0 when the item was built from a Drawable; resolveDrawable treats 0 as no resource.
     */
    private int resId;
    private CharSequence text;

    public IconTextItem(Drawable drawable, CharSequence text) {
        this.drawable = drawable;
        this.text = text;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final int getResId() {
        return this.resId;
    }

    public final CharSequence getText() {
        return this.text;
    }

    // Prefers the explicit drawable, falling back to the resource id if one is set
    public final Drawable resolveDrawable(Context context) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            return drawable;
        }
        int resId = this.resId;
        // A resource id of 0 counts as unset, so an item built with 0 and no drawable resolves to
        // null.
        if (resId != 0) {
            // Context.getDrawable throws Resources.NotFoundException if the id does not exist.
            return context.getDrawable(resId);
        }
        return null;
    }

    public IconTextItem(int resId, CharSequence text) {
        this.resId = resId;
        this.text = text;
    }

    /**
     * Leaves text null.
     */
    public IconTextItem(Drawable drawable) {
        this(drawable, null);
    }

    public IconTextItem(int resId) {
        this(resId, null);
    }
}
