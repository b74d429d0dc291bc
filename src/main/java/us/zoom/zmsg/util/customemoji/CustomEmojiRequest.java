/*
 * Tracks which emoji URL an ImageViewEmojiTarget currently wants and wires that observer into the
 * shared EmojiCache. requestEmoji switches the URL and detaches the observer from the old URL's
 * loader. begin either joins an existing loader or enqueues a new EmojiLoadTask backed by a
 * PrivateStickerSource, and cancel detaches again. requestEmoji and begin act only when the
 * observer is an ImageViewEmojiTarget.
 */
package us.zoom.zmsg.util.customemoji;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

public final class CustomEmojiRequest extends CustomEmojiHelper.ActivityHolderBase {
    public static final int $stable = 8;
    private final ZoomCustomEmojiHelper.EmojiCache cache;
    private final MessengerInstance messengerInst;
    private final EmojiLoadObserver target;
    private final ZoomCustomEmojiHelper.ActivityHolder holder;
    private String requestedUrl;
    private String requestedName;

    public CustomEmojiRequest(ZoomCustomEmojiHelper.EmojiCache cache, MessengerInstance messengerInst, ZoomCustomEmojiHelper.ActivityHolder holder, EmojiLoadObserver target) {
        super(holder);
        this.cache = cache;
        this.messengerInst = messengerInst;
        this.holder = holder;
        this.target = target;
        // Set to empty rather than null, so begin's length check works before the first request;
        // an empty URL means nothing has been requested.
        this.requestedUrl = "";
        this.requestedName = "";
    }

    public final void setEmojiCallback(ZoomCustomEmojiHelper.DownloadCallback callback) {
        EmojiLoadObserver observer = this.target;
        ImageViewEmojiTarget t = observer instanceof ImageViewEmojiTarget ? (ImageViewEmojiTarget)observer : null;
        if (t != null) {
            t.setLoader(callback);
        }

    }

    public final void requestEmoji(String url, String name) {
        ImageViewEmojiTarget imageTarget = null;
        // Asking again for the current URL does not reload; it only notifies the download callback
        // through onSameRequest.
        if (StringUtils.isSameString(url, this.requestedUrl)) {
            EmojiLoadObserver observer = this.target;
            if (observer instanceof ImageViewEmojiTarget) {
                imageTarget = (ImageViewEmojiTarget)observer;
            }

            if (imageTarget != null) {
                ZoomCustomEmojiHelper.DownloadCallback callback = imageTarget.getCallback();
                if (callback != null) {
                    callback.onSameRequest();
                }
            }
        } else {
            // The observer is detached from the previous URL's loader before the fields change,
            // because after the assignment the old URL can no longer be looked up.
            ZoomCustomEmojiHelper.EmojiLoadListener loader = this.cache.obtainLoader(this.requestedUrl, false);
            if (loader != null) {
                loader.removeListener(this.target);
            }

            this.requestedUrl = url;
            this.requestedName = name;
            EmojiLoadObserver observer = this.target;
            if (observer instanceof ImageViewEmojiTarget) {
                imageTarget = (ImageViewEmojiTarget)observer;
            }

            if (imageTarget != null) {
                // The failure flag is reset first, because begin skips loading while it is set.
                imageTarget.setLoadFailed(false);
                this.begin();
            }
        }

    }

    @Override
    public void begin() {
        ImageViewEmojiTarget t = this.target instanceof ImageViewEmojiTarget ? (ImageViewEmojiTarget)this.target : null;
        // Nothing loads when the URL is empty or while the target is marked as failed.
        if (t != null && this.requestedUrl.length() != 0) {
            if (!t.isLoadFailed()) {
                // With an existing loader, the target is shown its loading state and joins that
                // loader. Otherwise a new task is queued with the target as its listener, and
                // onLoadStarted is not called from here.
                ZoomCustomEmojiHelper.EmojiLoadListener loader = this.cache.obtainLoader(this.requestedUrl, true);
                if (loader != null) {
                    this.target.onLoadStarted(this.requestedUrl);
                    loader.addListener(this.target);
                } else {
                    this.cache.enqueue(new ZoomCustomEmojiHelper.EmojiLoadTask(new PrivateStickerSource(this.messengerInst, this.requestedUrl), this.requestedUrl, this.requestedName).withListener(this.target));
                }

            }
        }
    }

    public final String getUrl() {
        return this.requestedUrl;
    }

    @Override
    public void cancel() {
        // Only detaches from the loader; the URL stays set, so a later begin restarts the same
        // load.
        ZoomCustomEmojiHelper.EmojiLoadListener loader = this.cache.obtainLoader(this.requestedUrl, false);
        if (loader != null) {
            loader.removeListener(this.target);
        }

    }
}
