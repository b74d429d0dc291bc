/*
 * Acts as a Glide Target that loads a custom emoji drawable into a CustomEmojiDrawableSpan and
 * asks the CustomEmojiHost to redraw the span whenever its drawable changes. Glide hands over its
 * Request through setRequest and gets the decode size from getSize. The EmojiDrawable methods
 * pause, resume and release clear or restart that stored request. The placeholder, error and
 * loaded drawables all go onto the span, but only the loaded one gets a callback that forwards
 * invalidations.
 */
package us.zoom.zmsg.util.customemoji;

import android.graphics.drawable.Drawable;

import android.graphics.drawable.Animatable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;

public final class CustomEmojiGlideTarget implements EmojiDrawable, Target {
    public static final int $stable = 8;
    private final CustomEmojiDrawableSpan emojiItem;
    private final CustomEmojiHost host;
    /**
     * Kept so that pause and resume can act on it; null until Glide calls setRequest.
     */
    private Request request;

    public CustomEmojiGlideTarget(CustomEmojiDrawableSpan emojiItem, CustomEmojiHost host) {
        super();
        this.emojiItem = emojiItem;
        this.host = host;
    }

    @Override
    public void pause() {
        Request current = this.request;
        if (current != null) {
            current.clear();
        }

    }

    @Override
    public boolean resume() {
        Request current = this.request;
        // Only a cleared request is restarted, so resuming a running load does not begin it twice.
        // The method always reports true.
        if (current != null && current.isCleared()) {
            current = this.request;
            if (current != null) {
                current.begin();
            }
        }

        return true;
    }

    @Override
    public void release() {
        // Clears through Glide's request manager for this target first, then clears the stored
        // request directly as well.
        Glide.with(this.host.getContext()).clear(this);
        Request current = this.request;
        if (current != null) {
            current.clear();
        }

    }

    @Override
    public void setRequest(Request r) {
        this.request = r;
    }

    public void onResourceReady(Drawable resource, Transition transition) {
        CustomEmojiDrawableSpan item = this.emojiItem;
        // The DrawableCallback turns the drawable's invalidations into host.refreshEmoji calls. An
        // Animatable resource, such as a GIF, is started after the first refresh.
        item.setDrawable(resource, new DrawableCallback(item));
        this.host.refreshEmoji(this.emojiItem);
        if (resource instanceof Animatable) {
            ((Animatable)resource).start();
        }

    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Glide's generic entry point; the cast assumes the request was built to load Drawables.
        onResourceReady((Drawable)resource, transition);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) {
            this.emojiItem.setDrawable(errorDrawable, (Drawable.Callback)null);
            this.host.refreshEmoji(this.emojiItem);
        }

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Drops the span's drawable without asking the host to refresh.
        this.emojiItem.clearDrawable();
    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {
        if (placeholderDrawable != null) {
            this.emojiItem.setDrawable(placeholderDrawable, (Drawable.Callback)null);
            this.host.refreshEmoji(this.emojiItem);
        }

    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // The size comes from the emoji item.
        CustomEmojiDrawableSpan item = this.emojiItem;
        // Answers at once with the span's own width and height, so Glide never waits on layout to
        // pick a size.
        cb.onSizeReady(item.width, item.height);
    }

    @Override
    public void onStart() {
        this.emojiItem.onStart();
    }

    @Override
    public void onStop() {
        this.emojiItem.onStop();
    }

    /**
     * Left empty because getSize answers synchronously, so no size callback is ever pending.
     */
    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Only invalidation is forwarded to the host; schedule and unschedule requests from the
     * drawable are dropped.
     */
    private final class DrawableCallback implements Drawable.Callback {
        private final CustomEmojiDrawableSpan emojiItem;

        public DrawableCallback(CustomEmojiDrawableSpan emojiItem) {
            this.emojiItem = emojiItem;
        }

        @Override
        public void invalidateDrawable(Drawable drawable) {
            CustomEmojiGlideTarget.this.host.refreshEmoji(this.emojiItem);
        }

        @Override
        public void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable drawable, Runnable what) {
        }
    }
}
