/*
 * Callback contract for share subscription changes: one whole-list update plus single-item add,
 * remove and change. Every method defaults to an empty body, so implementers override only what
 * they need.
 */
package us.zoom.meeting.sharesource.helper;

import us.zoom.meeting.sharesource.data.ShareSourceSubscription;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;

public interface ShareEventListener {
    default void onDataUpdated(ShareSubscriptionList shareSubscriptionList) {}

    default void onItemAdded(ShareSourceSubscription shareSourceSubscription) {}

    default void onItemRemoved(ShareSourceSubscription shareSourceSubscription) {}

    default void onItemChanged(ShareSourceSubscription shareSourceSubscription) {}
}
