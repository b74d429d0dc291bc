package us.zoom.libtools.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;

/**
 * Loads images from local paths and URLs into image views through Glide. A resource id of -1 means
 * none: no placeholder while loading, or no image when the load fails.
 */
public class ImageManager {

    private static final String TAG = "ImageManager";
    private static final ImageManager INSTANCE = new ImageManager();

    @Nullable
    private Context context;

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the manager to the application context and sets Glide up with it, so the first load
     * does not pay for it.
     */
    public void init() {
        Context app = ZmBaseApplication.getAppContext();
        if (app == null) {
            LogHelper.w(TAG, "init: no application context");
            return;
        }
        context = app;
        Glide.get(app);
    }

    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Loads a local file path, or a URL when no such file exists.
     */
    public void loadImage(@Nullable ImageView view, @Nullable String path, int placeholderRes, int errorRes) {
        if (view == null) {
            return;
        }
        if (path == null || path.isEmpty()) {
            showError(view, errorRes);
            return;
        }
        File file = new File(path);
        Object model = file.isFile() ? file : path;
        into(view, Glide.with(view).load(model), placeholderRes, errorRes);
    }

    /**
     * Loads a URL; the result is cached on disk.
     */
    public void load(@Nullable ImageView view, @Nullable String url, int placeholderRes, int errorRes) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            showError(view, errorRes);
            return;
        }
        into(view, Glide.with(view).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC), placeholderRes, errorRes);
    }

    private void into(ImageView view, RequestBuilder<?> request, int placeholderRes, int errorRes) {
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != -1) {
            request = request.error(errorRes);
        }
        request.into(view);
    }

    private void showError(ImageView view, int errorRes) {
        if (errorRes != -1) {
            view.setImageResource(errorRes);
        } else {
            view.setImageDrawable(null);
        }
    }
}
