package us.zoom.unite.jsapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The script functions native answers itself, each under the functionName a page posts and with
 * the JsApi that answers it.
 */
public enum UniteJsApiRegister {
    OPEN_URL("openUrl", new OpenUrlJsApi()),
    READ_CLIPBOARD("readClipboard", new ReadClipboardJsApi()),
    WRITE_CLIPBOARD("writeClipboard", new WriteClipboardJsApi()),
    CLOSE_WEBVIEW("closeWebView", new BaseJsApi() {
    });

    @NonNull
    private final String functionName;
    @NonNull
    private final JsApi jsApi;

    UniteJsApiRegister(@NonNull String functionName, @NonNull JsApi jsApi) {
        this.functionName = functionName;
        this.jsApi = jsApi;
    }

    @NonNull
    public JsApi getJsApi() {
        return jsApi;
    }

    /**
     * The entry for a function name, or null when native does not answer that function.
     */
    @Nullable
    public static UniteJsApiRegister getRegister(@Nullable String functionName) {
        for (UniteJsApiRegister register : values()) {
            if (register.functionName.equals(functionName)) {
                return register;
            }
        }
        return null;
    }
}
