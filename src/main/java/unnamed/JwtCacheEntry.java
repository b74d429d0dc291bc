package unnamed;

/**
 * A meeting JWT held in memory with its expiry in epoch milliseconds.
 */
public final class JwtCacheEntry {
    public final String zoomJwt;
    public final long expiryMs;

    public JwtCacheEntry(String zoomJwt, long expiryMs) {
        this.zoomJwt = zoomJwt;
        this.expiryMs = expiryMs;
    }
}
