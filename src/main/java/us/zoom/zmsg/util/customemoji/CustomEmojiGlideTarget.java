package us.zoom.zmsg.util.customemoji;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.belrozo.videobox.emoji.EmojiItem;

import unnamed.AnimatedDrawable;
import unnamed.ImageRequest;
import unnamed.ImageTarget;
import unnamed.ResourceTransition;
import unnamed.SizeCallback;
import unnamed.SizedRequest;

/**
 * Glide target that draws into an EmojiItem instead of a view. After each change of drawable the
 * host is asked to redraw.
 */
public final class CustomEmojiGlideTarget implements EmojiDrawable, ImageTarget {
    public static final int $stable = 8;
    private final EmojiItem emojiItem;
    private final CustomEmojiHost host;
    private ImageRequest request;

    public CustomEmojiGlideTarget(EmojiItem emojiItem, CustomEmojiHost host) {
        super();
        this.emojiItem = emojiItem;
        this.host = host;
    }

    /**
     * Clears the request but keeps the reference, so resume() can begin it again.
     */
    @Override
    public void pause() {
        ImageRequest current = this.request;
        if (current != null) {
            current.clear();
        }

    }

    @Override
    public boolean resume() {
        ImageRequest current = this.request;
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
        // Glide clears the target first, then the stored request is cleared as well.
        Glide.with(this.host.getContext()).clear(this);
        ImageRequest current = this.request;
        if (current != null) {
            current.clear();
        }

    }

    @Override
    public void setRequest(ImageRequest r) {
        this.request = r;
    }

    public void onResourceReady(Drawable resource, ResourceTransition transition) {
        EmojiItem item = this.emojiItem;
        // Only loaded resources get a DrawableCallback, so their invalidations, such as animation
        // frames, trigger refreshes. Placeholders and error images use a null callback.
        item.setDrawable(resource, new DrawableCallback(item));
        this.host.refreshEmoji(this.emojiItem);
        // An animated resource is started only after it is attached to the item and refreshed.
        if (resource instanceof AnimatedDrawable) {
            ((AnimatedDrawable)resource).start();
        }

    }

    @Override
    public void onResourceReady(Object resource, ResourceTransition transition) {
        // A resource that is not a Drawable throws ClassCastException here.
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
        // The item's drawable is dropped whatever placeholder is passed in.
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
    public ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public void getSize(SizeCallback cb) {
        // The size comes from the emoji item. The callback must be a SizedRequest, or
        // ClassCastException is thrown.
        EmojiItem item = this.emojiItem;
        ((SizedRequest)cb).onSizeReady(item.width, item.height);
    }

    @Override
    public void onStart() {
        this.emojiItem.onStart();
    }

    @Override
    public void onStop() {
        this.emojiItem.onStop();
    }

    @Override
    public void removeCallback(SizeCallback cb) {
    }

    @Override
    public void onDestroy() {
    }

    private final class DrawableCallback implements Drawable.Callback {
        private final EmojiItem emojiItem;

        public DrawableCallback(EmojiItem emojiItem) {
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
