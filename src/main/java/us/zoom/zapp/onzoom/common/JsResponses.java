package us.zoom.zapp.onzoom.common;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;

/**
 * Builds the answers of the JS APIs: a JSON object of the given fields, wrapped into the
 * zoomSdk.native2js call the page receives.
 */
public final class JsResponses {

    private JsResponses() {
    }

    public static final class ResponseBuilder {
        private final JSONObject json = new JSONObject();

        private ResponseBuilder() {
        }

        public static ResponseBuilder create() {
            return new ResponseBuilder();
        }

        /**
         * A later value for the same key replaces the earlier one; a null value removes the key.
         */
        public ResponseBuilder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public JsResponse build() {
            return new JsResponse.JsResponseBuilder()
                    .setData(Native2Js.INSTANCE.wrapNativeCall(json.toString()))
                    .build();
        }
    }
}
