package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Stand-in for the native messaging engine's link-crawler callback sink: it keeps the listeners
 * the code adds and hands them the crawl results and finished downloads it is given, in the order
 * the listeners were added.
 */
public class CrawlerLinkPreviewUI {
    private static final CrawlerLinkPreviewUI INSTANCE = new CrawlerLinkPreviewUI();
    private final ListenerRegistry listeners = new ListenerRegistry();

    /** Hears the crawler: a link crawled, a favicon or preview image downloaded (result 0 is success). */
    public interface ICrawlerLinkPreviewUIListener extends ListenerArrayProvider {
        void OnDownloadFavicon(int result, String path);

        void OnDownloadImage(int result, String path);

        void OnLinkCrawlResult(IMProtos.CrawlLinkResponse response);
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleCrawlerLinkPreviewUIListener implements ICrawlerLinkPreviewUIListener {
        @Override
        public void OnDownloadFavicon(int result, String path) {
        }

        @Override
        public void OnDownloadImage(int result, String path) {
        }

        @Override
        public void OnLinkCrawlResult(IMProtos.CrawlLinkResponse response) {
        }
    }

    public static CrawlerLinkPreviewUI getInstance() {
        return INSTANCE;
    }

    public void addListener(ICrawlerLinkPreviewUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ICrawlerLinkPreviewUIListener listener) {
        listeners.remove(listener);
    }

    public void onDownloadFavicon(int result, String path) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((ICrawlerLinkPreviewUIListener) listener).OnDownloadFavicon(result, path);
        }
    }

    public void onDownloadImage(int result, String path) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((ICrawlerLinkPreviewUIListener) listener).OnDownloadImage(result, path);
        }
    }

    public void onLinkCrawlResult(IMProtos.CrawlLinkResponse response) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((ICrawlerLinkPreviewUIListener) listener).OnLinkCrawlResult(response);
        }
    }
}
