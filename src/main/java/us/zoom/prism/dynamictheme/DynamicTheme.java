package us.zoom.prism.dynamictheme;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The theme state behind ThemeManager: the name of the package whose resources replace the app's, and
 * whether the system is in night mode. A new theme name recreates every live activity so that it is drawn
 * with the new resources.
 */
public final class DynamicTheme implements ThemeController {

    private final ActivityTracker activityTracker = new ActivityTracker();
    @Nullable
    private Application application;
    @Nullable
    private String themeName;

    public void init(@NotNull Application application) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(activityTracker);
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(activityTracker);
    }

    @Override
    public void reset() {
        setThemeName(null);
    }

    @Override
    public void setThemeName(@Nullable String themeName) {
        if (Objects.equals(this.themeName, themeName)) {
            return;
        }
        this.themeName = themeName;
        for (Activity activity : new ArrayList<>(activityTracker.getActivities())) {
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        }
    }

    @Nullable
    @Override
    public String getThemeName() {
        return themeName;
    }

    @Override
    public boolean isDarkTheme() {
        if (application == null) {
            return false;
        }
        int nightMode = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Theming is off until init has bound the application. */
    @Override
    public boolean isThemeDisabled() {
        return application == null;
    }
}
