/*
 * Contract for holding share source subscriptions. It refreshes the list for a ShareSourceAction;
 * adds, updates, removes and clears items; looks items up by key and share source id; reports the
 * current item. It inherits listener registration from ShareListenerRegistry.
 */
package us.zoom.meeting.sharesource.helper;

import us.zoom.meeting.sharesource.data.ShareSourceAction;
import us.zoom.meeting.sharesource.data.ShareSourceSubscription;

public interface ShareItemController extends ShareListenerRegistry {
    void refreshShareSourceList(ShareSourceAction action);
    void addItem(ShareSourceSubscription item);
    boolean isEnabled(int key);
    void removeItem(ShareSourceSubscription item);
    void clear();
    void updateItem(ShareSourceSubscription item);
    
    ShareSourceSubscription findItem(int key, long shareSourceId);
    boolean containsItem(ShareSourceSubscription item);
    
    ShareSourceSubscription getCurrentItem();
}
