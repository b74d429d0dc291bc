/*
 * Static lookups that reach the docs api of the meeting module or the Pt module through
 * ServiceBridge, plus URL checks. Each getter resolves the service by its interface, takes its
 * module, and returns the api only when the module is the expected concrete class. Callers
 * therefore get null when the service is not registered or holds a different module. isDocsLink
 * and isSharedFolderUrl consult only the Pt api, while DocsUrlMatcher does purely local host and
 * path matching.
 */
package us.zoom.docs.service;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.module.ConfDocsModule;
import us.zoom.docs.module.PtDocsModule;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;

public final class DocsServices {

  /**
   * Fixed string keys kept in one place; changing a value here changes the key that every user of
   * the constant reads and writes.
   */
  public interface DocsIntentKeys {
    String URL_KEY = "url";
    String PROCESS_KEY = "process";
    String WEBVIEW_INSTANCE_TAG_KEY = "webview_instance_tag";
    String ONLY_FRAGMENT_KEY = "only_fragment";
    String FROM_KEY = "from";
  }

  @Nullable
  public static IConfZoomDocs getConfDocs() {
    IZoomDocsService docsService =
        ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
    if (docsService == null) return null;
    ZmModule module = docsService.getModule();
    if (!(module instanceof ConfDocsModule)) return null;
    return ((ConfDocsModule) module).getConfDocs();
  }

  @Nullable
  public static IZoomDocsCommon getConfCommon() {
    IZoomDocsService docsService =
        ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
    if (docsService == null) return null;
    ZmModule module = docsService.getModule();
    if (!(module instanceof ConfDocsModule)) return null;
    return ((ConfDocsModule) module).getApi();
  }

  @Nullable
  public static IPtZoomDocs getPtDocs() {
    IZoomDocsService docsService =
        ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
    if (docsService == null) return null;
    ZmModule module = docsService.getModule();
    if (!(module instanceof PtDocsModule)) return null;
    return ((PtDocsModule) module).getPtDocs();
  }

  @Nullable
  public static IZoomDocsCommon getPtCommon() {
    IZoomDocsService docsService =
        ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
    if (docsService == null) return null;
    ZmModule module = docsService.getModule();
    if (!(module instanceof PtDocsModule)) return null;
    return ((PtDocsModule) module).getApi();
  }

  /**
   * Returns false, not an error, when the Pt docs api cannot be resolved.
   */
  public static boolean isDocsLink(@NonNull String url) {
    IPtZoomDocs ptDocs = getPtDocs();
    return ptDocs != null && ptDocs.isDocsLink(url);
  }

  public static boolean isSharedFolderUrl(@NonNull String url) {
    IPtZoomDocs ptDocs = getPtDocs();
    return ptDocs != null && ptDocs.isZoomDocsSharedFolderUrl(url);
  }

  public static class DocsUrlMatcher {
    private static final String DEV_HOST_PREFIX = "apphostdev.example/docs/";
    private static final String MAIN_HOST_PREFIX = "apphost.example/docs/";
    private static final String DOCS_PREFIX = "docs.apphost.example/";

    /**
     * Filled once in the static block; isDocsUrl tries the entries in this order and stops at the
     * first match.
     */
    private static final List<String> DOCS_PREFIXES = new ArrayList<>();

    static {
      DOCS_PREFIXES.add(DEV_HOST_PREFIX);
      DOCS_PREFIXES.add(MAIN_HOST_PREFIX);
      DOCS_PREFIXES.add(DOCS_PREFIX);
    }

    public static boolean isDocsUrl(@NonNull String url) {
      String value = url.trim();
      Uri uri = Uri.parse(value);
      if (uri.getHost() == null && uri.getScheme() == null) {
        uri = Uri.parse("https://" + value);
      }
      String host = uri.getHost();
      if (host == null) {
        return false;
      }
      host = host.toLowerCase(Locale.ROOT);
      String path = uri.getPath();
      if (path == null) {
        path = "";
      }
      for (String prefix : DOCS_PREFIXES) {
        if (matchesPrefix(host, path, prefix)) {
          return true;
        }
      }
      return false;
    }

    private static boolean matchesPrefix(@NonNull String host, @NonNull String path,
        @NonNull String prefix) {
      int slash = prefix.indexOf('/');
      String prefixHost = slash < 0 ? prefix : prefix.substring(0, slash);
      String prefixPath = slash < 0 ? "" : prefix.substring(slash);
      boolean hostMatches = host.equals(prefixHost) || host.endsWith("." + prefixHost);
      return hostMatches && path.startsWith(prefixPath);
    }
  }
}
