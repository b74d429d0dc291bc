/*
 * Turns a local archive or folder into an OfflineConfigBuilder. Callers set a remote URL,
 * sub-path, force-extract flag and archive flag through chained setters, then call resolve, which
 * runs prepare. prepare checks the source, extracts a .zip archive into app storage when needed,
 * then works out the host, fallback URL and base URL. When any check fails it returns a builder
 * made from empty strings. That builder's isIncomplete() is true, so OfflineSession.resolve on it
 * returns null.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import java.io.File;

import unnamed.FileHelper;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;

/**
 * Resolves a local source (archive or folder) into an offline configuration.
 */
public final class OfflineSourceResolver {
    public static final String ZIP_EXTENSION = ".zip";
    public final String fileName;
    /**
     * sourcePath is the archive or folder on disk; fileName is appended to the target directory to
     * form the entry page path.
     */
    public final String sourcePath;
    boolean forceExtract = false;
    boolean isArchive = true;
    String remoteUrl;
    String subPath;

    public OfflineSourceResolver(String localFilePath, String localStoragePath) {
        this.sourcePath = localFilePath;
        this.fileName = localStoragePath;
    }

    private String resolveHost(String str) {
        if (StringUtils.isEmptyOrNull(this.remoteUrl)) {
            return str;
        }
        String str1 = this.remoteUrl;
        if (!str1.startsWith("https://")) {
            return str1;
        }

        return str1.replaceFirst("https://", "");
    }

    private OfflineConfigBuilder prepare(Context context, String urlPrefix) {
        OfflineConfigBuilder config = new OfflineConfigBuilder("", "", "");
        // get source file presentation
        File wHandle = new File(this.sourcePath);
        // the source must exist and be a file exactly when it is an archive
        if (!wHandle.exists() || this.isArchive != wHandle.isFile()) {
            return config;
        }
        // filename
        String wFilename = wHandle.getName();
        // Each early return below gives the empty, incomplete builder rather than null.
        if (StringUtils.isEmptyOrNull(wFilename)) {
            return config;
        }

        String targetPath;
        // A folder is used in place; only an archive is extracted.
        if (!this.isArchive) {
            targetPath = this.sourcePath;
        } else {
            // Archives must end in ".zip"; other names abort.
            if (!wFilename.endsWith(".zip")) {
                return config;
            }

            String wTaskEntryRoot = FileUtils.getStoragePath(context, false, true);
            // Without a storage root there is nowhere to extract to, so the result is incomplete.
            if (StringUtils.isEmptyOrNull(wTaskEntryRoot)) {
                return config;
            }

            // The target is storageRoot/urlPrefix/name-without-.zip, so "site.zip" with prefix
            // "web" extracts to root + "/web/site".
            String countDownPath = wFilename.substring(0, wFilename.lastIndexOf(".zip"));
            StringBuilder pathBuilder = new StringBuilder(wTaskEntryRoot);
            pathBuilder.append(File.separator);
            pathBuilder.append(urlPrefix);
            pathBuilder.append(File.separator);
            pathBuilder.append(countDownPath);

            targetPath = pathBuilder.toString();
            // An existing target is reused unless extraction is forced; deleting first keeps old
            // files from mixing with the new contents.
            if (this.forceExtract || !FileUtils.exists(targetPath)) {
                FileUtils.delete(targetPath);
                FileUtils.unzip(context, this.sourcePath, targetPath);
            }
        }

        String host;
        String url;
        // When the remote URL or the sub-path is missing, the fallback URL points to the entry
        // file under the target directory.
        if (StringUtils.isEmptyOrNull(this.remoteUrl) || StringUtils.isEmptyOrNull(this.subPath)) {
            String host2;
            if (StringUtils.isEmptyOrNull(this.remoteUrl)) {
                // Without a remote URL the lowercased file name becomes the host, so "Site.zip"
                // gives "site.zip".
                host2 = wFilename.toLowerCase();
            } else {
                host2 = this.resolveHost(this.remoteUrl);
            }

            host = host2;
            StringBuilder remotePathBuilder = new StringBuilder(targetPath);
            remotePathBuilder.append(File.separator);
            remotePathBuilder.append(this.fileName);

            url = OfflineRegistry.joinUrl(host, remotePathBuilder.toString());
        } else {
            String hostString = this.resolveHost(this.remoteUrl);
            host = hostString;
            StringBuilder url2 = this.subPath.startsWith(File.separator) ?
                    new StringBuilder(this.remoteUrl).append(this.subPath) :
                    new StringBuilder(this.remoteUrl).append(File.separator).append(this.subPath);
            url = url2.toString();
        }

        String assetPath = FileHelper.newBuilder(targetPath, File.separator).append(this.fileName).toString();
        String baseUrl = OfflineRegistry.joinUrl(host, assetPath);
        // Using the remote URL as the URL prefix and the sub-path as the path lets OfflineSession
        // route requests to that remote address into the local target directory.
        OfflineConfigBuilder configBuilder = new OfflineConfigBuilder(host, targetPath, baseUrl)
                .setFallbackUrl(url)
                .setUrlPrefix(this.remoteUrl)
                .setPath(this.subPath);
        return configBuilder;
    }

    /** Set Source Url */
    public OfflineSourceResolver setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
        return this;
    }

    public OfflineSourceResolver setSubPath(String subPath) {
        this.subPath = subPath;
        return this;
    }

    public OfflineSourceResolver setForceExtract(boolean forceExtract) {
        this.forceExtract = forceExtract;
        return this;
    }

    public OfflineSourceResolver setArchive(boolean archive) {
        isArchive = archive;
        return this;
    }

    /**
     * The argument is only used as the storage subfolder when extracting an archive.
     */
    public OfflineConfigBuilder resolve(Context context, String localStorageSubPath) {
        return prepare(context, localStorageSubPath);
    }
}
