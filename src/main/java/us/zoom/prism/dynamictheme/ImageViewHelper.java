/*
 * Applies an ImageView's source drawable and tint through the theme resource resolver, either from
 * layout attributes or from a drawable id given in code.
 */
package us.zoom.prism.dynamictheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.prism.manager.ThemeManager;
import us.zoom.videomeetings.R;

public final class ImageViewHelper extends BaseThemeHelper {
    public static final int $stable = 8;

    @NotNull
    private final ImageView imageView;

    public ImageViewHelper(@NotNull ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    public final void applyImageAttributes(@Nullable AttributeSet attributeSet, int defStyleAttr) {
        // In dark theme the layout attributes are not read here at all.
        if (ThemeManager.getThemeConfig().isDarkTheme()) {
            return;
        }
        Context context = this.imageView.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismDynamicThemeImageHelper, defStyleAttr, 0);
        Drawable src = ThemeResolverProvider.getResolver().resolveDrawable(context, obtainStyledAttributes, R.styleable.ZMPrismDynamicThemeImageHelper_android_src);
        // A null result means the attribute is absent, so the image the view already has is kept;
        // the tint below is handled the same way.
        if (src != null) {
            this.imageView.setImageDrawable(src);
        }
        ColorStateList tint = ThemeResolverProvider.getResolver().resolveColorStateList(context, obtainStyledAttributes, R.styleable.ZMPrismDynamicThemeImageHelper_android_tint);
        if (tint != null) {
            this.imageView.setImageTintList(tint);
        }
        obtainStyledAttributes.recycle();
    }

    public final void setImageResourceWithTheme(@DrawableRes int resId) {
        ImageView imageView = this.imageView;
        // Id 0 clears the image; any other id is resolved, and the resolver keeps the original id
        // in dark theme since this method has no check of its own.
        if (resId != 0) {
            ThemeResourceResolver resolver = ThemeResolverProvider.getResolver();
            Context context = this.imageView.getContext();
            imageView.setImageDrawable(resolver.getDrawable(context, resId));
            return;
        }
        imageView.setImageDrawable((Drawable) null);
    }
}
