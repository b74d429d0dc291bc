/*
 * Applies themed text and hint colors to a TextView, loading them through the theme resource
 * resolver. The color resource ids come from its layout attributes or from a text appearance
 * style. Both entry points do nothing in dark theme, and no other appearance attributes are read
 * here.
 */
package us.zoom.prism.dynamictheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.prism.manager.ThemeManager;
import us.zoom.videomeetings.R;

public class TextViewHelper extends BaseThemeHelper {
    public static final int $stable = 8;

    @NotNull
    private final TextView textView;

    public TextViewHelper(@NotNull TextView textView) {
        super();
        this.textView = textView;
    }

    public void applyTextAttributes(@Nullable AttributeSet attributeSet, int defStyleAttr) {
        if (ThemeManager.getThemeConfig().isDarkTheme()) {
            return;
        }
        Context context = this.textView.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismDynamicThemeTextHelper, defStyleAttr, 0);
        // The textAppearance from the layout, or from the default style given by defStyleAttr,
        // supplies the base colors.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_textAppearance, 0);
        obtainStyledAttributes.recycle();
        int textColorRes = 0;
        int hintColorRes = 0;
        // Colors from the appearance are read first, so colors set directly on the view, read
        // next, override them. Example: the appearance sets text and hint and the view sets only
        // text; the result is the view's text color and the appearance's hint color.
        if (resourceId != 0) {
            TypedArray appearanceAttributes = context.obtainStyledAttributes(resourceId, R.styleable.ZMPrismDynamicThemeTextAppearance);
            if (appearanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor)) {
                // getResourceId gives 0 for a literal color, so no color is applied for it. A
                // literal color on the view also blanks an id taken from the appearance, since
                // hasValue is still true.
                textColorRes = appearanceAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor, 0);
            }
            if (appearanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint)) {
                hintColorRes = appearanceAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint, 0);
            }
            appearanceAttributes.recycle();
        }
        TypedArray viewAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismDynamicThemeTextAppearance, defStyleAttr, 0);
        if (viewAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor)) {
            textColorRes = viewAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor, 0);
        }
        if (viewAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint)) {
            hintColorRes = viewAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint, 0);
        }
        viewAttributes.recycle();
        // A zero id or a null list leaves the view's current color unchanged.
        if (textColorRes != 0) {
            ColorStateList textColor = ThemeResolverProvider.getResolver().getColorStateList(context, textColorRes);
            if (textColor != null) {
                this.textView.setTextColor(textColor);
            }
        }
        if (hintColorRes != 0) {
            ColorStateList hintColor = ThemeResolverProvider.getResolver().getColorStateList(context, hintColorRes);
            if (hintColor != null) {
                this.textView.setHintTextColor(hintColor);
            }
        }
    }

    @NotNull
    public final TextView getTextView() {
        return this.textView;
    }

    /**
     * Used when a style is applied in code. It reads only the style's own two colors, with the
     * same rules for literal colors and zero ids as applyTextAttributes, and ignores the view's
     * layout attributes.
     */
    public final void applyTextAppearance(@StyleRes int styleRes) {
        if (ThemeManager.getThemeConfig().isDarkTheme()) {
            return;
        }
        Context context = this.textView.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleRes, R.styleable.ZMPrismDynamicThemeTextAppearance);
        int resourceId = obtainStyledAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor) ? obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor, 0) : 0;
        int hintColorRes = obtainStyledAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint) ? obtainStyledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint, 0) : 0;
        obtainStyledAttributes.recycle();
        if (resourceId != 0) {
            ThemeResourceResolver resolver = ThemeResolverProvider.getResolver();
            Context textContext = this.textView.getContext();
            ColorStateList textColor = resolver.getColorStateList(textContext, resourceId);
            if (textColor != null) {
                this.textView.setTextColor(textColor);
            }
        }
        if (hintColorRes != 0) {
            ThemeResourceResolver resolver = ThemeResolverProvider.getResolver();
            Context hintContext = this.textView.getContext();
            ColorStateList hintColor = resolver.getColorStateList(hintContext, hintColorRes);
            if (hintColor != null) {
                this.textView.setHintTextColor(hintColor);
            }
        }
    }
}
