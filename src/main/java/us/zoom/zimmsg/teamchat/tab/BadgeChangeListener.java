/*
 * Receives a badge style, its count and whether the muted look should show.
 */
package us.zoom.zimmsg.teamchat.tab;

import us.zoom.prism.badge.NotifierBadgeStyle;

public interface BadgeChangeListener {

    public void onBadgeChanged(NotifierBadgeStyle badge, int count, boolean needShowMutedStyle);
}
