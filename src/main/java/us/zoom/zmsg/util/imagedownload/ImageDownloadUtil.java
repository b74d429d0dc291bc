/*
 * Builds the cache file names and paths that ImageDownloadHelper uses, and picks a context that is
 * still usable for a view.
 */
package us.zoom.zmsg.util.imagedownload;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

import us.zoom.libtools.utils.DigestUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class ImageDownloadUtil {
    private ImageDownloadUtil() {
    }

    /**
     * Normally the MD5 hex of the UTF-8 bytes of the URL. If that comes back empty, it falls back
     * to the text from the last dot onward, so "a/b.png" gives ".png", or to the whole URL when
     * there is no dot.
     */
    public static String getCacheFileName(String url) {
        String cacheFile = DigestUtils.md5Hex(url.getBytes(StandardCharsets.UTF_8));
        if (StringUtils.isEmptyOrNull(cacheFile)) {
            int index = url.lastIndexOf(".");
            if (index < 0) {
                return url;
            }
            cacheFile = url.substring(index);
        }
        return cacheFile;
    }

    /**
     * Returns null when AppUtil has no cache path, and otherwise the name under an md_image folder
     * of that path.
     */
    public static String getCacheFilePath(String url) {
        if (StringUtils.isEmptyOrNull(AppUtil.getCachePath())) {
            return null;
        }
        return AppUtil.getCachePath() + File.separator + "md_image" + File.separator + getCacheFileName(url);
    }

    /**
     * Returns null for a finishing or destroyed activity, the activity itself when one hosts the
     * view, and the view's own context when none is found.
     */
    @Nullable
    public static Context getContextFromView(View v) {
        Context context = v.getContext();
        Activity activity = UiUtils.getFragmentActivity(v);
        if (activity == null) {
            return context;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
