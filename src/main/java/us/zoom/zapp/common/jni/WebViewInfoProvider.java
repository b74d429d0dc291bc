/*
 * Supplies the WebView version in use and a user agent string for a given one.
 */
package us.zoom.zapp.common.jni;

public interface WebViewInfoProvider {
  String GetWebviewVersionInUse();

  String GetOriginalUserAgent(String originUA);
}
