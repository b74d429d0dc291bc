package us.zoom.libtools.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads pictures off the view tree through the app's Glide (GlideUtils): the result goes to the
 * listener, and the returned request can be cancelled or cleared.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    /**
     * Loads url at width x height; version keys the cache (a new version loads the picture again;
     * null: the url alone).
     */
    @NonNull
    public static FutureTarget<Drawable> load(@NonNull Context context, @NonNull String url, int width, int height,
            @Nullable String version, @Nullable RequestListener<Drawable> listener) {
        return GlideUtils.getRequestManagerFromContext(context).load(url).signature(new ObjectKey(version == null ? "" : version))
                .listener(listener).submit(width, height);
    }

    /** Drops the request and what it loaded. */
    public static void clear(@NonNull Context context, @Nullable Target<?> target) {
        if (target != null) {
            GlideUtils.getRequestManagerFromContext(context).clear(target);
        }
    }
}
