/*
 * Forwards each animation frame to tabLayout.c together with the tab view, the indicator view and
 * the animator's current fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class TabIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.tabs.b tabLayout;
    public final View tabView;
    public final View indicatorView;

    public TabIndicatorUpdateListener(com.google.android.material.tabs.b tabLayout, View tabView, View indicatorView) {
        this.tabLayout = tabLayout;
        this.tabView = tabView;
        this.indicatorView = indicatorView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // getAnimatedFraction is the interpolated progress, so any easing set on the animator
        // carries through to tabLayout.c.
        this.tabLayout.c(this.tabView, this.indicatorView, valueAnimator.getAnimatedFraction());
    }
}
