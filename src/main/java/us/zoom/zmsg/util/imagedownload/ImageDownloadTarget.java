/*
 * Adapts an ImageDownloadCallback to the Glide Target interface, so Glide loads started by
 * ImageDownloadHelper end in the callback. Sizing is handed to the callback. A loaded resource
 * goes to onReady as a Drawable, a failure calls onFailed, and the lifecycle and placeholder hooks
 * do nothing.
 */
package us.zoom.zmsg.util.imagedownload;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

class ImageDownloadTarget implements Target {
    private final ImageDownloadHelper.ImageDownloadCallback callback;
    /**
     * Set by setRequest and returned by getRequest. Glide uses this pair to track and clear the
     * load bound to this target.
     */
    private Request request;

    public ImageDownloadTarget(ImageDownloadHelper.ImageDownloadCallback callback) {
        this.callback = callback;
    }

    public void deliverDrawable(Drawable drawable, Transition transition) {
        this.callback.onReady(drawable);
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // Glide waits until the callback reports a size through cb before it decodes.
        this.callback.getSize(cb);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        this.callback.onFailed();
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // Glide.with(...).load(file) produces a Drawable by default, which this cast relies on.
        // The transition is not applied.
        deliverDrawable((Drawable) resource, transition);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void setRequest(@Nullable Request request2) {
        this.request = request2;
    }

    public ImageDownloadHelper.ImageDownloadCallback getCallback() {
        return this.callback;
    }
}
