/*
 * Forwards a click to one of three static handlers on AvayaEnhancedCallForwardingFragment, chosen
 * by mode, passing along the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import us.zoom.zphone.zpsi.ui.avaya.AvayaEnhancedCallForwardingFragment;

public final class AvayaCallForwardingClickListener implements View.OnClickListener {
   public final byte mode;
   public final AvayaEnhancedCallForwardingFragment fragment;

   public AvayaCallForwardingClickListener(AvayaEnhancedCallForwardingFragment fragment, byte mode) {
      super();
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Mode 0 goes to the first-option handler and mode 1 to the second-option handler. Any other
      // value, negatives included, goes to the other-option handler.
      switch(this.mode) {
      case 0:
         AvayaEnhancedCallForwardingFragment.onFirstOptionClick(this.fragment, view);
         break;
      case 1:
         AvayaEnhancedCallForwardingFragment.onSecondOptionClick(this.fragment, view);
         break;
      default:
         AvayaEnhancedCallForwardingFragment.onOtherOptionClick(this.fragment, view);
      }

   }
}
