package us.zoom.zmeetingmsg.view.mm;

/**
 * Told when the user picks a group in the meeting chat's list of sub chat groups.
 */
public interface SubgroupListener {

    /**
     * A group was tapped ("MAIN_GROUP_EVERYONE" for the main chat); select marks it in the list,
     * scroll brings it into sight.
     */
    void onClickSubgroup(String groupId, boolean select, boolean scroll);

    void onLongClickSubgroup(String groupId);
}
