/*
 * Holds an ordered list of share source subscriptions with value-style equality, hashing and
 * copying. The list passed in is kept as given, and both list getters return that same reference,
 * so changes made through it show in this object. getFirstSubscription gives a fresh subscription
 * wrapping the first entry's content.
 */
package us.zoom.meeting.sharesource.data;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class ShareSubscriptionList {
    public static final int MAX_SUBSCRIPTIONS = 8;

    private final List<ShareSourceSubscription> subscriptions;

    public ShareSubscriptionList(List<ShareSourceSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    // copies the list holder, taking the given list only where the mask bit is clear
    public static ShareSubscriptionList copy$default(ShareSubscriptionList list, List subscriptions, int mask,
            Object marker) {
        return list.copy((mask & 1) != 0 ? list.subscriptions : subscriptions);
    }

    // returns a copy of the first subscription, or null when the list is empty
    public final ShareSourceSubscription getFirstSubscription() {
        // firstOrNull also returns null when the first element itself is null.
        ShareSourceSubscription first = (ShareSourceSubscription) CollectionsKt.firstOrNull(subscriptions);
        if (first != null) {
            // Mask 1 keeps the first entry's content, so the result equals the entry but is a
            // distinct object.
            return ShareSourceSubscription.copy$default(first, null, 1, null);
        }
        return null;
    }

    public final boolean hasSubscriptions() {
        return !subscriptions.isEmpty();
    }

    public final List<ShareSourceSubscription> getSubscriptionList() {
        return subscriptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ShareSubscriptionList) {
            // Lists of different sizes differ; otherwise each entry is compared with the entry at
            // the same index in the other list.
            int size = subscriptions.size();
            ShareSubscriptionList other = (ShareSubscriptionList) o;
            if (size != other.subscriptions.size()) {
                return false;
            }
            Iterator<ShareSourceSubscription> iterator = subscriptions.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index goes negative only after passing Integer.MAX_VALUE, which makes the loop
                // throw.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (!((ShareSourceSubscription) item).equals(CollectionsKt.getOrNull(other.subscriptions, index))) {
                    return false;
                }
                index = nextIndex;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode defers to the list's own hash, which depends on element order, matching
        // the index-by-index equals; a null list gives 0.
        return Objects.hashCode(subscriptions);
    }

    @Override
    public String toString() {
        return "ShareSubscriptionList(list=" + subscriptions + ")";
    }

    public final ShareSubscriptionList copy(List<ShareSourceSubscription> list) {
        return new ShareSubscriptionList(list);
    }

    public final List<ShareSourceSubscription> getSubscriptions() {
        return subscriptions;
    }
}
