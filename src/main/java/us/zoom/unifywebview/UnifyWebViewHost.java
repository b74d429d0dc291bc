/*
 * Callback interface through which the embedding app supplies behaviour to the web view module.
 * Every method has a default, so an implementation overrides only what it needs. By default
 * nothing is opened or closed, no error-page holder is created, force dark is off and HTTP auth is
 * left unhandled. The user agent and tablet check fall back to the shared app utilities.
 */
package us.zoom.unifywebview;

import android.content.Context;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unifywebview.viewholder.ErrorPageViewHolder;

public interface UnifyWebViewHost {
   default void closeWebViewDialog(String uuid) {
   }

   default ErrorPageViewHolder createViewHolder(Context context, int type) {
      return null;
   }

   default String getUserAgent() {
      return AppVersionUtil.getUserAgent();
   }

   default boolean isForceDark() {
      return false;
   }

   default boolean isTablet(Context context) {
      return ZmDeviceUtils.isTabletNew(context);
   }

   default void onDialogClosed() {
   }

   default boolean onReceivedHttpAuthRequest(
      WebView view, HttpAuthHandler handler, String host, String realm, String persistent
   ) {
      return false;
   }

   default void openWebView(LifecycleOwner lifecycleOwner, String url) {
   }

   default void openWebViewDialog(LifecycleOwner lifecycleOwner, String url, UnifyWebViewData.UnifyWebViewDialogParam param) {
   }

   /**
    * The service passes itself here when it becomes the host, so foreground and background
    * switches reach it.
    */
   default void setFrontBackListener(UnifyWebViewHost.FrontBackListener frontListener) {
   }

   public interface FrontBackListener {
      void onSwitchFrontBack(boolean isFront);
   }
}
