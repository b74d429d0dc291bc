package us.zoom.zmsg.photopicker;

import android.view.View;

/**
 * The picker a picked item (a photo, a video, a file) was taken from, told of taps on the item's
 * cell: which items it lets be selected, a tap on an item and a tap on its action button.
 */
public interface PhotoPicker {

    /** Whether the item with that key, at that place in the list, may be selected. */
    boolean canSelect(String key, int index);

    void onItemClick(View view, String key, int position);

    void onActionClick(String key, int position);
}
