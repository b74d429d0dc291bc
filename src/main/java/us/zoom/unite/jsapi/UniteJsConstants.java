/*
 * Package-private keys and MIME type strings that the clipboard handlers share for the JSON they
 * read and write, plus the label used for clip descriptions.
 */
package us.zoom.unite.jsapi;

public final class UniteJsConstants {
    static final String uniteWebViewName = "unite_webview";
    static final String clipboardItemsKey = "clipboardItems";

    static final String mimeKey = "mime";
    static final String dataKey = "data";

    static class MimeType {
        static final String textPlain = "text/plain";
        static final String textHtml = "text/html";
        static final String imagePng = "image/png";

        public MimeType() {}
    }
}
