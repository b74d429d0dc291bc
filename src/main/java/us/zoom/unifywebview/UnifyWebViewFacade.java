/*
 * Static entry point that forwards every call to the single UnifyWebViewServiceImpl instance.
 * Callers reach the host, the view registry, receiver setup and the force-dark flag through it
 * without touching the internal package.
 */
package us.zoom.unifywebview;

import android.content.Context;

import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl;

public final class UnifyWebViewFacade {
  public static final int CACHE_SIZE = 8;

  public static final UnifyWebViewFacade INSTANCE = new UnifyWebViewFacade();

  private static final UnifyWebViewServiceImpl service = UnifyWebViewServiceImpl.INSTANCE;

  private UnifyWebViewFacade() {
  }

  public final UnifyWebViewHost getHost() {
    return service.getHost();
  }

  public final UnifyWebViewRegistry getRegistry() {
    return service.getRegistry();
  }

  public final void init(Context context) {
    service.init(context);
  }

  public final boolean isForceDark() {
    return service.isForceDark();
  }

  public final void setHost(UnifyWebViewHost host) {
    service.setHost(host);
  }
}
