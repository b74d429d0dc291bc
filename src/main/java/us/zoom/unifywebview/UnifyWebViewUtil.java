/*
 * Helpers for web views whose only state is a cached WebView version string. They serve zmdf: URLs
 * from local files whose paths are translated through the native listener, map the app's language
 * resource to a locale tag, and read the default user agent, theme name and WebView version. They
 * also resolve a Context from a lifecycle owner. A null context is logged and yields an empty
 * string or false.
 */
package us.zoom.unifywebview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BundleFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.webkit.WebViewCompat;
import kotlin.text.StringsKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unite.base.WebViewEventListener;
import us.zoom.videomeetings.R;

public final class UnifyWebViewUtil {
  public static final int CACHE_SIZE = 8;

  /**
   * Empty means not yet resolved. The first call that finds a version fills it, and later calls
   * reuse it for any context.
   */
  private static String cachedVersion = "";

  public static final UnifyWebViewUtil INSTANCE = new UnifyWebViewUtil();

  private static final String TAG = "UnifyWebViewUtil";

  private static final String CHROME_PREFIX = "Chrome/";

  private UnifyWebViewUtil() {
  }

  /**
   * Returns null for a missing listener, a non-zmdf scheme, a nonzero translation error code or a
   * missing file.
   */
  public final WebResourceResponse interceptZmdfRequest(Uri uri, WebViewEventListener nativeImpl) {
    try {
    if (nativeImpl == null) {
      LogHelper.info("UnifyWebViewUtil", "shouldInterceptZmdfRequest, nativeImpl is null!!!");
      return null;
    }
    // The comparison ignores case, so ZMDF: also matches.
    if (StringsKt.equals(uri.getScheme(), "zmdf", true)) {
      ZmHybridProtos.UnifyWebViewTranslateZmdfPathResult result = nativeImpl.onTranslateZmdfPath(uri.toString());
      if (result.getErrorCode() != 0) {
        LogHelper.info("UnifyWebViewUtil", BundleFactory.concat(result.getErrorCode(), "shouldInterceptZmdfRequest, get error: "));
        return null;
      }
      File file = new File(result.getOutPath());
      if (!file.exists()) {
        LogHelper.info("UnifyWebViewUtil", "shouldInterceptZmdfRequest, but file not exist!! path=" + file.getPath());
        return null;
      }
      // The buffered stream supports mark and reset, which the content-type guess needs to peek at
      // the leading bytes. The stream is handed to the response without being closed here, and the
      // guessed type may be null.
      BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
      String type = URLConnection.guessContentTypeFromStream(inputStream);
      return new WebResourceResponse(type, null, inputStream);
    }
    return null;
    } catch (Throwable thrown) {
      // Checked exceptions are rethrown unchanged rather than wrapped. One example is
      // FileNotFoundException from a file removed after the exists check.
      throw sneakyThrow(thrown);
    }
  }

public final String getGlobalLang(Context ctx) {
  if (ctx == null) {
    LogHelper.error("UnifyWebViewUtil", "getGlobalLang, context is null");
    return "";
  }

  // The resource holds a language-region code. Three codes are rewritten, for example jp-JP
  // becomes ja-JP, and any other value passes through unchanged.
  String langCode = ctx.getResources().getString(R.string.unifywebview_cmm_language_code);
  return switch (langCode) {
    case "jp-JP" -> "ja-JP";
    case "ko-KO" -> "ko-KR";
    case "sv-SV" -> "sv-SE";
    default -> langCode;
  };
}

public final String getOriginalUserAgent(Context context) {
  if (context == null) {
    LogHelper.error("UnifyWebViewUtil", "getOriginalUserAgent, context is null");
    return "";
  }

  String originalUa = WebSettings.getDefaultUserAgent(context);
  LogHelper.debug("UnifyWebViewUtil", "getOriginalUserAgent = " + originalUa, new Object[0]);
  return originalUa;
}

public final String getThemeName(Context context) {
  // A null context gives light, because isDarkTheme returns false for it.
  return isDarkTheme(context) ? "dark" : "light";
}

public final String getWebViewVersion(Context context) {
  if (context == null) {
    LogHelper.error("UnifyWebViewUtil", "getWebViewVersionInUse, context is null");
    return "";
  }

  // The version is resolved only while the cache is empty, so a later package update is not picked
  // up. If both lookups fail, the next call tries again.
  if (cachedVersion.length() == 0) {
    PackageInfo packageInfo = WebViewCompat.getCurrentWebViewPackage(context);
    // The package version name is preferred and prefixed so both paths return the same shape, for
    // example 120.0.1 becomes Chrome/120.0.1.
    if (packageInfo != null && packageInfo.versionName != null && packageInfo.versionName.length() != 0) {
      String tmp = packageInfo.versionName;
      cachedVersion = tmp;

      if (cachedVersion.length() > 0) {
        if (!StringsKt.startsWith(cachedVersion, "Chrome/", false)) {
          cachedVersion = "Chrome/" + cachedVersion;
        }
      }
    } else {
      // Fallback: a throwaway WebView is created only to read its user agent, then destroyed
      // before the Chrome token is extracted. If nothing matches, the cache stays empty.
      try {
        WebView webView = new WebView(context);

        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        // Matches the token plus its digits and dots, for example Chrome/120.0.6099.43 out of a
        // full user agent string.
        Matcher matcher = Pattern.compile("Chrome/[\\d\\.]*").matcher(userAgent);

        if (matcher.find()) {
          String matched = matcher.group();
          cachedVersion = matched;
        }
      } catch (Exception e) {
        LogHelper.error("UnifyWebViewUtil", "getWebViewVersionInUse, exception");
        cachedVersion = "";
      }
    }
  }

  LogHelper.debug("UnifyWebViewUtil", "getWebViewVersionInUse = " + cachedVersion, new Object[0]);
  return cachedVersion;
}

public final boolean isDarkTheme(Context context) {
  if (context == null) {
    LogHelper.error("UnifyWebViewUtil", "isDarkThemeMode, context is null");
    return  false;
  }

  return context.getResources().getBoolean(R.bool.unifywebview_is_night_ui);
}

/**
 * Returns the fragment's context, which is null when detached, or the activity itself. Any other
 * owner, or null, gives null.
 */
public final Context getContext(LifecycleOwner lifecycleOwner) {
  if (lifecycleOwner instanceof Fragment) {
    return ((Fragment) lifecycleOwner).getContext();
  } else if (lifecycleOwner instanceof Activity) {
    return (Context) lifecycleOwner;
  }
  return null;
}

  // Lets checked exceptions from the file stream pass through without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased and checks nothing at runtime, so the original throwable propagates.
    // The RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
