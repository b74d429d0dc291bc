package us.zoom.docs.bridge.tocpp;

/**
 * The docs engine outside meetings: docs links, the web view's user agent suffix and shared folders,
 * with the calls common to both docs engines.
 */
public interface IPtZoomDocs extends IZoomDocsCommon {
    boolean isDocsLink(String url);

    String getDocsWebviewUserAgentSuffix();

    boolean isZoomDocsSharedFolderUrl(String url);
}
