/*
 * Click listener for the history summary edit fragment: mode 0 calls the save handler and any
 * other mode the cancel handler, each given the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.PbxHistorySummaryEditFragment;

public final class PbxEditFragmentClickListener implements View.OnClickListener {
  public final byte mode;

  public final PbxHistorySummaryEditFragment fragment;

  /**
   * Fragment comes first and mode second.
   */
  public PbxEditFragmentClickListener(PbxHistorySummaryEditFragment fragment, byte b) {
    this.mode = b;
    this.fragment = fragment;
  }
  @Override
  public final void onClick(View view) {
     switch (this.mode) {
      case 0:
        PbxHistorySummaryEditFragment.onSummarySaveClick(this.fragment, view);
        return;
       default:
         PbxHistorySummaryEditFragment.onSummaryCancelClick(this.fragment, view);
         return;
    }
  }

}
