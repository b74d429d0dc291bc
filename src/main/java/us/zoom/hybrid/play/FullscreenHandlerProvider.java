/*
 * Lazily creates one VideoFullscreenHelper and returns it until remove is called; remove ignores
 * its argument and clears the cache, so the next get builds a new helper.
 */
package us.zoom.hybrid.play;

import us.zoom.hybrid.Holder;

public class FullscreenHandlerProvider implements
    Holder<FullscreenHandler> {

  private FullscreenHandler instance;

  @Override
  public FullscreenHandler get() {
    FullscreenHandler handler = instance;
    if (handler == null) {
      handler = new VideoFullscreenHelper();
      instance = handler;
    }
    return handler;
  }

  @Override
  public void remove(FullscreenHandler instance) {
    this.instance = null;
  }
}
