package us.zoom.prism.dynamictheme;

import org.jetbrains.annotations.NotNull;

/**
 * The entry point that views outside this package use to read colors and drawables of the current theme;
 * each accessor hands out the same {@link ThemeResourceResolver}.
 */
public final class DynamicThemeHelper {

    private DynamicThemeHelper() {
    }

    @NotNull
    public static ThemeResourceResolver getInstance() {
        return ThemeResolverProvider.getResolver();
    }

    @NotNull
    public static ThemeResourceResolver getResolver() {
        return ThemeResolverProvider.getResolver();
    }

    @NotNull
    public static ThemeResourceResolver getThemeProvider() {
        return ThemeResolverProvider.getResolver();
    }

    @NotNull
    public static ThemeResourceResolver getPrismResolverLegacyVer() {
        return ThemeResolverProvider.getResolver();
    }
}
