package us.zoom.hybrid.safeweb.jsbridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONObject;

import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.safeweb.core.NamedBridge;

/**
 * Makes the "android_config" bridge, through which page script reads the values a provider
 * supplies.
 */
public final class JsBridgeHelper {
    private JsBridgeHelper() {
    }

    /**
     * A null provider gives a bridge whose config is the empty object.
     */
    public static NamedBridge create(JsConfigProvider provider) {
        return new ConfigBridge(provider);
    }

    private static final class ConfigBridge extends AndroidConfigBridge {
        private final JsConfigProvider provider;

        ConfigBridge(JsConfigProvider provider) {
            this.provider = provider;
        }

        /**
         * The provider's values as a JSON object, such as {"clientTheme":"dark"}.
         */
        @JavascriptInterface
        public String get() {
            Map<String, Object> values = provider == null ? null : provider.get();
            return values == null ? "{}" : new JSONObject(values).toString();
        }
    }
}
