package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.badge.NotifierBadgeStyle;

/**
 * Forwards badge changes to the tab bar controller's badge observer.
 */
public final class BadgeChangeForwarder implements BadgeChangeListener {

    @Override
    public final void onBadgeChanged(NotifierBadgeStyle badge, int count, boolean needShowMutedStyle) {
        // The target is static, so every instance forwards to the same observer and holds no
        // state.
        IMTabBarController$onBadgeChangeObserver$2.onBadgeChanged(badge, count, needShowMutedStyle);
    }
}
