/*
 * Binds one picker item of the multipart files list: loads its thumbnail through the item's Glide
 * request manager, sets accessibility descriptions, shows duration text and cover for videos,
 * shows a mask when the picker refuses the item, and wires clicks. Whether the key starts with
 * "content:" or "file:" decides if it is treated as a URI or as a plain file path, which changes
 * how the MIME type, the load source and the description are obtained. Image clicks go through
 * onRemoveClick to handleRemove, which updates the adapter and picker and redraws the list;
 * delete-button clicks go through onPreviewClick to handlePreview, which reports the holder
 * position and calls the picker's action.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;
import com.bumptech.glide.request.RequestOptions;

import us.zoom.core.data.FileInfo;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.mediaplayer.VideoThumbnailer;
import us.zoom.zmsg.photopicker.PhotoPicker;
import us.zoom.zphone.zpbx.ui.sms.PBXMultipartFilesAdapter;
import us.zoom.zmsg.view.adapter.javabeans.AttachmentItem;
import us.zoom.zmsg.view.adapter.PickerItem;

/**
 * Handles binding logic for multipart file items,
 * including thumbnails, video duration, the delete button and click handling.
 */
public final class MultipartFileItemBinder {

    /**
     * The binder keeps no state, so the single shared INSTANCE is used for every item.
     */
    private MultipartFileItemBinder() { }

    public static final MultipartFileItemBinder INSTANCE = new MultipartFileItemBinder();

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Binds data to a multipart file item view holder.
     *
     * @param adapter    The parent PBXMultipartFilesAdapter (for callbacks)
     * @param holder     The ImageVH holder to populate
     * @param item       The item to bind
     * @param position   Position in adapter
     * @param replyClick Optional callback receiving the holder's adapter position when the delete button is clicked (can be null)
     */
    public void bindItem(PBXMultipartFilesAdapter adapter,
                         PBXMultipartFilesAdapter.ImageVH holder,
                         PickerItem item,
                         final int position,
                         final Function1 replyClick) {
        // Skip invalid items
        if (StringUtils.isEmptyOrNull(item.getKey())) {
            // Returns before touching any view, so a reused holder keeps whatever it showed last.
            return;
        }

        Context context = holder.getRootView().getContext();
        // With an invalid context none of the image, description, duration or cover views are
        // updated.
        boolean canLoadImage = BitmapUtils.isContextValid(context);
        // The same height is used for both sides of the Glide override, forcing a square decode.
        final int iconSize = item.measureHeight(holder.getImageView().getContext());

        // Load thumbnail if supported
        if (canLoadImage) {
            final RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .dontAnimate()
                    .override(iconSize, iconSize)
                    .placeholder(item.getWidth())
                    .error(item.getHeight());

            boolean isVideo;
            // The prefix test is case-sensitive (ignoreCase is false), so "Content:" is handled as
            // a plain path.
            if (StringsKt.startsWith(item.getKey(), "content:", false) || StringsKt.startsWith(item.getKey(), "file:", false)) {
                String type = FileUtils.getMimeType(context, Uri.parse(item.getKey()));
                // A null or empty MIME type counts as not video.
                isVideo = !StringUtils.isEmptyOrNull(type) && StringsKt.startsWith(type, "video/", false);

                item.getSource().setDefaultRequestOptions(options)
                        .load(Uri.parse(item.getKey()))
                        .thumbnail(0.2f)
                        .into(holder.getImageView());

                // The display-name lookup runs only while an accessibility service is on.
                if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                    FileInfo info = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(item.getKey()));
                    if (info != null) {
                        holder.getImageView().setContentDescription(info.getDisplayName());
                    }
                }
            } else {
                // For a plain path, video detection is based on the path string itself.
                isVideo = ZmMimeTypeUtils.isVideoFile(item.getKey());
                item.getSource().setDefaultRequestOptions(options)
                        .load(new File(item.getKey()))
                        .thumbnail(0.2f)
                        .into(holder.getImageView());

                String description = ZmMimeTypeUtils.getFileDescription(context, item.getKey());
                holder.getImageView().setContentDescription(description);
            }

            holder.getDurationView().setVisibility(isVideo ? View.VISIBLE : View.GONE);
            holder.getCoverView().setVisibility(isVideo ? View.VISIBLE : View.GONE);

            if (isVideo) {
                long duration = VideoThumbnailer.getVideoDuration(Uri.parse(item.getKey()));
                // 3,600,000 ms is one hour: 95,000 ms uses "mm:ss" and shows 01:35, while
                // 3,725,000 ms uses "hh:mm:ss" and shows 01:02:05.
                String durationFormat = duration >= 3_600_000 ? "hh:mm:ss" : "mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(durationFormat, Locale.getDefault());
                // Format as elapsed time, independent of the local time zone
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                holder.getDurationView().setText(sdf.format(new Date(duration)));

                // The spoken duration is in whole seconds by integer division; 95,000 ms gives 95.
                String videoDuration = context
                        .getString(R.string.zm_accessibility_video_duration_239318, duration / 1000);
                holder.getDurationView().setContentDescription(videoDuration);
            }
        }

        // With no picker the item counts as allowed, so the mask stays hidden.
        boolean canRemove = true;
        List<AttachmentItem> items = adapter.getImageItems();
        // indexOf gives -1 when the item is not in the adapter's list; this bind-time index, not
        // position, is passed to the picker and both click handlers.
        int index = items.indexOf(item);

        if (item.getPicker() != null) {
            canRemove = item.getPicker().canSelect(item.getKey(), index);
        }

        // The mask is shown when the picker does not allow selecting this item
        holder.getMaskView().setVisibility(!canRemove ? View.VISIBLE : View.GONE);

        // The listener captures the index from this bind, so it goes stale if the list changes
        // without a rebind.
        holder.getImageView().setOnClickListener(view -> onRemoveClick(item, index, adapter, view));

        // Selectable items return here, so their selected state is never set below.
        if (item.isSelectable()) {
            holder.getDeleteButton().setVisibility(View.VISIBLE);
            holder.getDeleteButton().setOnClickListener(view -> onPreviewClick(item,
                    adapter,
                    index,
                    holder,
                    replyClick,
                    view));
            return;
        }
        // Highlights the item whose bind position equals the adapter's selected index.
        boolean isSelected = adapter.getSelectedIndex() == position;
        holder.getImageView().setSelected(isSelected);
    }

    /**
     * Does nothing if the picker refuses the key at this position; otherwise it always notifies
     * the index listener, forwards the click to the picker only for an index inside the list (so
     * -1 is skipped), and rebinds every row.
     */
    private static final void handleRemove(PickerItem item, int position, PBXMultipartFilesAdapter adapter, View view) {
        if (item.getPicker() != null
                && !item.getPicker().canSelect(item.getKey(), position)) {
            return;
        }

        adapter.getIndexChangedListener().invoke(position);
        if (item.getPicker() != null
                && (position >= 0 && position < adapter.getImageItems().size())
        ) {
            item.getPicker()
                    .onItemClick(view, item.getKey(), position);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Public entry used by the image click listener; it delegates unchanged to handleRemove.
     */
    public static void onRemoveClick(PickerItem item, int position, PBXMultipartFilesAdapter adapter, View view) {
        handleRemove(item, position, adapter, view);
    }

    /**
     * Needs a picker and a position below the list size; replyClick receives the holder's current
     * absolute adapter position, which can differ from the bind-time index passed to
     * onActionClick.
     */
    private static final void handlePreview(PickerItem item, PBXMultipartFilesAdapter adapter, int position, PBXMultipartFilesAdapter.ImageVH holder, Function1 replyClick, View view) {
        PhotoPicker photoPicker = item.getPicker();
        if (photoPicker != null && position < adapter.getImageItems().size()) {
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            if (replyClick != null) {
                replyClick.invoke(adapterPosition);
            }

            photoPicker.onActionClick(item.getKey(), position);
        }
    }

    /**
     * Public entry used by the delete-button listener; it delegates unchanged to handlePreview.
     */
    public static void onPreviewClick(PickerItem item, PBXMultipartFilesAdapter adapter, int position, PBXMultipartFilesAdapter.ImageVH holder, Function1 replyClick, View view) {
        handlePreview(item, adapter, position, holder, replyClick, view);
    }
}
