/*
 * Keeps an owner plus two volatile cache slots, which stay null until a caller writes them.
 */
package unnamed;

public final class LazyValueHolder {
  public final ConfigProvider owner;
  public volatile PagerInternals cachedRequest;
  public volatile EventBuilder cachedSession;

  public LazyValueHolder(ConfigProvider owner) {
    this.owner = owner;
  }
}
