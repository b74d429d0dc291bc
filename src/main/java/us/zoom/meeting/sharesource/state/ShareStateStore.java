/*
 * Store contract for share state: a session ShareSubscriptionList that is set and read back, one
 * active subscription that is set, cleared and read, and a state check keyed by main type and
 * share source id.
 */
package us.zoom.meeting.sharesource.state;

import us.zoom.meeting.sharesource.data.ShareSourceSubscription;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;

public interface ShareStateStore {
    void setSession(ShareSubscriptionList shareSubscriptionList);
    void setActive(ShareSourceSubscription shareSourceSubscription);
    void clearActive(ShareSourceSubscription shareSourceSubscription);
    
    ShareSubscriptionList getSessionState();
    
    ShareSourceSubscription getActive();
    
    boolean checkState(int mainType, long shareSourceId);
}
