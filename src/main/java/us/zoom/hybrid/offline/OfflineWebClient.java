/*
 * Answers WebView requests from an offline asset loader, following the OfflineSession's rules.
 * Each request goes through three checks in order. A URL equal to the configured entry page is
 * answered with the base URL's local file. A URL under the URL prefix is rewritten onto the root
 * directory and looked up, falling back to the base URL when that fails. Any other URL is offered
 * to the loader directly and otherwise passed on to SafeWebClient.
 */
package us.zoom.hybrid.offline;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;

import java.io.File;

import unnamed.BuilderUtils;
import unnamed.MessageFormatter;

import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;

/**
 * Offline Web Client
 */
public class OfflineWebClient extends SafeWebClient {
    private final OfflineSession session;
    private final WebViewAssetLoader assetLoader;

    public OfflineWebClient(OfflineSession session, WebViewAssetLoader loaderQueries, ZmSafeWebView.BuilderParams builder) {
        super(builder);
        this.session = session;
        this.assetLoader = loaderQueries;
    }

    /**
     * With no base URL the request goes to SafeWebClient; otherwise the loader is asked for the
     * base URL, and its answer, which may be null, is returned as is.
     */
    private WebResourceResponse interceptFallback(WebView webView, WebResourceRequest webResourceRequest) {
        // fall back to the base url
        if (StringUtils.isEmptyOrNull(this.session.builder.baseUrl)) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        Uri fallback = Uri.parse(this.session.builder.baseUrl);
        return this.assetLoader.shouldInterceptRequest(fallback);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri uri = webResourceRequest.getUrl();

        // This check must come before the prefix check, because the entry page URL also starts
        // with the prefix and would otherwise be mapped as an ordinary file.
        if (this.session.isLocalPath(uri.toString())) {
            return interceptFallback(webView, webResourceRequest);
        }

        // map urls under the prefix onto the local root directory
        if (this.session.isUnderBase(uri.toString()) && this.session.builder.config.urlPrefix != null) {
            String resolvedPath;
            // replace strips every occurrence of the prefix, not only the leading one; the rest is
            // joined to the prefix and rootDir, with a separator added when it lacks one.
            String remaining = uri.toString().replace(this.session.builder.config.urlPrefix, "");
            if (remaining.startsWith(File.separator)) {
                StringBuilder prefixBuilder = new StringBuilder().append(this.session.builder.config.urlPrefix);
                resolvedPath = MessageFormatter.concat(this.session.builder.rootDir, remaining, prefixBuilder);
            } else {
                resolvedPath = BuilderUtils.appendStringPair(new StringBuilder().append(this.session.builder.config.urlPrefix), this.session.builder.rootDir, File.separator, remaining);
            }
            WebResourceResponse response = this.assetLoader.shouldInterceptRequest(Uri.parse(resolvedPath));
            // A response without data counts as a miss, so missing local files fall back to the
            // entry page instead of loading empty.
            if (response != null && response.getData() != null) {
                return response;
            }
            return interceptFallback(webView, webResourceRequest);
        }

        WebResourceResponse response = this.assetLoader.shouldInterceptRequest(uri);
        if (response != null && response.getData() != null) {
            return response;
        }
        // URLs the loader cannot serve keep the default SafeWebClient handling.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
