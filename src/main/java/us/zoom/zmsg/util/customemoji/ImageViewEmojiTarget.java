/*
 * Shows a custom emoji in an ImageView: a loading icon while the download runs, the downloaded
 * file through Glide on success, and a deleted or failed icon on error. It keeps a failure flag
 * that CustomEmojiRequest checks before loading, and it forwards outcomes to an optional
 * DownloadCallback. A result for a URL other than the one the tagged CustomEmojiRequest holds is
 * ignored, so a view reused for another message does not show a stale emoji.
 */
package us.zoom.zmsg.util.customemoji;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.gif.GifOptions;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

public final class ImageViewEmojiTarget extends CustomEmojiViewTarget {
    private final ImageView imageView;
    /**
     * CustomEmojiRequest.begin reads this flag and skips loading while it is true. It is set on
     * error and on success, and cleared on load start and by requestEmoji.
     */
    private boolean loadFailed;
    private ZoomCustomEmojiHelper.DownloadCallback callback;

    public ImageViewEmojiTarget(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final boolean isLoadFailed() {
        return this.loadFailed;
    }

    public final void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public final ZoomCustomEmojiHelper.DownloadCallback getCallback() {
        return this.callback;
    }

    /**
     * Unlike the base setLoader, this only stores the callback field and leaves the view tag
     * untouched.
     */
    public final void setLoader(ZoomCustomEmojiHelper.DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public CustomEmojiRequest getRequest() {
        CustomEmojiHelper.ActivityHolderBase request = super.getRequest();
        // Narrows the tag to CustomEmojiRequest; any other request type yields null, which
        // onResult then compares against.
        return request instanceof CustomEmojiRequest ? (CustomEmojiRequest)request : null;
    }

    @Override
    public void onLoadStarted(String url) {
        // The base class installs the attach listener before the loading icon is shown.
        super.onLoadStarted(url);
        this.loadFailed = false;
        this.imageView.setImageResource(R.drawable.ic_im_custom_emoji_v2_loading);
    }

    @Override
    public void onResult(String url, String path) {
        Activity activity = UiUtils.getFragmentActivity(this.imageView);
        // The result is skipped when the hosting activity is destroyed or finishing, since Glide
        // cannot start a load for a destroyed activity.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            CustomEmojiRequest request = getRequest();
            String requestedUrl = request != null ? request.getUrl() : null;
            if (StringUtils.isSameString(requestedUrl, url)) {
                this.loadFailed = true;
                ZoomCustomEmojiHelper.DownloadCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(path);
                }

                // The loading icon serves as both placeholder and error image, and GIF animation
                // is left enabled.
                Glide.with(this.imageView).load(path).error(R.drawable.ic_im_custom_emoji_v2_loading).placeholder(R.drawable.ic_im_custom_emoji_v2_loading).fitCenter().set(GifOptions.DISABLE_ANIMATION, Boolean.FALSE).into(this.imageView);
            }
        }

    }

    @Override
    public void onError(String url, int errorType) {
        // The callback hears about the error before the view changes. The flag then stops begin
        // from retrying until requestEmoji resets it.
        ZoomCustomEmojiHelper.DownloadCallback callback = this.callback;
        if (callback != null) {
            callback.onError(errorType);
        }

        this.loadFailed = true;
        boolean resId = false;
        if (errorType == 3) {
            resId = true;
        }

        Drawable drawable = this.imageView.getContext().getDrawable(resId ? R.drawable.ic_im_custom_emoji_deleted : R.drawable.ic_im_custom_emoji_download_failed);
        if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
        }

    }
}
