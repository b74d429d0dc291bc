/*
 * Registration contract for adding and removing subpage listeners and page-selection listeners,
 * through overloads by listener type.
 */
package us.zoom.zimmsg.teamchat.pager;

public interface SubpageListenerRegistry {
    void removeListener(SubpageListener subpageListener);

    void addListener(SubpageListener subpageListener);
    void addListener(PageSelectionListener pageSelectionListener);
    void removeListener(PageSelectionListener pageSelectionListener);
}
