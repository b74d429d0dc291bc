package us.zoom.component.features.plist.api;

import java.util.List;

import kotlin.Pair;


/**
 * Supplies the sectioned items, per-id hidden, selectable and expandable flags, and the display
 * pairs for one item.
 */
public interface PListDataProvider {
    // Default-argument bridge for getDisplayData: bit 0 of the mask means the id falls back to "".
    static List getDisplayData$default(PListDataProvider provider, String itemId, int mask, Object marker) {
        // Bit 0 of mask swaps the id for "". A non-null marker skips the lookup and throws
        // UnsupportedOperationException.
        if (marker == null) {
            return provider.getDisplayData((mask & 1) != 0 ? "" : itemId);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDisplayData");
    }

    List<List<PListItem>> getMenuActionsByUser(PListItem2 item);
    boolean isHidden(String itemId);
    boolean isSelectable(String itemId);
    boolean isExpandable(String itemId);
    List<Pair<String, List<PListItem2>>> getDisplayData(String itemId);
}
