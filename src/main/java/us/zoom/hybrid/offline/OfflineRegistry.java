package us.zoom.hybrid.offline;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetLoader;
import unnamed.FileHelper;
import unnamed.PathHandler;
import unnamed.PathRule;
import unnamed.PsiCredentials;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;

/**
 * Registry for offline resources
 */
public class OfflineRegistry {
    public static final String HTTPS_PREFIX = "https://";

    /**
     * One loader per key passed to register; a later register with the same key replaces it.
     */
    private final Map<String, LoaderEntry> handlers;

    public OfflineRegistry() {
        handlers = new HashMap<>();
    }

    /**
     * Register
     */
    public void register(Context context, String loaderUrl, LoadOptions queries) {
        handlers.remove(loaderUrl);

        ArrayList<PsiCredentials<String, PathHandler>> list = new ArrayList<>();

        // Fallback host when the options give none.
        String host = !StringUtils.isEmptyOrNull(LoadOptions.getHost(queries)) ? LoadOptions.getHost(queries) : "appassets.androidplatform.net";

        // The strict flag is passed unchanged into every rule.
        boolean host2 = LoadOptions.isStrict(queries);

        // assets
        if (LoadOptions.isAssetsEnabled(queries)) {
            PathHandler handler = new PathHandler(context, (byte) 0);
            PsiCredentials<String, PathHandler> assetsEntry = new PsiCredentials<>("/assets/", handler);
            list.add(assetsEntry);
        }
        // resources
        if (LoadOptions.isResEnabled(queries)) {
            PathHandler handler = new PathHandler(context, (byte) 1);
            PsiCredentials<String, PathHandler> resEntry = new PsiCredentials<>("/res/", handler);
            list.add(resEntry);
        }
        // localpath
        String localPath = LoadOptions.getLocalPath(queries);
        // The local path also serves as the rule's URL path prefix. For example, rootDir
        // "/data/site" registers "/data/site/".
        if (LoadOptions.isFileEnabled(queries) && !StringUtils.isEmptyOrNull(localPath)) {
            PathHandler handler = new PathHandler(context, new File(localPath));
            PsiCredentials<String, PathHandler> fileEntry = new PsiCredentials<>(localPath, handler);
            list.add(fileEntry);
        }

        Map<String, LoaderEntry> map = handlers;
        List<PathRule> list2 = new ArrayList<>();
        for (PsiCredentials<String, PathHandler> value : list) {
            PathRule rule = new PathRule(host, value.first, host2, value.second);
            list2.add(rule);
        }

        // When every handler is disabled, a loader with no rules is still stored.
        AssetLoader loader = new AssetLoader(list2);

        LoaderEntry entry = new LoaderEntry(loader, LoadOptions.getSession(queries));
        map.put(loaderUrl, entry);
    }

    /**
     * An unknown key is ignored.
     */
    public void unregister(String chCondition) {
        this.handlers.remove(chCondition);
    }

    /**
     * Join url
     */
    public static String joinUrl(String str, String str2) {
        return FileHelper.concat("https://", str, str2);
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
        AssetLoader safeHandler = null;
        OfflineSession session = null;

        if (handlers.containsKey(str)) {
            LoaderEntry entry = isAttach ? handlers.remove(str) : handlers.get(str);
            if (entry != null) {
                safeHandler = LoaderEntry.getAssetLoader(entry);
                session = LoaderEntry.getSession(entry);
            }
        }

        if (safeHandler != null) {
            ZmSafeWebView.BuilderParams params = safeWebView.getBuilderParams();
            OfflineWebClient client = new OfflineWebClient(session, safeHandler, params);
            safeWebView.setSafeWebClient(client);
        }
    }

    /**
     * All handlers start disabled and strict starts false. Setters return this for chaining.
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

        /**
         * Static accessors let register read the private option fields.
         */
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
        /**
         * Keeps the session with its loader because OfflineWebClient needs it for prefix matching
         * and fallback.
         */
        private final AssetLoader assetLoader;
        private final OfflineSession session;

        private LoaderEntry(AssetLoader assetLoader, OfflineSession offlineSession) {
            this.assetLoader = assetLoader;
            this.session = offlineSession;
        }

        public static AssetLoader getAssetLoader(LoaderEntry entry) {
            return entry.assetLoader;
        }

        public static OfflineSession getSession(LoaderEntry entry) {
            return entry.session;
        }

    }
}
