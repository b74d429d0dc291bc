/*
 * Registration contract for ShareEventListener callbacks: add and remove.
 */
package us.zoom.meeting.sharesource.helper;

public interface ShareListenerRegistry {
    void addListener(ShareEventListener listener);
    void removeListener(ShareEventListener listener);
}
