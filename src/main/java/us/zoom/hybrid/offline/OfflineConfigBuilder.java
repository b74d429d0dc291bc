/*
 * Collects the host, root directory and base URL for an offline page, together with a Config
 * holding the fallback URL, sub-path and URL prefix. build() passes the builder itself to a new
 * OfflineSession, which reads these fields and the Config directly. The constructor seeds
 * fallbackUrl with baseUrl, and the chained setters can replace it afterwards.
 */
package us.zoom.hybrid.offline;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;

/**
 * Offline configuration builder
 */
public final class OfflineConfigBuilder {
    final String host;
    final String baseUrl;
    final String rootDir;
    final Config config;

    public OfflineConfigBuilder(String host, String rootDir, String baseUrl) {
        this.host = host;
        // One trailing separator is trimmed, so "/data/site/" becomes "/data/site"; OfflineSession
        // later appends a separator again when registering the directory.
        if (rootDir.endsWith(File.separator)) {
            int lastSeparatorIndex = rootDir.lastIndexOf(File.separator);
            if (lastSeparatorIndex == -1) {
                this.rootDir = rootDir;
            } else {
                this.rootDir = rootDir.substring(0, lastSeparatorIndex);
            }
        } else {
            this.rootDir = rootDir;
        }

        this.baseUrl = baseUrl;
        config = new Config();
        config.fallbackUrl = baseUrl;
    }

    public OfflineSession build() {
        return new OfflineSession(this);
    }

    /**
     * Whether any required value is missing.
     */
    public boolean isIncomplete() {
        // Setting the fallback URL to null or empty through setFallbackUrl makes the builder
        // incomplete even when baseUrl is set.
        return StringUtils.isEmptyOrNull(host) || StringUtils.isEmptyOrNull(rootDir) || StringUtils.isEmptyOrNull(baseUrl) || StringUtils.isEmptyOrNull(config.fallbackUrl);
    }

    /**
     * Fallback
     */
    public OfflineConfigBuilder setFallbackUrl(String fallbackUrl) {
        config.fallbackUrl = fallbackUrl;
        return this;
    }

    /**
     * Set subpath
     */
    public OfflineConfigBuilder setPath(String path) {
        config.path = path;
        return this;
    }

    /**
     * Set url prefix
     */
    public OfflineConfigBuilder setUrlPrefix(String urlPrefix) {
        config.urlPrefix = urlPrefix;
        return this;
    }

    /**
     * These values stay null until the setters run, and OfflineSession concatenates them as they
     * are.
     */
    static class Config {
        String fallbackUrl;
        String path;
        String urlPrefix;
    }
}
