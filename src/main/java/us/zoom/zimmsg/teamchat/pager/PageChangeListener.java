/*
 * Callback reporting that the page with a given tag and index became active or inactive.
 */
package us.zoom.zimmsg.teamchat.pager;

public interface PageChangeListener {
    void onPageStateChanged(String tag, int index, boolean active);
}
