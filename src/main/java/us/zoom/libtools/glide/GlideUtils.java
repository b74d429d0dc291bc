package us.zoom.libtools.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Static helpers around Glide that cannot be instantiated.
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * Tears down a running Glide and initializes it again with builder (Glide.init holds the lock
     * on Glide.class for both, so concurrent calls do not interleave).
     */
    public static void initialize(Context applicationContext, GlideBuilder builder) {
        Glide.init(applicationContext, builder);
    }

    @Deprecated
    public static void setGlide(Glide glide) {
        // Holds the same lock as initialize (tearing down the running instance first), so
        // replacing the instance cannot overlap an initialization.
        Glide.init(glide);
    }

    @Deprecated
    public static RequestManager getRequestManagerFromFragment(Fragment fragment) {
        // Uses the platform Fragment's activity as the context for the retriever.
        return Glide.with(fragment);
    }

    public static RequestManager getRequestManagerFromFragmentActivity(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getRequestManagerFromActivity(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager getRequestManagerFromSupportFragment(androidx.fragment.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getRequestManagerFromContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getRequestManagerFromView(View view) {
        return Glide.with(view);
    }

    public static void tearDown() {
        Glide.tearDown();
    }

    public static File getDiskCacheDirectory(Context context) {
        // Uses a fixed subdirectory name, whereas getDiskCacheDirectoryNamed accepts any name.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    public static File getDiskCacheDirectoryNamed(Context context, String fileName) {
        return Glide.getPhotoCacheDir(context, fileName);
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }
}
