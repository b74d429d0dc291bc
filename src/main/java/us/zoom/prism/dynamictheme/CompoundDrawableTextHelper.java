/*
 * Extends the text helper so that the compound drawables named in a TextView's layout attributes
 * are loaded through the theme resource resolver. applyTextAttributes first applies the inherited
 * text and hint colors. It then reads the six drawable attributes and places them with either
 * absolute or relative positioning. The two setters can also be called directly with resource ids,
 * where 0 leaves a slot empty.
 */
package us.zoom.prism.dynamictheme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.prism.manager.ThemeManager;
import us.zoom.videomeetings.R;

public final class CompoundDrawableTextHelper extends TextViewHelper {
    public static final int $stable = 0;

    public CompoundDrawableTextHelper(@NotNull TextView textView) {
        super(textView);
    }

    @Override
    public void applyTextAttributes(@Nullable AttributeSet attributeSet, int defStyleAttr) {
        // Returning here also skips the inherited text color handling, so in dark theme neither
        // colors nor drawables are touched.
        if (ThemeManager.getThemeConfig().isDarkTheme()) {
            return;
        }
        super.applyTextAttributes(attributeSet, defStyleAttr);
        Context context = getTextView().getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismDynamicThemeTextHelper, defStyleAttr, 0);
        int leftRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableLeft, 0);
        int topRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableTop, 0);
        int rightRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableRight, 0);
        int bottomRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableBottom, 0);
        int startRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableStart, 0);
        int endRes = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableEnd, 0);
        obtainStyledAttributes.recycle();
        // When no drawable attribute is set, the view keeps whatever compound drawables it already
        // has.
        if (leftRes == 0 && topRes == 0 && rightRes == 0 && bottomRes == 0 && startRes == 0 && endRes == 0) {
            return;
        }
        // Any start or end id selects relative placement, and left and right are then dropped. For
        // example, with start and left both set, the result uses start, top, end and bottom, and
        // the left id goes unused.
        if (startRes != 0 || endRes != 0) {
            setCompoundDrawablesRelative(startRes, topRes, endRes, bottomRes);
        } else {
            setCompoundDrawables(leftRes, topRes, rightRes, bottomRes);
        }
    }

    /**
     * Unlike applyTextAttributes, this setter has no dark theme check of its own; the resolver
     * keeps original ids in dark theme.
     */
    public final void setCompoundDrawables(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        TextView textView = getTextView();

        Drawable drawable = null;
        // Each nonzero id is mapped through the resolver, so a same-named drawable from the theme
        // package replaces it when one exists; 0 gives a null, empty slot.
        Drawable leftDrawable = left == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), left);
        Drawable topDrawable = top == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), top);



        Drawable rightDrawable = right == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), right);
        if (bottom != 0) {
            drawable = ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), bottom);
        }
        // Drawables are sized to their intrinsic bounds, and a null slot clears any drawable
        // previously there.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, drawable);
    }

    public final void setCompoundDrawablesRelative(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        TextView textView = getTextView();

        Drawable drawable = null;
        Drawable startDrawable = start == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), start);
        Drawable topDrawable = top == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), top);



        Drawable endDrawable = end == 0 ? null : ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), end);
        if (bottom != 0) {
            drawable = ThemeResolverProvider.getResolver().getDrawable(getTextView().getContext(), bottom);
        }

        // Relative placement puts start on the left and end on the right in left-to-right layouts,
        // mirrored in right-to-left.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, drawable);
    }
}
