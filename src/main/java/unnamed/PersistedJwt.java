package unnamed;

/**
 * A meeting JWT as stored in the JSON map under meeting_jwt_cache, keyed by meeting number. The
 * field names are the JSON names.
 */
public final class PersistedJwt {
    public final String zoomJwt;
    public final long expiryMs;

    public PersistedJwt(String zoomJwt, long expiryMs) {
        this.zoomJwt = zoomJwt;
        this.expiryMs = expiryMs;
    }
}
