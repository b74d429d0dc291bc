/*
 * Maps a key string to a WebViewAssetLoader, built from LoadOptions, and to the OfflineSession
 * that requested it. It later installs an OfflineWebClient using that loader on a ZmSafeWebView.
 * register builds the loader from the options, setting its domain, whether http is allowed, and
 * handlers for assets, resources and an internal-storage directory. It stores the loader under the
 * key, replacing any earlier entry. attachClient looks the key up and can consume the entry, so
 * register must run before attachClient for the same key, and unregister drops an entry without
 * attaching.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.webkit.WebViewAssetLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListUtils;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;

/**
 * Registry for offline resources
 */
public class OfflineRegistry {
    public static final String HTTPS_PREFIX = "https://";

    /**
     * Holds one entry per key; the key is whatever string the caller registers under, such as the
     * URL prefix used by OfflineSession.resolve.
     */
    private final Map<String, LoaderEntry> handlers;

    public OfflineRegistry() {
        handlers = new HashMap<>();
    }

    /**
     * Register
     */
    public void register(Context context, String loaderUrl, LoadOptions queries) {
        // Any loader registered earlier under the same key is discarded before the new one is
        // built.
        handlers.remove(loaderUrl);

        ArrayList<Pair<String, WebViewAssetLoader.PathHandler>> list = new ArrayList<>();

        // A null or empty host falls back to appassets.androidplatform.net, the default domain of
        // WebViewAssetLoader.
        String host = !StringUtils.isEmptyOrNull(LoadOptions.getHost(queries)) ? LoadOptions.getHost(queries) : "appassets.androidplatform.net";

        boolean host2 = LoadOptions.isStrict(queries);

        // assets
        if (LoadOptions.isAssetsEnabled(queries)) {
            // App assets are served under the /assets/ URL path.
            WebViewAssetLoader.PathHandler handler = new WebViewAssetLoader.AssetsPathHandler(context);
            Pair<String, WebViewAssetLoader.PathHandler> assetsEntry = new Pair<>("/assets/", handler);
            list.add(assetsEntry);
        }
        // resources
        if (LoadOptions.isResEnabled(queries)) {
            // App resources are served under the /res/ URL path.
            WebViewAssetLoader.PathHandler handler = new WebViewAssetLoader.ResourcesPathHandler(context);
            Pair<String, WebViewAssetLoader.PathHandler> resEntry = new Pair<>("/res/", handler);
            list.add(resEntry);
        }
        // localpath
        String localPath = LoadOptions.getLocalPath(queries);
        if (LoadOptions.isFileEnabled(queries) && !StringUtils.isEmptyOrNull(localPath)) {
            WebViewAssetLoader.PathHandler handler = new WebViewAssetLoader.InternalStoragePathHandler(context, new File(localPath));
            Pair<String, WebViewAssetLoader.PathHandler> fileEntry = new Pair<>(localPath, handler);
            list.add(fileEntry);
        }

        Map<String, LoaderEntry> map = handlers;
        // Handlers are added in the order collected, so when both are enabled the /assets/ handler
        // comes before /res/ and before the storage handler.
        WebViewAssetLoader.Builder list2 = new WebViewAssetLoader.Builder().setDomain(host).setHttpAllowed(host2);
        for (Pair<String, WebViewAssetLoader.PathHandler> value : list) {
            list2.addPathHandler(value.first, value.second);
        }

        WebViewAssetLoader loader = list2.build();

        // The session is kept beside the loader so attachClient can give both to the
        // OfflineWebClient it creates.
        LoaderEntry entry = new LoaderEntry(loader, LoadOptions.getSession(queries));
        map.put(loaderUrl, entry);
    }

    public void unregister(String chCondition) {
        this.handlers.remove(chCondition);
    }

    /**
     * Join url
     */
    public static String joinUrl(String str, String str2) {
        return ListUtils.concat("https://", str, str2);
    }

    /**
     * Build
     */
    public String buildUrl(String str) {
        return "https://" + str;
    }

    public static OfflineRegistry create() {
        return new OfflineRegistry();
    }

    /**
     * Setup
     * Associate client
     */
    public void attachClient(String str, ZmSafeWebView safeWebView, boolean isAttach) {
        WebViewAssetLoader safeHandler = null;
        OfflineSession session = null;

        // With isAttach true the entry is removed as it is read, so a second attach with the same
        // key finds nothing; with false it stays for later use.
        if (handlers.containsKey(str)) {
            LoaderEntry entry = isAttach ? handlers.remove(str) : handlers.get(str);
            if (entry != null) {
                safeHandler = LoaderEntry.getAssetLoader(entry);
                session = LoaderEntry.getSession(entry);
            }
        }

        // When no loader is found, the web view keeps whatever client it already has.
        if (safeHandler != null) {
            ZmSafeWebView.BuilderParams params = safeWebView.getBuilderParams();
            OfflineWebClient client = new OfflineWebClient(session, safeHandler, params);
            safeWebView.setSafeWebClient(client);
        }
    }

    /**
     * By default every source is disabled and the strict flag is off. Only the host and session
     * are fixed at construction; the other options are set through chained setters and read back
     * by register through the static getters.
     */
    public static class LoadOptions {
        private final String host;
        private boolean strict = false;
        private boolean assetsEnabled = false;
        private boolean resEnabled = false;
        private boolean fileEnabled = false;
        private String localPath;
        private final OfflineSession session;

        public LoadOptions(String host, OfflineSession session) {
            this.host = host;
            this.session = session;
        }

        public static String getHost(LoadOptions options) {
            return options.host;
        }

        public static boolean isStrict(LoadOptions options) {
            return options.strict;
        }

        public static boolean isAssetsEnabled(LoadOptions options) {
            return options.assetsEnabled;
        }

        public static boolean isResEnabled(LoadOptions options) {
            return options.resEnabled;
        }

        public static boolean isFileEnabled(LoadOptions options) {
            return options.fileEnabled;
        }

        public static String getLocalPath(LoadOptions options) {
            return options.localPath;
        }

        public static OfflineSession getSession(LoadOptions options) {
            return options.session;
        }

        public LoadOptions setStrict(boolean enable) {
            this.strict = enable;
            return this;
        }

        public LoadOptions setAssetsEnabled(boolean enable) {
            this.assetsEnabled = enable;
            return this;
        }

        public LoadOptions setFileEnabled(boolean enable) {
            this.fileEnabled = enable;
            return this;
        }

        public LoadOptions setResEnabled(boolean enable) {
            this.resEnabled = enable;
            return this;
        }

        public LoadOptions setLocalPath(String path) {
            this.localPath = path;
            return this;
        }

    }

    /**
     * Load entry
     */
    private static class LoaderEntry {
        private final WebViewAssetLoader assetLoader;
        private final OfflineSession session;

        private LoaderEntry(WebViewAssetLoader assetLoader, OfflineSession offlineSession) {
            this.assetLoader = assetLoader;
            this.session = offlineSession;
        }

        public static WebViewAssetLoader getAssetLoader(LoaderEntry entry) {
            return entry.assetLoader;
        }

        public static OfflineSession getSession(LoaderEntry entry) {
            return entry.session;
        }

    }
}
