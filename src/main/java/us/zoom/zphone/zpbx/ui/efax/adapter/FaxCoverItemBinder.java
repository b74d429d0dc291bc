/*
 * Renders each FaxCover row. It inflates the layout binding into a FaxCoverViewHolder, and on bind
 * it decodes the preview image from disk, sets the title, and draws a border when the cover's path
 * equals the adapter's selected path. It also builds the row's accessibility description. Row and
 * more-button clicks go through static helpers to the owning FaxCoverAdapter, which forwards them
 * to its listener.
 */
package us.zoom.zphone.zpbx.ui.efax.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFaxCoverItemLayoutBinding;
import us.zoom.zphone.zpbx.ui.efax.FaxCover;

public final class FaxCoverItemBinder extends MultipleTypeRenderer<FaxCover, FaxCoverItemBinder.FaxCoverViewHolder> {
   public static final int STABILITY = 0;

   /**
    * Entry points for the click lambdas set in bindViewHolder; each forwards to a private handler
    * that routes through the owning adapter.
    */
   public static void onMoreButtonClicked(FaxCoverItemBinder binder, FaxCover item, View view) {
      handleMoreButtonClick(binder, item, view);
   }

   public static void onItemViewClicked(FaxCoverItemBinder binder, int position, FaxCover item, View view) {
      handleItemViewClick(binder, position, item, view);
   }

   @Override
   public FaxCoverItemBinder.FaxCoverViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
      // Passes false so the inflated row is not attached to the parent; RecyclerView attaches it
      // itself.
      return new FaxCoverItemBinder.FaxCoverViewHolder(ZmFaxCoverItemLayoutBinding.inflate(inflater, parent, false));
   }

   @Override
   public void bindViewHolder(FaxCoverItemBinder.FaxCoverViewHolder holder, int position, FaxCover item) {
      // Context and selection state both come from the adapter, not from the parent view.
      Context context = this.getCoverAdapter().getContext();
      // Decodes the whole preview file on every bind. decodeFile returns null when the file is
      // missing or cannot be decoded, which leaves the image view empty.
      Bitmap bitmap = BitmapFactory.decodeFile(item.getPreviewPath());
      holder.getImageView().setImageBitmap(bitmap);
      holder.getTitleView().setText(item.getTitle());
      String imagePath = item.getPath();
      // Intrinsics.areEqual treats two nulls as equal, so a cover with a null path is highlighted
      // when no path is selected. The else branch resets the background because holders are
      // recycled and would otherwise keep an earlier row's border.
      if (Intrinsics.areEqual(imagePath, this.getCoverAdapter().getSelectedPath())) {
         holder.getFrameLayout().setBackground(context.getDrawable(R.drawable.zm_fax_cover_preview_border_drawable));
      } else {
         holder.getFrameLayout().setBackground(context.getDrawable(R.drawable.zm_transparent));
      }

      // Listeners are replaced on every bind, so a recycled holder reports the item and bind-time
      // position it currently shows.
      holder.getMoreButton().setOnClickListener(view -> onMoreButtonClicked(this, item, view));
      holder.itemView.setOnClickListener(view -> onItemViewClicked(this, position, item, view));
      String title = item.getTitle();
      String buttonDescription = context.getString(R.string.zm_msg_button_292937);
      String selectedDescription = context.getString(R.string.zm_msg_selected_292937);
      View itemView = holder.itemView;
      // Example: title T, button text B and selected text S give "T B, S" for the selected cover
      // and "T B" otherwise; a null title is appended as "null".
      StringBuilder contentDescription = new StringBuilder();
      contentDescription.append(title);
      contentDescription.append(" ");
      contentDescription.append(buttonDescription);
      if (Intrinsics.areEqual(imagePath, this.getCoverAdapter().getSelectedPath())) {
         contentDescription.append(", ");
         contentDescription.append(selectedDescription);
      }

      itemView.setContentDescription(contentDescription.toString());
   }

   private final FaxCoverAdapter getCoverAdapter() {
      // The cast assumes this binder is registered with a FaxCoverAdapter, as that adapter's
      // constructor does; any other adapter throws ClassCastException here.
      return (FaxCoverAdapter) this.getAdapter();
   }

   private static final void handleMoreButtonClick(FaxCoverItemBinder binder, FaxCover item, View view) {
      FaxCoverAdapter adapter = binder.getCoverAdapter();
      adapter.dispatchItemButtonClick(view, item);
   }

   private static final void handleItemViewClick(FaxCoverItemBinder binder, int position, FaxCover item, View view) {
      FaxCoverAdapter adapter = binder.getCoverAdapter();
      adapter.dispatchItemClick(view, position, item);
   }

   /**
    * Keeps direct references to the row's views so binding does not look them up each time.
    */
   public static final class FaxCoverViewHolder extends RecyclerView.ViewHolder {
      public static final int STABILITY = 8;
      private final ZMPrismButton moreButton;
      private final ZMPrismFrameLayout frameLayout;
      private final ZMPrismImageView imageView;
      private final ZMPrismTextView titleView;

      public FaxCoverViewHolder(View itemView, ZMPrismFrameLayout frameLayout, ZMPrismImageView imageView, ZMPrismTextView titleView, ZMPrismButton moreButton) {
         super(itemView);
         this.frameLayout = frameLayout;
         this.imageView = imageView;
         this.titleView = titleView;
         this.moreButton = moreButton;
      }

      public FaxCoverViewHolder(ZmFaxCoverItemLayoutBinding binding) {
         // Maps the binding's root, frameLayout, ivSmallPreview, tvTitle and btnMore, in that
         // order, onto the main constructor.
         this(binding.getRoot(), binding.frameLayout, binding.ivSmallPreview, binding.tvTitle, binding.btnMore);
      }

      public final ZMPrismFrameLayout getFrameLayout() {
         return this.frameLayout;
      }

      public final ZMPrismImageView getImageView() {
         return this.imageView;
      }

      public final ZMPrismTextView getTitleView() {
         return this.titleView;
      }

      public final ZMPrismButton getMoreButton() {
         return this.moreButton;
      }
   }
}
