package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.RefreshViewPagerIndicatorReason;

/**
 * Asks the scene pager to refresh its page indicator.
 */
public class RefreshViewPagerIndicatorIntent implements ISwitchSceneIntent {
    @NonNull
    public final RefreshViewPagerIndicatorReason reason;

    public RefreshViewPagerIndicatorIntent(@NonNull RefreshViewPagerIndicatorReason reason) {
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return "RefreshViewPagerIndicatorIntent{reason=" + reason + "}";
    }
}
