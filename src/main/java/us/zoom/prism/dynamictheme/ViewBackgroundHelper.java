/*
 * Sets a view's background and background tint through the theme resource resolver, either from
 * layout attributes or from a drawable id given in code.
 */
package us.zoom.prism.dynamictheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.prism.manager.ThemeManager;
import us.zoom.videomeetings.R;

public final class ViewBackgroundHelper extends BaseThemeHelper {
    public static final int $stable = 8;

    @NotNull
    private final View view;

    public ViewBackgroundHelper(@NotNull View view) {
        super();
        this.view = view;
    }

    public final void setBackgroundResource(@DrawableRes int resId) {
        View view = this.view;
        ThemeResourceResolver resolver = ThemeResolverProvider.getResolver();
        Context context = this.view.getContext();
        // The id is always passed to the resolver, which remaps it outside dark theme and keeps it
        // unchanged in dark theme.
        view.setBackground(resolver.getDrawable(context, resId));
    }

    public final void applyBackgroundAttributes(@Nullable AttributeSet attributeSet, int defStyleAttr) {
        // In dark theme the layout attributes are not read here at all.
        if (ThemeManager.getThemeConfig().isDarkTheme()) {
            return;
        }
        Context context = this.view.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismDynamicThemeBackgroundHelper, defStyleAttr, 0);
        Drawable background = ThemeResolverProvider.getResolver().resolveDrawable(context, obtainStyledAttributes, R.styleable.ZMPrismDynamicThemeBackgroundHelper_android_background);
        // A null drawable means the attribute is absent, so the existing background is kept; a
        // null tint likewise leaves the current tint.
        if (background != null) {
            this.view.setBackground(background);
        }
        ColorStateList backgroundTint = ThemeResolverProvider.getResolver().resolveColorStateList(context, obtainStyledAttributes, R.styleable.ZMPrismDynamicThemeBackgroundHelper_android_backgroundTint);
        if (backgroundTint != null) {
            // The tint applies to whichever background the view holds at this point, including one
            // just set above.
            this.view.setBackgroundTintList(backgroundTint);
        }
        obtainStyledAttributes.recycle();
    }
}
