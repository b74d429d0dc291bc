/*
 * Holds one avatar row entry, made of an optional profile drawable, an optional name and a color
 * seed, and works out what to draw from them. resolveDrawable walks a fallback chain and caches a
 * name-based drawable in the only mutable field. equals, hashCode and copy use only the three
 * constructor values, so two items with different cached drawables still compare equal.
 */
package us.zoom.prism.avatar.group;

import android.content.Context;
import android.graphics.drawable.Drawable;

import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable;
import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.videomeetings.R;

public final class AvatarRowItem {
    public static final int $stable = 8;

    private final Drawable profile;

    private final String name;

    private final String colorSeed;

    /**
     * Created on demand by resolveDrawable and reused afterwards. It takes no part in equals or
     * hashCode.
     */
    private ZMPrismNameAvatarDrawable nameDrawable;

    public AvatarRowItem(Drawable drawable, String name, String colorSeed) {
        this.profile = drawable;
        this.name = name;
        this.colorSeed = colorSeed;
    }

    public final Drawable getProfileDrawable() {
        return this.profile;
    }

    /**
     * Order of precedence: the profile drawable, then the cached name drawable, then a new name
     * drawable that gets cached. After that come the theme's default avatar and, last, a name
     * drawable built from an empty name. Only a drawable made from a non-null name is cached, so
     * the last two steps run again on every call.
     */
    public final Drawable resolveDrawable(Context context) {
        Drawable drawable = this.profile;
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

    public final String getColorSeed() {
        return this.colorSeed;
    }

    public final String getDisplayName() {
        return this.name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * getProfile, getName and getSeed return the same fields as getProfileDrawable, getDisplayName
     * and getColorSeed.
     */
    public final Drawable getProfile() {
        return this.profile;
    }

    public final String getSeed() {
        return this.colorSeed;
    }

    public final AvatarRowItem copy(Drawable drawable, String name, String colorSeed) {
        return new AvatarRowItem(drawable, name, colorSeed);
    }

    // Each set bit of mask (1, 2, 4) keeps the corresponding value of item instead of the argument.
    public static AvatarRowItem copy$default(AvatarRowItem item, Drawable drawable, String name, String colorSeed,
            int mask, Object unused) {
        return item.copy((mask & 1) != 0 ? item.profile : drawable, (mask & 2) != 0 ? item.name : name,
                (mask & 4) != 0 ? item.colorSeed : colorSeed);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarRowItem)) {
            return false;
        }
        AvatarRowItem avatarRowItem = (AvatarRowItem) obj;
        return Intrinsics.areEqual(this.profile, avatarRowItem.profile)
                && Intrinsics.areEqual(this.name, avatarRowItem.name)
                && Intrinsics.areEqual(this.colorSeed, avatarRowItem.colorSeed);
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.profile;
        // Combines the fields with a multiplier of 31, counting null fields as 0. With all three
        // fields null the result is (0*31 + 0)*31 + 0 = 0.
        int result = (drawable == null ? 0 : drawable.hashCode()) * 31;
        String name = this.name;
        int result2 = (result + (name == null ? 0 : name.hashCode())) * 31;
        String colorSeed = this.colorSeed;
        return result2 + (colorSeed != null ? colorSeed.hashCode() : 0);
    }

    @Override
    public String toString() {
        return MessageFormatter.concat(this.colorSeed, ")",
                new StringBuilder("AvatarRowItem(profile=").append(this.profile).append(", name=").append(this.name)
                        .append(", colorSeed="));
    }
}
