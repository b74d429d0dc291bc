package us.zoom.bridge.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;

/**
 * A request to open the page registered under a path (built by {@link PathReplaceRegistry}): the
 * intent flags and extras it is opened with. navigate starts the page's activity.
 */
public final class Fiche {

    private static final String TAG = "Fiche";

    /** Each page's path to the name of its class. */
    private static final Map<String, String> TARGETS = new HashMap<>();

    static {
        TARGETS.put("/zsignin/activity/subscriptionplan", "com.belrozo.videobox.billing.SubscriptionActivity");
    }

    @NonNull
    private final String path;
    @NonNull
    private final Bundle extras = new Bundle();
    private int flags;

    Fiche(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    /** Adds the intent flags the page's activity is started with. */
    @NonNull
    public Fiche withFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    @NonNull
    public Fiche withBoolean(@Nullable String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    @NonNull
    public Fiche withString(@Nullable String key, @Nullable String value) {
        extras.putString(key, value);
        return this;
    }

    /** Adds every value of the bundle to the extras. */
    @NonNull
    public Fiche withBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /**
     * Starts the activity registered under the path, with the flags and extras; false when no
     * activity is registered under it.
     */
    public boolean navigate(@NonNull Context context) {
        Class<?> target = getTarget(path);
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            LogHelper.e(TAG, "no activity for path %s", path);
            return false;
        }
        Intent intent = new Intent(context, target);
        intent.addFlags(flags);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** The class registered under the path; null when none is, or it is not in the app. */
    @Nullable
    private static Class<?> getTarget(@NonNull String path) {
        String name = TARGETS.get(path);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
