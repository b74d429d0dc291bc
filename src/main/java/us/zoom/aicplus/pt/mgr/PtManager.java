package us.zoom.aicplus.pt.mgr;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The AI companion on tablets: a screen attaches its activity, and the companion's panel opens in
 * the last attached one. The activity is held weakly so a closed screen is not kept alive.
 */
public final class PtManager {

    private static final PtManager INSTANCE = new PtManager();

    /** The reused web view's key of the tablet companion page (the meeting's is AicUniversalUiManager's). */
    private static final String uniteName = "pt_aic_unite_name";

    private WeakReference<Activity> attachedActivity = new WeakReference<>(null);

    private PtManager() {
    }

    public static PtManager getInstance() {
        return INSTANCE;
    }

    /** A null activity clears the attached one. */
    public void attach(@Nullable Activity activity) {
        attachedActivity = new WeakReference<>(activity);
    }

    public String getUniteName() {
        return uniteName;
    }

    @Nullable
    public Activity getAttachedActivity() {
        return attachedActivity.get();
    }
}
