package us.zoom.zphone.zpbx.ui.select;

import java.util.Set;

/**
 * Holds the ids selected in a phone list's select mode; clear deselects them all (select mode
 * ended).
 */
public final class ZPhoneSelectHelper {
    private final Set<String> selectedIds;

    public ZPhoneSelectHelper(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public static void clear(ZPhoneSelectHelper helper) {
        helper.selectedIds.clear();
    }
}
