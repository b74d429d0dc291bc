package us.zoom.prism.dynamictheme;

import org.jetbrains.annotations.NotNull;

/** Hands out the resolver that maps resources to the current theme's. */
public final class ThemeResolverProvider {

    private ThemeResolverProvider() {
    }

    @NotNull
    public static ThemeResourceResolver getResolver() {
        return ThemeResourceResolver.INSTANCE;
    }
}
