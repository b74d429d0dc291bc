package us.zoom.prism.dynamictheme;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the current theme name and reports whether the dark theme is active.
 */
public interface ThemeController {
    void reset();

    void setThemeName(@Nullable String themeName);

    @Nullable
    String getThemeName();

    boolean isDarkTheme();

    /** Whether theming is off, so views keep the colors they were built with. */
    boolean isThemeDisabled();
}
