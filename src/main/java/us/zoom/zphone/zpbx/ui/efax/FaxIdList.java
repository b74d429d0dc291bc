/*
 * Holds a list of fax id strings and returns it unchanged from getIds.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.List;

public final class FaxIdList {
    public static final int STABILITY = 8;
    private final List<String> ids;

    public FaxIdList(List<String> list) {
        this.ids = list;
    }

    public final List<String> getIds() {
        return this.ids;
    }
}
