/*
 * Recycler adapter for fax cover choices. It registers FaxCoverItemBinder to render FaxCover rows
 * and keeps the selected cover's path, which the binder compares with each row. Row taps and
 * more-button taps from the binder are passed to at most one FaxCoverItemListener.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter;

import android.content.Context;
import android.view.View;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter2;
import us.zoom.zphone.zpbx.ui.efax.FaxCover;

public final class FaxCoverAdapter extends MultipleTypeAdapter2 {
   public static final int STABILITY = 8;
   private final Context context;
   private FaxCoverItemListener clickListener;
   /**
    * The binder compares each cover's path with this value to choose the highlight border. Setting
    * it does not itself rebind any rows.
    */
   private String selectedPath;

   public FaxCoverAdapter(Context context) {
      super();
      this.context = context;
      this.register(FaxCover.class, new FaxCoverItemBinder());
   }

   public final Context getContext() {
      return this.context;
   }

   public final String getSelectedPath() {
      return this.selectedPath;
   }

   public final void setSelectedPath(String path) {
      this.selectedPath = path;
   }

   public final void setClickListener(FaxCoverItemListener listener) {
      this.clickListener = listener;
   }

   public final void dispatchItemClick(View view, int position, FaxCover item) {
      // Both dispatch methods drop the click when no listener is set.
      FaxCoverItemListener listener = this.clickListener;
      if (listener != null) {
         listener.onItemClick(view, position, item);
      }

   }

   public final void dispatchItemButtonClick(View view, FaxCover item) {
      FaxCoverItemListener listener = this.clickListener;
      if (listener != null) {
         listener.onItemButtonClick(view, item);
      }

   }
}
