/*
 * Bridges the whiteboard page's JavaScript to a native message callback. initJs posts the bridge
 * injection onto the web view's queue and returns 1 at once. send forwards a message only after
 * the web view's current URL passes a UrlChecker built from the URL rule, and checking is enabled
 * only when that rule is non-empty.
 */
package us.zoom.component.features.webwhiteboard.web;

import java.util.concurrent.CountDownLatch;

import com.belrozo.videobox.webwb.webview.WhiteboardHostInjector;

import us.zoom.hybrid.check.UrlChecker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;

public class MeetingWebWbJsInterfaceImpl implements WebWbJsInterface {

  private static final String TAG = "MeetingWebWbJsInterfaceImpl";

  private final UrlChecker hybridCheck;
  private final WbMessageCallback listener;
  private final ZmSafeWebView webView;

  public MeetingWebWbJsInterfaceImpl(ZmSafeWebView safeWebView, WbMessageCallback messageListener,
      String urlRule) {
    webView = safeWebView;
    listener = messageListener;
    hybridCheck = new UrlChecker(urlRule, !StringUtils.isEmptyOrNull(urlRule));
  }

  private void checkUrl(boolean[] results, CountDownLatch latch) {
    results[0] = hybridCheck.isValid(webView.getUrl());
    latch.countDown();
  }

  public static ZmSafeWebView getWebView(MeetingWebWbJsInterfaceImpl impl) {
    return impl.webView;
  }

  @Override
  public String getBridgeName() {
    return WhiteboardHostInjector.getInterfaceName();
  }

  @Override
  public int initJs() {
    webView.post(new Runnable() {
      @Override
      public void run() {
        WhiteboardHostInjector.injectInterface(MeetingWebWbJsInterfaceImpl.getWebView(MeetingWebWbJsInterfaceImpl.this), true);
      }
    });
    return 1;
  }

  @Override
  public void send(String message) {
    // Stays false unless checkUrl runs and finds the URL valid. A null message, an interrupted
    // wait or a rejected URL therefore all drop the message.
    final boolean[] results = new boolean[1];
    if (message != null) {

      CountDownLatch latch = new CountDownLatch(1);
      // the page url is checked on the web view's thread; wait for the result
      webView.post(() -> checkUrl(results, latch));
      try {
        // Blocks the calling thread until checkUrl has counted the latch down.
        latch.await();
      } catch (InterruptedException e) {
        ErrorReporter.reportThrowable(e);
      }
      if (results[0]) {
        WbMessageCallback messageListener = listener;
        if (messageListener != null) {
          messageListener.onMessage(message);
        }
      }
    }
  }
}
