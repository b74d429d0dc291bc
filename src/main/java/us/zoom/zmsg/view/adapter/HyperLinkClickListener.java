/*
 * Callback fired when a hyperlink entry's view is clicked, with the view, the entry and an int.
 */
package us.zoom.zmsg.view.adapter;

import android.view.View;

import us.zoom.zmsg.view.adapter.javabeans.HyperLinkItemEntry;

public interface HyperLinkClickListener {
    void onHyperLinkClicked(View view, HyperLinkItemEntry hyperLinkItemEntry, int i);
}
