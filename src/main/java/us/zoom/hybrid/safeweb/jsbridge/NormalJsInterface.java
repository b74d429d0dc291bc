/*
 * Receives JSON messages posted from page script under the name android and forwards each one to
 * the current ZmJsClient as a ZmJsRequest. The request carries the web view's app id, URL and web
 * view id. The client is looked up once per message. The request itself is built later, inside a
 * task posted either to a main-looper Handler or to the web view, depending on the flag chosen at
 * construction.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import android.os.Handler;
import android.os.Looper;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class NormalJsInterface implements JsInterface {

  private static final String TAG = "NormalJsInterfaceImpl";
  private static final String PLATFORM = "android";

  private final ZmSafeWebView.JsClientProvider listener;
  private final ZmSafeWebView webView;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * True routes messages through mainHandler; false, which the two-argument constructor uses,
   * posts them on the web view.
   */
  private final boolean useMainHandler;

  public NormalJsInterface(ZmSafeWebView safeWebView, ZmSafeWebView.JsClientProvider listener) {
    this(safeWebView, listener, false);
  }

  public NormalJsInterface(ZmSafeWebView zmSafeWebView, ZmSafeWebView.JsClientProvider listener,
      boolean useMainHandler) {
    this.webView = zmSafeWebView;
    this.listener = listener;
    this.useMainHandler = useMainHandler;
  }

  private void handlePostMessage(String jsonMsg, ZmJsClient jsClient) {
    LogHelper.info(TAG, "postMessage mMainHandler => jsonMsg = " + jsonMsg);
    jsClient.handleJsRequest(webView,
        new ZmJsRequest.Builder().setAppId(webView.getAppId()).setUrl(webView.getUrl())
            .setWebViewId(webView.getWebViewId()).setMessage(jsonMsg).build());
  }

  private void postMessagePatch(String jsonMsg, ZmJsClient jsClient) {
    LogHelper.info(TAG, "postMessage mSafeWebView => jsonMsg = " + jsonMsg);
    jsClient.handleJsRequest(webView,
        new ZmJsRequest.Builder().setAppId(webView.getAppId()).setUrl(webView.getUrl())
            .setWebViewId(webView.getWebViewId()).setMessage(jsonMsg).build());
  }

  @Override
  public void postMessage(String jsonMsg) {
    // The client is captured here, so a task that is already posted still uses it even if the
    // provider later returns another one.
    ZmJsClient jsClient = listener.getJsClient();
    if (jsClient != null) {
      LogHelper.info(TAG, "postMessage => jsonMsg = " + jsonMsg);
      // A null message is dropped without an error log, unlike a missing client.
      if (jsonMsg != null) {
        if (useMainHandler) {
          mainHandler.post(() -> handlePostMessage(jsonMsg, jsClient));
        } else {
          webView.post(() -> postMessagePatch(jsonMsg, jsClient));
        }
      }
    } else {
      LogHelper.error(TAG, "no jsClient");
    }
  }

  @Override
  public String getName() {
    return PLATFORM;
  }
}
