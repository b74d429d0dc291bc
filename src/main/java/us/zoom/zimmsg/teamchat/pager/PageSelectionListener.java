/*
 * Callback told when the page with a given tag and index changes, with an open flag.
 */
package us.zoom.zimmsg.teamchat.pager;

public interface PageSelectionListener {
    void onPageChanged(String tag, int index, boolean open);
}
