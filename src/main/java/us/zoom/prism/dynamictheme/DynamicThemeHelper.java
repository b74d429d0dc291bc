package us.zoom.prism.dynamictheme;

import org.jetbrains.annotations.NotNull;

/**
 * The entry point that views outside this package use to read colors and drawables of the current theme;
 * {@link #getInstance} hands out the {@link ThemeResourceResolver}.
 */
public final class DynamicThemeHelper {

    private DynamicThemeHelper() {
    }

    @NotNull
    public static ThemeResourceResolver getInstance() {
        return ThemeResolverProvider.getResolver();
    }
}
