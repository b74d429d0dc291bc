/*
 * Callback for fax cover rows: onItemClick for a row tap, onItemButtonClick for its more button.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter;

import android.view.View;

import us.zoom.zphone.zpbx.ui.efax.FaxCover;

public interface FaxCoverItemListener {
   void onItemClick(View view, int position, FaxCover cover);

   void onItemButtonClick(View view, FaxCover cover);
}
