package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

/**
 * Reports that the user picked a page of the scene pager through its page indicator; indicator is
 * the page's index.
 */
public class ViewPagerIndicatorChangedIntent implements ISwitchSceneIntent {
    public final int indicator;

    public ViewPagerIndicatorChangedIntent(int indicator) {
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public String toString() {
        return "ViewPagerIndicatorChangedIntent{indicator=" + indicator + "}";
    }
}
