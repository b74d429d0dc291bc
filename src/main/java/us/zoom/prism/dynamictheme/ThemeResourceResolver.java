/*
 * Maps a resource id to the same-named resource in a theme package and loads colors, color state
 * lists and drawables from the result. Every loader goes through resolveResourceId. The TypedArray
 * variants first try the attribute's resource reference, and fall back to the array's own value
 * when there is none, when the theme is dark, or when no result is produced. In dark theme every
 * id stays unchanged, so loads return the app's own resources. It holds no state and is used
 * through the single INSTANCE.
 */
package us.zoom.prism.dynamictheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.res.ResourcesCompat;

import us.zoom.prism.manager.ThemeManager;

public final class ThemeResourceResolver {

    @NotNull
    public static final ThemeResourceResolver INSTANCE = new ThemeResourceResolver();

    @NotNull
    private static final String RESOURCE_TYPE_COLOR = "color";

    @NotNull
    private static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    public static final int $stable = 0;

    private ThemeResourceResolver() {
    }

    // Looks up a resource with the same entry name in the theme package; keeps the original id if there is none.
    private final int resolveResourceId(Context context, int origResId, String resourceType) {
        // Ids that BaseThemeHelper.Companion.isExcluded accepts are never remapped.
        if (!ThemeManager.getThemeConfig().isDarkTheme() && !BaseThemeHelper.Companion.isExcluded(origResId)) {
            String resourceName = context.getResources().getResourceName(origResId);
            // getResourceName returns package:type/entry, so app:color/text_primary becomes
            // text_primary; the type and package come from the arguments instead.
            String substring = resourceName.substring(resourceName.indexOf("/") + 1);
            Resources resources = context.getResources();
            String themeName = ThemeManager.getThemeConfig().getThemeName();
            if (themeName == null) {
                // With no theme name, the lookup runs in the context's own package.
                themeName = context.getPackageName();
            }

            int identifier = resources.getIdentifier(substring, resourceType, themeName);

            // getIdentifier returns 0 when nothing matches, which falls through to the original
            // id.
            if (identifier != 0) {
                return identifier;
            }
        }
        return origResId;
    }

    public final int resolveColor(@NotNull Context context, @NotNull TypedArray arr, int index, @ColorRes int defaultColorRes) {
        if (!ThemeManager.getThemeConfig().isDarkTheme() && arr.hasValue(index)) {
            int resourceId = arr.getResourceId(index, 0);
            if (resourceId != 0) {
                return getColor(context, resourceId);
            }
        }
        // Reached for literal colors, unset attributes or dark theme. The default id is read
        // unthemed with context.getColor, and it is evaluated even when the attribute has a value.
        return arr.getColor(index, context.getColor(defaultColorRes));
    }

    @Nullable
    public final ColorStateList resolveColorStateList(@NotNull Context context, @NotNull TypedArray arr, int index) {
        ColorStateList colorStateList;
        if (!ThemeManager.getThemeConfig().isDarkTheme() && arr.hasValue(index)) {
            int resourceId = arr.getResourceId(index, 0);
            // A null themed list falls back to the array's own value, which may also be null.
            if (resourceId != 0 && (colorStateList = getColorStateList(context, resourceId)) != null) {
                return colorStateList;
            }
        }
        return arr.getColorStateList(index);
    }

    @Nullable
    public final ColorStateList getColorStateListWithTheme(@NotNull Context context, @ColorRes int colorRes, @Nullable Resources.Theme theme) {
        // The theme, when given, is passed to the load of the resolved id; getColorStateList
        // passes null.
        return ResourcesCompat.getColorStateList(context.getResources(), resolveResourceId(context, colorRes, RESOURCE_TYPE_COLOR), theme);
    }

    @Nullable
    public final ColorStateList getColorStateList(@NotNull Context context, @ColorRes int colorRes) {
        return getColorStateListWithTheme(context, colorRes, null);
    }

    @Nullable
    public final Drawable resolveDrawable(@NotNull Context context, @NotNull TypedArray arr, int index) {
        Drawable drawable;
        if (!ThemeManager.getThemeConfig().isDarkTheme() && arr.hasValue(index)) {
            int resourceId = arr.getResourceId(index, 0);
            // Same fallback as resolveColorStateList, for drawables.
            if (resourceId != 0 && (drawable = getDrawable(context, resourceId)) != null) {
                return drawable;
            }
        }
        return arr.getDrawable(index);
    }

    @Nullable
    public final Drawable getDrawableForDensity(@NotNull Context context, @DrawableRes int id, int density) {
        return getDrawableForDensityWithTheme(context, id, density, null);
    }

    @Nullable
    public final Drawable getDrawableForDensityWithTheme(@NotNull Context context, @DrawableRes int id, int density, @Nullable Resources.Theme theme) {
        Resources resources = context.getResources();
        int resolvedId = resolveResourceId(context, id, RESOURCE_TYPE_DRAWABLE);
        // density selects which density variant of the resolved drawable is loaded.
        return resources.getDrawableForDensity(resolvedId, density, theme);
    }

    @NotNull
    public final Drawable getDrawable(@NotNull Context context, @DrawableRes int drawableRes) {
        return getDrawableWithTheme(context, drawableRes, null);
    }

    @NotNull
    public final Drawable getDrawableWithTheme(@NotNull Context context, @DrawableRes int drawableRes, @Nullable Resources.Theme theme) {
        Resources resources = context.getResources();
        int resolvedId = resolveResourceId(context, drawableRes, RESOURCE_TYPE_DRAWABLE);
        // Resources.getDrawable throws rather than returning null when the id cannot be loaded,
        // which is why the result is non-null.
        return resources.getDrawable(resolvedId, theme);
    }

    public final int getColor(@NotNull Context context, @ColorRes int colorRes) {
        return getColorWithTheme(context, colorRes, (Resources.Theme) null);
    }

    public final int getColorWithTheme(@NotNull Context context, @ColorRes int colorRes, @Nullable Resources.Theme theme) {
        Resources resources = context.getResources();
        int resolvedId = resolveResourceId(context, colorRes, RESOURCE_TYPE_COLOR);
        // Returns the packed ARGB color of the resolved id, not a state list.
        return resources.getColor(resolvedId, theme);
    }
}
