/*
 * Holds one group member's optional drawable, optional name and color seed, and picks what to draw
 * for that member. Unlike the row item it does not override equals or hashCode, so instances
 * compare by identity.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.graphics.drawable.Drawable;

import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable;
import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.videomeetings.R;

public final class GroupAvatarItem {
    public static final int $stable = 8;

    private final Drawable drawable;

    private final String name;

    private final String colorSeed;

    private ZMPrismNameAvatarDrawable nameDrawable;

    public GroupAvatarItem(Drawable drawable, String name, String colorSeed) {
        this.drawable = drawable;
        this.name = name;
        this.colorSeed = colorSeed;
    }

    /**
     * Falls back in order from the given drawable to a cached name drawable, then to a new name
     * drawable that is cached when a name exists. Next comes the theme's default avatar, and last
     * an uncached name drawable with an empty name. With drawable and name both null, each call
     * repeats the theme lookup.
     */
    public final Drawable resolveDrawable(Context context) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            return drawable;
        }
        ZMPrismNameAvatarDrawable cachedDrawable = this.nameDrawable;
        if (cachedDrawable != null) {
            return cachedDrawable;
        }
        String name = this.name;
        if (name != null) {
            ZMPrismNameAvatarDrawable nameAvatarDrawable = new ZMPrismNameAvatarDrawable(context, name, this.colorSeed);
            this.nameDrawable = nameAvatarDrawable;
            return nameAvatarDrawable;
        }
        Drawable defaultAvatar = DynamicThemeHelper.getInstance().getDrawable(context, R.drawable.zm_prism_default_avatar);
        if (defaultAvatar != null) {
            return defaultAvatar;
        }
        return new ZMPrismNameAvatarDrawable(context, "", this.colorSeed);
    }

    public final String getName() {
        return this.name;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final String getColorSeed() {
        return this.colorSeed;
    }
}
