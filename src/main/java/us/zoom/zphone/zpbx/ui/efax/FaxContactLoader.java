/*
 * Specializes FaxHistoryAdapter for FaxContactItem entries; its only constructor forwards the
 * context to the superclass.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;

public final class FaxContactLoader extends FaxHistoryAdapter<FaxContactItem> {
   public static final int STABILITY = 0;

   public FaxContactLoader(Context context) {
      super(context);
   }
}
