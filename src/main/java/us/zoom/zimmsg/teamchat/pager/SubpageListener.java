/*
 * Receives subpage insert, remove, move, update and select events, each with its position index
 * and the affected FragmentSubpage.
 */
package us.zoom.zimmsg.teamchat.pager;

public interface SubpageListener {
    void onSubpageInserted(int index, FragmentSubpage fragmentSubpage);
    void onSubpageRemoved(int index, FragmentSubpage fragmentSubpage);
    void onSubpageMoved(int index, FragmentSubpage fragmentSubpage);
    void onSubpageUpdated(int index, FragmentSubpage fragmentSubpage);
    void onSubpageSelected(int index, FragmentSubpage fragmentSubpage);
}
