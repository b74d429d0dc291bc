package us.zoom.zmsg.ptapp.jnibean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native messaging engine's result of the last contact search
 * (ZoomMessenger.searchBuddyByKeyV2): the contacts that matched, in the engine's order.
 */
public class ZoomBuddySearchData {
    private final List<ZoomBuddy> buddies;

    public ZoomBuddySearchData(List<ZoomBuddy> buddies) {
        this.buddies = new ArrayList<>(buddies);
    }

    public int getBuddyCount() {
        return buddies.size();
    }

    public ZoomBuddy getBuddyAt(int index) {
        return index < 0 || index >= buddies.size() ? null : buddies.get(index);
    }
}
