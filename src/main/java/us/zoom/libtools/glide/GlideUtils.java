package us.zoom.libtools.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.bs4;
import unnamed.v62;

/**
 * Static helpers around Glide that cannot be instantiated.
 */
public final class GlideUtils {
    private GlideUtils() {
    }

    /**
     * The generated module is looked up before taking the lock on Glide.class. The lock then
     * covers both the check of Glide.O and the initialization, so concurrent calls do not
     * interleave.
     */
    public static void initialize(Context applicationContext, v62 builder) {
        GeneratedAppGlideModule generatedAppGlideModule = Glide.getAnnotationGeneratedGlideModules(applicationContext);
        synchronized (Glide.class) {
            if (Glide.O != null) {
                Glide.g();
            }
            Glide.initializeGlide(applicationContext, builder, generatedAppGlideModule);
        }
    }

    @Deprecated
    public static void setGlide(Glide glide) {
        // Holds the same lock as initialize, so replacing the instance cannot overlap an
        // initialization.
        synchronized (Glide.class) {
            if (Glide.O != null) {
                Glide.g();
            }
            Glide.O = glide;
        }
    }

    @Deprecated
    public static bs4 getRequestManagerFromFragment(Fragment fragment) {
        // Uses the platform Fragment's activity as the context for the retriever.
        return Glide.getRetriever(fragment.getActivity()).e(fragment);
    }

    public static bs4 getRequestManagerFromFragmentActivity(FragmentActivity activity) {
        return Glide.getRetriever(activity).h(activity);
    }

    public static bs4 getRequestManagerFromActivity(Activity activity) {
        return Glide.getRetriever(activity).d(activity);
    }

    public static bs4 getRequestManagerFromSupportFragment(androidx.fragment.app.Fragment fragment) {
        return Glide.getRetriever(fragment.getContext()).g(fragment);
    }

    public static bs4 getRequestManagerFromContext(Context context) {
        return Glide.with(context);
    }

    public static bs4 getRequestManagerFromView(View view) {
        return Glide.with(view);
    }

    public static void tearDown() {
        Glide.g();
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
