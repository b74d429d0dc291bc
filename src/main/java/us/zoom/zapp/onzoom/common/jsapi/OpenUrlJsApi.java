/*
 * Opens a url from the web page using the activity currently in front, and acknowledges the call
 * with jsCallId and returnCode 0. The acknowledgement is built before the url is examined, so it
 * is the same whether or not anything was opened.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class OpenUrlJsApi implements JsApi {

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        String callId = callObject.optString("jsCallId");
        JsResponse response = JsResponses.ResponseBuilder.create()
                .put("jsCallId", callId)
                .put("returnCode", 0)
                .build();

        if (params != null) {
            String url = params.optString("url");

            // Empty or missing urls are skipped; a non-empty url goes to whichever activity
            // getFrontActivity returns at call time.
            if (!StringUtils.isEmptyOrNull(url)) {
                UiUtils.openUrl(ZMActivity.getFrontActivity(), url);
            }
        }

        return response;
    }

    @Override
    public void emitEvent(String event, JSONObject data) {
    }

    @Override
    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getLiveData() {
        return new LiveDataCompat<>();
    }
}
