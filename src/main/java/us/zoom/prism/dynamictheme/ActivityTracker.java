/*
 * Keeps the set of activities that have been created and not yet destroyed, fed by the
 * application's activity lifecycle callbacks; only create and destroy change it.
 */
package us.zoom.prism.dynamictheme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashSet;
import java.util.Set;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final int $stable = 8;
    private final HashSet<Activity> activities = new HashSet<>();

    @NotNull
    public final Set<Activity> getActivities() {
        // Returns the live set, not a copy, so callers see later changes and their own edits
        // change the tracked set.
        return this.activities;
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
        // A HashSet, so an activity reported twice is held once.
        this.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        this.activities.remove(activity);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
    }
}
