package us.zoom.docs.bridge.tocpp;

/**
 * The docs engine outside meetings: docs links, the web view's user agent suffix and shared folders.
 */
public interface IPtZoomDocs {
    boolean isDocsLink(String url);

    String getDocsWebviewUserAgentSuffix();

    boolean isZoomDocsSharedFolderUrl(String url);
}
