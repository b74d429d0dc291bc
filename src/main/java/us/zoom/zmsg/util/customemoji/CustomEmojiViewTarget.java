/*
 * Ties an emoji load to a View's attach state. The active request object is stored as a View tag
 * under zm_custom_emoji_tag. The first onLoadStarted installs an attach listener. From then on,
 * attaching the view restarts the request and registers this target with the request's holder, and
 * detaching cancels the request and unregisters the target. Subclasses decide how the emoji is
 * drawn.
 */
package us.zoom.zmsg.util.customemoji;

import android.view.View;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

public abstract class CustomEmojiViewTarget implements EmojiLoadObserver {
    private final View view;
    /**
     * Null until the first onLoadStarted; once set, it keeps the attach listener from being added
     * twice.
     */
    private AttachStateListener attachListener;

    public CustomEmojiViewTarget(View view) {
        this.view = view;
    }

    public CustomEmojiHelper.ActivityHolderBase getRequest() {
        Object tag = this.view.getTag(R.id.zm_custom_emoji_tag);
        // Returns null when the tag is absent or holds another type.
        return tag instanceof CustomEmojiHelper.ActivityHolderBase ? (CustomEmojiHelper.ActivityHolderBase)tag : null;
    }

    public void setLoader(EmojiSpanListener loader) {
        // Replaces the tag that getRequest reads. A loader that is not an ActivityHolderBase makes
        // getRequest return null.
        this.view.setTag(R.id.zm_custom_emoji_tag, loader);
    }

    @Override
    public void onLoadStarted(String url) {
        if (this.attachListener == null) {
            AttachStateListener listener = this.attachListener = new AttachStateListener();
            this.view.addOnAttachStateChangeListener(listener);
            // A listener added after the view is already attached does not fire for that
            // attachment, so the holder registration is done here directly.
            if (this.view.isAttachedToWindow()) {
                CustomEmojiHelper.ActivityHolderBase request = this.getRequest();
                if (request != null) {
                    ZoomCustomEmojiHelper.ActivityHolder holder = request.getHolder();
                    if (holder != null) {
                        holder.addListener(this);
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        EmojiSpanListener request = this.getRequest();
        if (request != null) {
            request.cancel();
        }

    }

    /**
     * Runs on attach and restarts the tagged request before adding this target to its holder;
     * unbindEmoji undoes both on detach.
     */
    private final void bindEmoji() {
        CustomEmojiHelper.ActivityHolderBase request = this.getRequest();
        if (request != null) {
            request.begin();
        }

        request = this.getRequest();
        if (request != null) {
            ZoomCustomEmojiHelper.ActivityHolder holder = request.getHolder();
            if (holder != null) {
                holder.addListener(this);
            }
        }

    }

    private final void unbindEmoji() {
        CustomEmojiHelper.ActivityHolderBase request = this.getRequest();
        if (request != null) {
            request.cancel();
        }

        request = this.getRequest();
        if (request != null) {
            ZoomCustomEmojiHelper.ActivityHolder holder = request.getHolder();
            if (holder != null) {
                holder.removeListener(this);
            }
        }

    }

    private final class AttachStateListener implements View.OnAttachStateChangeListener {

        public AttachStateListener() {
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            bindEmoji();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            unbindEmoji();
        }
    }
}
