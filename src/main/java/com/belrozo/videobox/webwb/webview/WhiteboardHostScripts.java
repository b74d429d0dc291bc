/*
 * Builds JavaScript source strings for the whiteboard bridge as plain text, with no WebView
 * access. It builds three scripts: one that defines window.whiteboardHost over a named native
 * interface, one that calls the page's onJsInitd hook, and one that passes a value to the listener
 * the page registered.
 */
package com.belrozo.videobox.webwb.webview;

import java.util.Arrays;

public final class WhiteboardHostScripts {
    public static final int DEFAULT_FLAG = 0;
    public static final WhiteboardHostScripts INSTANCE = new WhiteboardHostScripts();

    private WhiteboardHostScripts() {
    }

    /**
     * The argument is inserted verbatim as a JavaScript expression, not as a quoted string. For
     * example, {"a":1} yields window.callbackFunc({"a":1}), while the bare text hi would be read
     * as an identifier.
     */
    public static final String buildCallbackScript(String str) {
        return String.format("window.callbackFunc(%s)", Arrays.copyOf(new Object[]{str}, 1));
    }

    /**
     * The name str is spliced in as a JavaScript identifier three times. getVersion parses the
     * string returned by the interface as JSON. setListener keeps the function in
     * window.callbackFunc and passes only its source text to the interface.
     */
    public final String buildHostScript(String str) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("\n            window.whiteboardHost = {\n                getVersion: function() {\n                    var version = ");
        sb2.append(str);
        sb2.append(".getVersion();\n                    return JSON.parse(version);\n                },        \n            \n                send: function(message) {\n                    ");
        sb2.append(str);
        sb2.append(".send(message);\n                },\n            \n                setListener: function(callbackFunc) {\n                    window.callbackFunc = callbackFunc;\n                    ");
        sb2.append(str);
        sb2.append(".setListener(callbackFunc.toString());\n                }\n            }\n        ");
        return sb2.toString();
    }

    /**
     * The try/catch lets a page without onJsInitd log two console warnings instead of throwing.
     */
    public final String buildInitScript() {
        return "\n        try {\n          window.onJsInitd();\n        } catch (e) {\n          console.warn(\"android try to invoke 'onJsInitd', but failed\");\n          console.warn(e);\n        }\n        ";
    }
}
