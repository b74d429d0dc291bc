/*
 * Builds the text description for the team chat badge. All three describe methods return the same
 * plural string built from the count, so overCount and the badge state do not change the result.
 */
package us.zoom.zimmsg.teamchat.comm;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.videomeetings.R;

public final class TeamChatBadgeTextProvider implements NotifierBadgeDrawable.CustomBadgeDescription {
    public static final int DEFAULT_VALUE = 0;

    @Override // us.zoom.prism.badge.NotifierBadgeDrawable.CustomBadgeDescription
    public CharSequence describeCount(int count) {
        return formatBadgeCount(count);
    }

    @Override // us.zoom.prism.badge.NotifierBadgeDrawable.CustomBadgeDescription
    public CharSequence describeOverCount(int count, int overCount) {
        return formatBadgeCount(count);
    }

    @Override // us.zoom.prism.badge.NotifierBadgeDrawable.CustomBadgeDescription
    public CharSequence describeNumberless(int count) {
        return formatBadgeCount(count);
    }

    private String formatBadgeCount(int count) {
        // Counts of 100 or more are shown as 99+, so 150 becomes 99+ while 42 stays 42. The plural
        // form is still chosen from the real count.
        String badgeCount = count < 100 ? String.valueOf(count) : "99+";
        String description = AppContextProvider.getResources()
                .getQuantityString(R.plurals.zm_description_tab_team_chat_plural_901288, count, badgeCount);
        return description;
    }
}
