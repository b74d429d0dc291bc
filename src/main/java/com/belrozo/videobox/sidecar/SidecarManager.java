package com.belrozo.videobox.sidecar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * The meeting's sidecar: the resources (calls to action) the host offers beside the meeting,
 * reached from the toolbar's More button. The manager keeps whether the sidecar is set up and
 * shown, the engine's last sidecar event, and shows the entrance tip (resources are available)
 * once, anchored to the given button.
 */
public class SidecarManager {
    public static final String TIP_ENTRANCE = "TIP_SIDECAR_ENTRANCE";
    public static final String TIP_MORE = "TIP_SIDECAR_MORE";

    private boolean initialized = false;
    private boolean shown = false;
    private boolean tipShownOnce = false;
    @Nullable
    private Object lastEvent;

    /** Sets the sidecar up for the meeting screen of the given fragment manager. */
    public void init(@Nullable FragmentManager fragmentManager) {
        initialized = fragmentManager != null;
    }

    /** The sidecar is set up, so it can be offered. */
    public boolean isAvailable() {
        return initialized;
    }

    /** The sidecar's entrance is shown. */
    public boolean isSidecarShown() {
        return shown;
    }

    /** The more-button tip is still to be shown: it shows once. */
    public boolean isTipEnabled() {
        return initialized && !tipShownOnce;
    }

    /** The engine reported a sidecar change (its resources list, or a requested resource's address). */
    public void onEvent(@Nullable Object event) {
        lastEvent = event;
    }

    @Nullable
    public Object getLastEvent() {
        return lastEvent;
    }

    /** Shows the entrance anchored to the view of anchorId when show is true, else takes it down. */
    public void showEntrance(@Nullable FragmentManager fragmentManager, boolean show, int anchorId) {
        if (!show) {
            hide(fragmentManager);
            return;
        }
        shown = true;
        if (!TipDialogHelper.isTipShown(fragmentManager, TIP_ENTRANCE)) {
            NormalMessageTip.show(fragmentManager, new MessageTip.Builder(TIP_ENTRANCE, 4000L).withAnchor(anchorId).build(),
                R.string.zm_sidecar_entrance_tip_mtips, null);
        }
    }

    /** Shows the entrance again as it now stands. */
    public void update(@Nullable FragmentManager fragmentManager, boolean show, int anchorId) {
        showEntrance(fragmentManager, show, anchorId);
    }

    /** Moves the entrance to the view of anchorId; a host or co-host keeps it without the tip. */
    public void updateAnchor(@Nullable FragmentManager fragmentManager, boolean show, int anchorId, boolean isHostOrCoHost) {
        TipDialogHelper.dismissTip(fragmentManager, TIP_ENTRANCE);
        if (show && !isHostOrCoHost) {
            NormalMessageTip.show(fragmentManager, new MessageTip.Builder(TIP_ENTRANCE, 4000L).withAnchor(anchorId).build(),
                R.string.zm_sidecar_entrance_tip_mtips, null);
        }
    }

    /** Takes the entrance and its tips down. */
    public void hide(@Nullable FragmentManager fragmentManager) {
        shown = false;
        TipDialogHelper.dismissTip(fragmentManager, TIP_ENTRANCE);
        dismissTip(fragmentManager);
    }

    /** Shows the more-button tip (where the resources are) when show is true. */
    public void showTip(@Nullable FragmentManager fragmentManager, boolean show, int anchorId) {
        if (!show || fragmentManager == null) {
            return;
        }
        tipShownOnce = true;
        NormalMessageTip.show(fragmentManager, new MessageTip.Builder(TIP_MORE, 4000L).withAnchor(anchorId).build(),
            R.string.zm_sidecar_more_tip_mtips, null);
    }

    public void dismissTip(@Nullable FragmentManager fragmentManager) {
        TipDialogHelper.dismissTip(fragmentManager, TIP_MORE);
    }
}
