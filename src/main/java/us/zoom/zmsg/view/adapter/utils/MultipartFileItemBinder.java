/*
 * Binds picker items of a multipart file adapter into image cells and routes clicks on them back
 * to the adapter and its photo picker. bindImageItem loads a thumbnail through the item's image
 * request source, sets accessibility text, shows a duration badge for videos and wires the click
 * listeners. The two public static click entry points hand off to private handlers, and the file
 * click handler first checks the picker's canSelect rule. The singleton INSTANCE holds no fields,
 * so all shared state lives in the adapter and the item.
 */
package us.zoom.zmsg.view.adapter.utils;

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

import unnamed.MultipartFilesClickListener;
import unnamed.ItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;

import us.zoom.core.data.FileInfo;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.adapter.PickerItem;
import us.zoom.zmsg.view.adapter.javabeans.AttachmentItem;
import us.zoom.zmsg.photopicker.PhotoPicker;
import us.zoom.zmsg.mediaplayer.VideoThumbnailer;

/**
 * UI logic about image item and file item
 */
public final class MultipartFileItemBinder {

    public static final int DEFAULT_TYPE = 0;

    public static final MultipartFileItemBinder INSTANCE = new MultipartFileItemBinder();

    private MultipartFileItemBinder() {
    }

    /**
     * The item key is either a content: or file: URI string or a plain file path. An empty key
     * returns at once and leaves the holder showing whatever it showed before.
     */
    public final void bindImageItem(final MultipartFilesAdapter adapter, final MultipartFilesAdapter.ImageVH imageVH, final PickerItem pickerItem, final int position, final Function1 function1) {
        adapter.getClass();
        imageVH.getClass();
        pickerItem.getClass();

        if (StringUtils.isEmptyOrNull(pickerItem.getKey())) {
            return;
        }
        Context context = imageVH.getContainer().getContext();
        context.getClass();
        // An invalid context skips image loading and the video badge, but the mask and click
        // listeners below are still set.
        boolean canLoad = BitmapUtils.isContextValid(context);

        Context context2 = imageVH.getImageView().getContext();
        context2.getClass();
        // The measured height is used for both override sizes, so the thumbnail is square.
        int height = pickerItem.measureHeight(context2);
        boolean isVideo = false;

        if (canLoad) {
            RequestOptions override = ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions().centerCrop()).dontAnimate()).override(height, height)).placeholder(pickerItem.getWidth())).error(pickerItem.getHeight());
            // URI keys get their MIME type from FileUtils.getMimeType and load as a Uri; any other
            // key is treated as a file path and checked by ZmMimeTypeUtils.isVideoFile.
            if (StringsKt.startsWith(pickerItem.getKey(), "content:", false) || StringsKt.startsWith(pickerItem.getKey(), "file:", false)) {
                String mimeType = FileUtils.getMimeType(context, Uri.parse(pickerItem.getKey()));
                if (!StringUtils.isEmptyOrNull(mimeType)) {
                    mimeType.getClass();
                    isVideo = StringsKt.startsWith(mimeType, "video/", false);
                }
                // thumbnail(0.2f) first shows a copy at a fifth of the size while the full image
                // loads.
                pickerItem.getSource().setDefaultRequestOptions(override).load(Uri.parse(pickerItem.getKey())).thumbnail(0.2f).into(imageVH.getImageView());

                // URI cells get a content description only while an accessibility service is on;
                // path cells always get one.
                if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                    FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(context, Uri.parse(pickerItem.getKey()));
                    if (fileInfo != null) {
                        String description = fileInfo.getDescription();

                        imageVH.getImageView().setContentDescription(description);
                    }
                }
            } else {
                isVideo = ZmMimeTypeUtils.isVideoFile(pickerItem.getKey());
                pickerItem.getSource().setDefaultRequestOptions(override).load(new File(pickerItem.getKey())).thumbnail(0.2f).into(imageVH.getImageView());

                String description = ZmMimeTypeUtils.getFileDescription(context, pickerItem.getKey());

                imageVH.getImageView().setContentDescription(description);
            }

            // Non-video cells hide both the badge and the duration.
            imageVH.getDurationView().setVisibility(isVideo ? View.VISIBLE : View.GONE);
            imageVH.getVideoIndicator().setVisibility(isVideo ? View.VISIBLE : View.GONE);
            if (isVideo) {
                long duration = VideoThumbnailer.getVideoDuration(Uri.parse(pickerItem.getKey()));
                // An hours field is added from one hour up: 3,725,000 ms reaches 3,600,000 and
                // shows as 01:02:05, while 125,000 ms shows as 02:05.
                String str = duration >= 3600000 ? "HH:mm:ss" : "mm:ss";
                // The duration is formatted as a time of day, so it must not be shifted by the local zone
                SimpleDateFormat dateFormat = new SimpleDateFormat(str, Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String format = dateFormat.format(new Date(duration));
                imageVH.getDurationView().setText(format);

                // Integer division drops the remainder, so 125,900 ms is spoken as 125 seconds.
                String string = context.getString(R.string.zm_accessibility_video_duration_239318, Long.valueOf(duration / 1000));

                imageVH.getDurationView().setContentDescription(string);
            }
        }

        List<AttachmentItem> items = adapter.getItems();
        items.getClass();
        // indexOf relies on the item's equals and gives -1 when the item is absent. This index,
        // not the bound position, is what canSelect and both click listeners receive.
        int indexOf = items.indexOf(pickerItem);

        // With no picker every item counts as selectable; an item the picker refuses is covered by
        // the mask view.
        boolean canSelect = pickerItem.getPicker() != null ? pickerItem.getPicker().canSelect(pickerItem.getKey(), indexOf) : true;

        imageVH.getMaskView().setVisibility(canSelect ? View.GONE : View.VISIBLE);
        imageVH.getImageView().setOnClickListener(new ItemClickListener(indexOf, pickerItem, adapter, (byte) 2));
        // Selectable items get the action button and return early, so only the other items show
        // the adapter's selected position through the image view's selected state.
        if (pickerItem.isSelectable()) {
            imageVH.getActionButton().setVisibility(View.VISIBLE);
            imageVH.getActionButton().setOnClickListener(new MultipartFilesClickListener(pickerItem, adapter, indexOf, imageVH, function1, (byte) 0));
            return;
        }
        imageVH.getImageView().setSelected(adapter.getSelectedPosition() == position);
    }

    /**
     * Entry point for a file cell click; it passes its arguments unchanged to notifyFileItemClick.
     */
    public static void onFileItemClick(final PickerItem item, final int position, final MultipartFilesAdapter adapter, final View view) {
        notifyFileItemClick(item, position, adapter, view);
    }

    private static final void notifyFileItemClick(final PickerItem item, final int position, final MultipartFilesAdapter adapter, final View view) {
        item.getClass();
        adapter.getClass();
        // The click is dropped entirely when the picker refuses this key at this position; with no
        // picker nothing blocks it.
        boolean blocked = item.getPicker() != null ? !item.getPicker().canSelect(item.getKey(), position) : false;
        if (!blocked) {
            // The adapter callback runs first. The picker is told only when the position lies
            // inside the item list, and the whole list is then redrawn so every cell's mask and
            // selection are bound again.
            adapter.getOnItemClick().invoke(position);
            if (item.getPicker() != null && position >= 0 && position < adapter.getItems().size()) {
                item.getPicker().onItemClick(view, item.getKey(), position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for an image cell's action button; it passes its arguments unchanged to
     * notifyImageItemClick.
     */
    public static void onImageItemClick(final PickerItem item, final MultipartFilesAdapter adapter, final int n, final MultipartFilesAdapter.ImageVH imageVH, final Function1 function1, final View view) {
        notifyImageItemClick(item, adapter, n, imageVH, function1, view);
    }

    private static final void notifyImageItemClick(final PickerItem item, final MultipartFilesAdapter adapter, final int position, final MultipartFilesAdapter.ImageVH holder, final Function1 function, final View view) {
        item.getClass();
        adapter.getClass();
        holder.getClass();
        PhotoPicker photoPicker = item.getPicker();

        // Does nothing without a picker or when the position is at or past the list size.
        if (photoPicker != null && position < adapter.getItems().size()) {
            // The callback gets the holder's current adapter position, which can differ from the
            // bound index if the list changed after binding; onActionClick gets the bound index.
            int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

            if (function != null) {
                function.invoke(absoluteAdapterPosition);
            }

            photoPicker.onActionClick(item.getKey(), position);
        }
    }
}
