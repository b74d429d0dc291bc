package us.zoom.aicplus.pt.mgr;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import us.zoom.aicplus.pt.ui.AicPlusPtFragment;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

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

    /** Opens the companion's panel in the activity, which becomes the attached one. */
    public void showAic(@Nullable FragmentActivity activity) {
        attach(activity);
        AicPlusPtFragment.showIn(activity);
    }

    /** The companion is turned on for this user outside meetings (as the main app reports it). */
    public boolean isEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isAICompanionPlusEnabled();
    }

    public String getUniteName() {
        return uniteName;
    }

    @Nullable
    public Activity getAttachedActivity() {
        return attachedActivity.get();
    }
}
