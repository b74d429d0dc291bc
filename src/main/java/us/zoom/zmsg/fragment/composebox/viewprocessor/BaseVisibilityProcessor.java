/*
 * Swaps a primary view in and a secondary view out whenever the subclass's shouldShow() holds. The
 * check runs on session updates, menu updates and every panel change. While it holds, panel
 * requests are steered to the more-options panel. When it does not hold, nothing is touched, so
 * both views keep whatever visibility other code gave them.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ComposeActionListener;
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanelCallback;
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest;

/**
 * Reusable processor that shows the primary view and hides the secondary view
 * when shouldShow() holds, and requests the more options panel in that case.
 */
public abstract class BaseVisibilityProcessor implements ComposeActionListener, ViewPanelCallback {

    private final View primaryView;
    private final View secondaryView;
    private static final int GONE = 8;

    /**
     * Either view may be null, and each null view is simply skipped.
     */
    public BaseVisibilityProcessor(@Nullable View primaryView, @Nullable View secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onComposeAction(@NonNull Action action, @NonNull ComposeBoxEvent event) {
        if (action == Action.SessionUpdated || action == Action.UpdateMenus) {
            if (shouldShow()) {
                if (primaryView != null) {
                    primaryView.setVisibility(View.VISIBLE);
                }
                if (secondaryView != null) {
                    secondaryView.setVisibility(GONE);
                }
                // updateVisibility runs only on this compose-action path, after the swap, so a
                // subclass can adjust further views here; panel changes repeat the swap without
                // calling it.
                updateVisibility();
            }
        }
    }

    @Override
    public void onViewPanelRequest(@NonNull ViewPanelRequest request) {
        if (shouldShow()) {
            request.setViewPanel(ViewPanel.MoreOptions);
        }
    }

    @Override
    public void onViewPanelChanged(@NonNull ViewPanel panel) {
        if (shouldShow()) {
            if (primaryView != null) {
                primaryView.setVisibility(View.VISIBLE);
            }
            if (secondaryView != null) {
                secondaryView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    public abstract boolean shouldShow();

    public abstract void updateVisibility();

}
