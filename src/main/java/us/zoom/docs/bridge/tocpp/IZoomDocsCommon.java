package us.zoom.docs.bridge.tocpp;

/**
 * What the docs engine answers both in and out of meetings: the docs home page, which addresses
 * belong to docs, local files registered for a page, and the sessions registered with it.
 */
public interface IZoomDocsCommon {
    String getDocsHomeUrl();

    boolean isZoomDocsAllowedDomain(String url);

    boolean isZoomDocsAvailable();

    String registerFilePathId(String folderPath, String fileName);

    String getRegisteredFilePath(String folderPath, String fileName);

    void register(String sessionId);

    void unregister(String sessionId);
}
