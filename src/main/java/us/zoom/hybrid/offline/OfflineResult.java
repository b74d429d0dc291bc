/*
 * Carries the URL to load first and the registry holding its loader, as returned by
 * OfflineSession.resolve; loaded is set to false by the only constructor.
 */
package us.zoom.hybrid.offline;

/**
 * Offline result
 */
public class OfflineResult {
    public final boolean loaded;
    private final String path;
    private final OfflineRegistry loader;

    public OfflineResult(String path, OfflineRegistry loader) {
        this.loaded = false;
        this.path = path;
        this.loader = loader;
    }

    public String getPath() {
        return this.path;
    }

    public OfflineRegistry getLoader() {
        return this.loader;
    }

}
