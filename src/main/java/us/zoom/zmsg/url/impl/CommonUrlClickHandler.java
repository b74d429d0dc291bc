/*
 * Opens a clicked link in an outside app. An optional link checker on the request can veto the
 * click. Otherwise the URL's http or https prefix is lowercased and an ACTION_VIEW intent, tagged
 * with this app's package name, is started. canHandle accepts any non-empty URL.
 */
package us.zoom.zmsg.url.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import unnamed.LogFormat;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.zmsg.url.UrlClickHandler;
import us.zoom.zmsg.url.UrlClickManager;

public class CommonUrlClickHandler implements UrlClickHandler {

  private static final String TAG = "CommonUrlClickHandler";

  public static final List<String> HTTP_SCHEMES = Arrays.asList("http://", "https://");

  @Override
  public boolean handleClick(@NonNull UrlClickManager.ClickParams request) {
    ZMTextView.UrlChecker listener = request.linkListener;
    // A checker that rejects the URL ends the click with false before any intent is built. With no
    // checker, every URL goes on.
    if (listener != null && !listener.checkUrl(request.url)) {
      return false;
    }
    String url = normalizeUrl(request.url);
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.putExtra(Browser.EXTRA_APPLICATION_ID, request.context.getPackageName());
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an Activity.
    if (!(request.context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // Both failures return false. ActivityNotFoundException, raised when no app can open the URL,
    // is swallowed without a log. Any other exception is logged.
    try {
      request.context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      // 没有找到合适的activity处理
    } catch (Exception e) {
      LogHelper.error(TAG, "Process failed! ", e);
    }
    return false;
  }

  @Override
  public boolean canHandle(@NonNull UrlClickManager.ClickParams request) {
    return !TextUtils.isEmpty(request.url);
  }

  @NonNull
  public String normalizeUrl(@Nullable String url) {
    if (StringUtils.isEmptyOrNull(url)) {
      return "";
    }
    // 将URL的scheme前缀替换为小写形式
    for (String scheme : HTTP_SCHEMES) {
      if (url.toLowerCase().startsWith(scheme)) {
        url = new StringBuilder(scheme).append(url.substring(scheme.length())).toString();
        break;
      }
    }
    return url;
  }
}
