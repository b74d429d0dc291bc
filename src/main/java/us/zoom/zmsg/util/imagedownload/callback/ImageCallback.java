/*
 * Base callback for downloading an image into a TextView. It holds the view only weakly, leaves
 * onReady and onFailed empty for subclasses, and answers context and target-size queries from the
 * view while it is still alive.
 */
package us.zoom.zmsg.util.imagedownload.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.target.SizeReadyCallback;

import us.zoom.zmsg.util.imagedownload.ImageDownloadHelper;
import us.zoom.zmsg.util.imagedownload.ImageDownloadUtil;

public class ImageCallback<T extends TextView> implements ImageDownloadHelper.ImageDownloadCallback {
    protected final WeakReference<T> viewRef;

    public ImageCallback(T view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onReady(Drawable resource) {

    }

    @Override
    public void onFailed() {
    }

    @Override
    public Context getContext() {
        TextView textView = viewRef.get();
        if (textView == null) {
            return null;
        }
        return ImageDownloadUtil.getContextFromView(textView);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        TextView textView = viewRef.get();
        if (textView == null) {
            // Both dimensions are reported as Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL,
            // when the view has been collected.
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return;
        }
        // The size is 1.25 times the text size, truncated, which matches the bounds the subclasses
        // set on the drawable.
        int textSize = (int) (textView.getTextSize() * 1.25f);
        cb.onSizeReady(textSize, textSize);
    }
}
