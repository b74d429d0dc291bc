package us.zoom.zmsg.markdown.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Loads one image of a messenger (a doc's icon by its URL) into an image view of a host view (a
 * list row), through the messenger's markdown image cache and downloads.
 */
public class MarkdownImageLoader extends MarkdownImageLoader2 {
    private final View hostView;

    public MarkdownImageLoader(@NonNull View hostView, @NonNull MessengerInstance messenger) {
        super(messenger);
        this.hostView = hostView;
    }

    /**
     * Shows placeholderRes at once, then the image at url when it is cached or downloaded; the
     * placeholder stays when it can't be had. The request lives as long as the host view is
     * attached.
     */
    public void displayImage(@NonNull String url, @NonNull ImageView imageView, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
        addRequest(url, hostView, new ImageLoadCallback() {
            @Override
            public void onLoadSucceeded(@NonNull Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed() {
                imageView.setImageResource(placeholderRes);
            }
        }, true);
    }
}
