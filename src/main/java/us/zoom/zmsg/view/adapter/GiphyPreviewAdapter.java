/*
 * Shows a grid of GIF preview tiles. The adapter holds the item list, one click listener shared by
 * all tiles and a target tile width. Each view holder chooses a file source for its item on bind.
 * A tile starts as a gray placeholder with a progress bar. If the large-picture file exists it is
 * shown, else the local file, else the messenger is asked to check auto-download and the
 * placeholder stays. A shown image is sized to the item width, keeping the aspect ratio of the
 * item's mobile size spec, and SpacingDecoration adds the gaps between tiles.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.util.ArrayList;

import us.zoom.libtools.utils.FileUtils;
import kotlin.collections.CollectionsKt;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.GiphyPreviewView;

public final class GiphyPreviewAdapter extends RecyclerView.Adapter<GiphyPreviewAdapter.GiphyPreviewViewHolder> {
    public static final int DEFAULT_SPAN_COUNT = 8;
    private final Context context;
    private ArrayList<GiphyPreviewView.GiphyItem> items;
    private final View.OnClickListener clickListener;
    /**
     * Target width in pixels for each tile's GIF view; the tile height is derived from it on bind.
     */
    private int itemWidth;

    public GiphyPreviewAdapter(Context context, ArrayList<GiphyPreviewView.GiphyItem> items, View.OnClickListener clickListener, int itemWidth) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
    }

    public final GiphyPreviewView.GiphyItem getItem(int position) {
        // Returns null for an out-of-range position instead of throwing, whereas onBindViewHolder
        // indexes the list directly.
        return (GiphyPreviewView.GiphyItem) CollectionsKt.getOrNull(this.items, position);
    }

    public final int getItemWidth() {
        return this.itemWidth;
    }

    /**
     * Changes the width without notifying, so tiles already bound keep their old size until they
     * are rebound; setItemWidthAndNotify rebinds every row.
     */
    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public final void setItemWidthAndNotify(int itemWidth) {
        this.itemWidth = itemWidth;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GiphyPreviewViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public GiphyPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_mm_giphy_preview_item, parent, false);
        return new GiphyPreviewViewHolder(root);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final class GiphyPreviewViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ZMGifView gifView;
        private final View progressBar;
        private final View layout;

        public GiphyPreviewViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.gifView = itemView.findViewById(R.id.giphy_preview_item_gifView);
            this.progressBar = itemView.findViewById(R.id.progressBarDownload);
            this.layout = itemView.findViewById(R.id.giphy_preview_item_layout);
        }

        public final void bind(GiphyPreviewView.GiphyItem item) {
            // Reset to the gray placeholder first, since a recycled holder may still show the
            // previous item's GIF.
            ZMGifView giphyView = this.gifView;
            if (giphyView != null) {
                giphyView.setImageResource(R.color.zm_gray_2);
            }
            View tagView = this.layout;
            if (tagView != null) {
                // The item is stored as the layout's tag so the shared click listener can tell
                // from the clicked view which tile was tapped.
                tagView.setTag(item);
            }
            View clickView = this.layout;
            if (clickView != null) {
                clickView.setOnClickListener(GiphyPreviewAdapter.this.getClickListener());
            }
            // The progress bar is shown here and hidden only when a file is found below; in the
            // download branch it stays visible.
            View progressView = this.progressBar;
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            if (item != null) {
                item.getId();
                IMProtos.GiphyMsgInfo msgInfo = item.getGiphyMsgInfo();
                if (msgInfo != null) {
                    String bigPicPath = msgInfo.getBigPicPath();
                    String localPath = msgInfo.getLocalPath();
                    ViewGroup.LayoutParams layoutParams = null;
                    // The large picture takes precedence over the local file when both exist.
                    if (FileUtils.exists(bigPicPath)) {
                        ZMGifView gifImage = this.gifView;
                        if (gifImage != null) {
                            // Corners are rounded by 10dp, converted to pixels for this view's
                            // display.
                            gifImage.setRadius(UiUtils.dpToPxWithContext(gifImage.getContext(), 10.0f));
                            gifImage.setGifResourse(bigPicPath);
                            gifImage.getLayoutParams().width = GiphyPreviewAdapter.this.getItemWidth();
                            // The double cast keeps the fraction: item width 300 over a 200x150
                            // spec gives scale 1.5 and height 225, where integer division would
                            // give scale 1 and height 150. The outer layout gets the same height.
                            double scale = (double) gifImage.getLayoutParams().width / msgInfo.getMobileSizeSpec().getWidth();
                            gifImage.getLayoutParams().height = (int) (msgInfo.getMobileSizeSpec().getHeight() * scale);
                            View parentView = this.layout;
                            if (parentView != null) {
                                layoutParams = parentView.getLayoutParams();
                            }
                            if (layoutParams != null) {
                                layoutParams.height = (int) (msgInfo.getMobileSizeSpec().getHeight() * scale);
                            }
                            // Content description is the file name after the last slash, or the
                            // whole path when there is no slash, since lastIndexOf then returns
                            // -1.
                            gifImage.setContentDescription(bigPicPath.substring(bigPicPath.lastIndexOf("/") + 1));
                        }
                        View progressBar = this.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else if (FileUtils.exists(localPath)) {
                        View progressBar = this.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        ZMGifView gifImage = this.gifView;
                        if (gifImage != null) {
                            gifImage.setRadius(UiUtils.dpToPxWithContext(gifImage.getContext(), 10.0f));
                            gifImage.setGifResourse(localPath);
                            gifImage.getLayoutParams().width = GiphyPreviewAdapter.this.getItemWidth();
                            double scale = (double) gifImage.getLayoutParams().width / msgInfo.getMobileSizeSpec().getWidth();
                            gifImage.getLayoutParams().height = (int) (msgInfo.getMobileSizeSpec().getHeight() * scale);
                            View parentView = this.layout;
                            if (parentView != null) {
                                layoutParams = parentView.getLayoutParams();
                            }
                            if (layoutParams != null) {
                                layoutParams.height = (int) (msgInfo.getMobileSizeSpec().getHeight() * scale);
                            }
                            gifImage.setContentDescription(localPath.substring(localPath.lastIndexOf("/") + 1));
                        }
                    } else {
                        // Neither file exists yet, so the messenger is asked to check
                        // auto-download for this message, and the tile keeps its placeholder and
                        // progress bar until it is bound again.
                        ZoomMessenger zoomMessenger = item.messengerInstance.getZoomMessenger();
                        if (zoomMessenger != null) {
                            zoomMessenger.checkGiphyAutoDownload(this.rootView.getContext(), item.getSessionId(), msgInfo.getId(), false);
                        }
                    }
                }
            }
        }

        public final View getProgressBar() {
            return this.progressBar;
        }

        public final View getLayout() {
            return this.layout;
        }

        public final ZMGifView getGifView() {
            return this.gifView;
        }
    }

    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public static final int defaultOffset = 0;
        private final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first item gets top spacing, so the list opens with a full gap. Every item
            // gets half the spacing on left, right and bottom, so neighbors are separated by the
            // two halves: spacing 10 gives 5 plus 5. An odd spacing such as 7 gives 3 plus 3.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing / 2;
            outRect.bottom = this.spacing / 2;
        }
    }
}
