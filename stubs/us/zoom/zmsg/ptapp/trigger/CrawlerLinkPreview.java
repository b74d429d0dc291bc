package us.zoom.zmsg.ptapp.trigger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native messaging engine's link crawler: it downloads the favicons and preview
 * images of crawled links. The stand-in has no crawler service; it keeps the downloads asked for,
 * each under a path of its own, so that a link is asked for only once.
 */
public class CrawlerLinkPreview {
    private final Map<String, String> favicons = new HashMap<>();
    private final Map<String, String> images = new HashMap<>();
    private final File downloadDir;

    public CrawlerLinkPreview(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public boolean NeedDownloadFavicon(String url) {
        return url != null && !favicons.containsKey(url);
    }

    /** Starts the favicon download of url (images scaled to maxSize); the path it goes to. */
    public String DownloadFavicon(String url, int maxSize) {
        return download(favicons, "favicon", url);
    }

    public boolean NeedDownloadImage(String url) {
        return url != null && !images.containsKey(url);
    }

    /** Starts the preview image download of url (scaled to maxSize); the path it goes to. */
    public String DownloadImage(String url, int maxSize) {
        return download(images, "image", url);
    }

    private String download(Map<String, String> kept, String kind, String url) {
        if (url == null) {
            return null;
        }
        String path = kept.get(url);
        if (path == null) {
            path = new File(downloadDir, kind + "_" + Integer.toHexString(url.hashCode())).getPath();
            kept.put(url, path);
        }
        return path;
    }
}
