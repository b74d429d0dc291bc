/*
 * Asks the messenger to refresh contact cards for phone numbers it has not handled before, and
 * remembers handled numbers so that repeat calls skip them. refreshBuddies removes duplicate
 * numbers and drops known ones. It then looks each remaining number up through ZMPhoneSearchHelper
 * to get a JID and sends all JIDs found in one batch. cacheSearchKeys only passes numbers on to
 * the search helper's preload.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;

public final class BuddyRefresher {
    public static final int $stable = 8;
    /**
     * Numbers already handled. The class only adds to this set and nothing here removes entries.
     */
    private final HashSet<String> refreshedKeys = new HashSet<>();

    public final void refreshBuddies(List<String> phoneNumbers) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // With no messenger nothing is searched and nothing is recorded, so a later call tries
        // every number again.
        if (zoomMessenger == null) {
            return;
        }
        // Duplicates collapse here, so ["555", "555", "777"] becomes {555, 777} and each number is
        // searched once.
        Set<String> set = CollectionsKt.toSet(phoneNumbers);
        Set<String> newNumbers;
        if (this.refreshedKeys.isEmpty()) {
            newNumbers = CollectionsKt.toSet(set);
        } else {
            // Keep only the numbers that have not been refreshed yet
            newNumbers = new LinkedHashSet<>();
            for (String number : set) {
                if (!this.refreshedKeys.contains(number)) {
                    newNumbers.add(number);
                }
            }
        }
        if (!newNumbers.isEmpty()) {
            HashSet<String> vCards = new HashSet<>();
            for (String key : newNumbers) {
                ZMPhoneSearchHelper phoneSearch = ZMPhoneSearchHelper.getInstance();
                ZMPhoneSearchHelper.SearchResult result = phoneSearch.search(null, key, false);
                String vCard = result != null ? result.getJid() : null;
                // Null or empty JIDs are dropped, but their numbers still count as handled below.
                if (!(vCard == null || vCard.length() == 0)) {
                    vCards.add(vCard);
                }
            }
            // No number matched a JID, so there is nothing to send. All the numbers are still
            // marked handled and will not be searched again.
            if (vCards.isEmpty()) {
                this.refreshedKeys.addAll(newNumbers);
            } else if (zoomMessenger.refreshBuddyVCards(CollectionsKt.toList(vCards))) {
                this.refreshedKeys.addAll(newNumbers);
            }
        }
    }

    public final void cacheSearchKeys(List<String> phoneNumbers) {
        ZMPhoneSearchHelper.getInstance().preloadNumbers(phoneNumbers);
    }
}
