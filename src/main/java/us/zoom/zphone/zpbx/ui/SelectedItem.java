/*
 * Pairs a list position with the CallDetailParams found there. Both values are set once in the
 * constructor and never change.
 */
package us.zoom.zphone.zpbx.ui;

public final class SelectedItem {
    public static final int MAX_SIZE = 8;
    private final int index;
    private final CallDetailParams item;

    public SelectedItem(int index2, CallDetailParams item2) {
        this.index = index2;
        this.item = item2;
    }

    public final CallDetailParams getItem() {
        return this.item;
    }

    public final int getIndex() {
        return this.index;
    }
}
