/*
 * Handles a page's request to open a URL. It reads the "url" parameter, opens it through UiUtils
 * with the application context when it is not empty, and in every case replies with the base
 * call-id response.
 */
package us.zoom.unite.jsapi;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class OpenUrlJsApi extends BaseJsApi {
    @Nullable
    @Override
    public JsResponse handleRequest(JSONObject requestInfo, JSONObject param) {
        if(param != null) {
            // optString yields an empty string when "url" is absent, and the check below then
            // skips the open.
            String url = param.optString("url");
            if(!StringUtils.isEmptyOrNull(url)) {
                UiUtils.openUrl(AppContextProvider.getAppContext(), url);
            }
        }
        return super.handleRequest(requestInfo, param);
    }
}
