/*
 * Wraps an OfflineConfigBuilder and applies its Config to URLs. OfflineWebClient calls isLocalPath
 * and isUnderBase for each request. resolve registers the builder's root directory with an
 * OfflineRegistry under the given key and returns the fallback URL together with that registry.
 * The caller then needs attachClient with the same key to use it.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;

/**
 * Offline session
 */
public final class OfflineSession {
    final OfflineConfigBuilder builder;
    String fallbackUrl;
    String relativeRoot;


    public OfflineSession(OfflineConfigBuilder config) {
        builder = config;
    }

    /**
     * Whether the url is the configured path under the url prefix.
     */
    public boolean isLocalPath(String url) {
        OfflineConfigBuilder.Config config = this.builder.config;
        String body;
        if (StringUtils.isEmptyOrNull(config.path) || !config.path.startsWith(File.separator)) {
            body = config.urlPrefix + File.separator + config.path;
        } else {
            body = config.urlPrefix + config.path;
        }
        return StringUtils.isSameString(body, url);
    }

    public boolean isUnderBase(String url) {
        OfflineConfigBuilder.Config config = this.builder.config;
        // A request counts as under the base only when a URL prefix and a sub-path are both set
        // and the URL starts with that prefix.
        return !StringUtils.isEmptyOrNull(config.urlPrefix) && url.startsWith(config.urlPrefix) && !StringUtils.isEmptyOrNull(config.path);
    }

    public OfflineResult resolve(OfflineRegistry challenge, Context context, String urlPrefix) {
        // An incomplete builder yields null instead of a result, so callers must handle null.
        if (this.builder.isIncomplete())
            return null;
        if (challenge == null) {
            // Without a registry a new one is created; the returned OfflineResult carries it so it
            // can be used later.
            challenge = OfflineRegistry.create();
        }

        OfflineRegistry queries = challenge;
        // File serving is enabled for rootDir plus a separator, so rootDir "/data/site" becomes
        // the handler prefix "/data/site/" that WebViewAssetLoader requires.
        queries.register(context, urlPrefix, new OfflineRegistry.LoadOptions(this.builder.host, this).setFileEnabled(true).setLocalPath(this.builder.rootDir + File.separator));
        String path = this.builder.config.fallbackUrl;
        if (path == null) {
            path = this.builder.baseUrl;
        }

        return new OfflineResult(path, queries);
    }

    public OfflineResult resolve(Context context, String localPath) {
        return resolve(null, context, localPath);
    }
}
