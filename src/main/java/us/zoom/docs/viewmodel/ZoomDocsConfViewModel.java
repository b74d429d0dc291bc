/*
 * ViewModel for docs running inside a meeting; it handles JavaScript calls sent from the docs web
 * page. A request with all of its fields goes to handleJsMessage. That method intercepts
 * "docs.navigate" calls and posts them as NavigateParams on a LiveData for the UI to act on. Every
 * other call goes to the base DocsViewModel. Responses from the docs engine reach the page through
 * the inherited result LiveData. File paths come from the conf docs service, with "" when that
 * service is absent.
 */
package us.zoom.docs.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;

import us.zoom.core.helper.LogHelper;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.DocsServices;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.utils.StringUtils;

public class ZoomDocsConfViewModel extends DocsViewModel {

    private static final String TAG = "ZoomDocsConfViewModel";

    /**
     * Holds the latest navigate request from the page. Observers get the URL and the jsCallId that
     * the page used.
     */
    private final MutableLiveData<NavigateParams> navigationLiveData = new MutableLiveData<>();

    /**
     * Starts from a response with code 0. That response is returned when a field is missing or
     * when no handler accepts the message. Only a successful HandleResult supplies its own
     * response.
     */
    public JsResponse handleJsRequest(ZmJsRequest request, int hashCode, @Nullable String extraCallback) {
        JsResponse jsResponse = new JsResponse.JsResponseBuilder().setCode(0).build();
        String id = request.getWebViewId();
        String curUrl = request.getUrl();
        String jsCallMsg = request.getMessage();
        LogHelper.info(TAG, "sink ");
        // If any of the URL, web view id or message is null, the call ends early with the default
        // response.
        if (curUrl == null || id == null || jsCallMsg == null) {
            LogHelper.info(TAG, "curUrl or jsCallMsg is null");
            return jsResponse;
        }
        LogHelper.info(TAG, "curUrl = %s\njsCallMsg = %s", curUrl, jsCallMsg);
        HandleResult result = handleJsMessage(jsCallMsg, id);
        if (!result.isSuccess()) {
            // Unhandled messages go to the hook with the caller's hash code before the default
            // response is returned.
            onUnhandledJsCall(jsCallMsg, hashCode);
            return jsResponse;
        }
        return result.getResult();
    }

    /**
     * A message the docs engine posts to the page: handed to the page's UI through the result
     * LiveData (on the main thread).
     */
    public void handleJsResponse(@NonNull JsResponse response) {
        getResultLiveData().setValue(response);
    }

    @NonNull
    @Override
    public String resolveRegisteredFilePath(@NonNull String id, @Nullable String filePaths) {
        IConfZoomDocs confDocsService = DocsServices.getConfDocs();
        return confDocsService != null ? StringUtils.safeString(confDocsService.getRegisteredFilePath(id, filePaths)) : "";
    }


    @Override
    public HandleResult handleJsMessage(String jsCallMsg, String id) {
        String newUrl = null;
        LogHelper.debug(TAG, "interceptHandle");
        try {
            JSONObject jsonObject = new JSONObject(jsCallMsg);
            String funcName = jsonObject.optString("functionName");
            LogHelper.debug(TAG, "funcName =" + funcName);
            if ("docs.navigate".equals(funcName)){
                JSONObject params = jsonObject.optJSONObject("params");
                String jsCallId = jsonObject.optString("jsCallId");
                if (params != null) {
                    LogHelper.info(TAG,"interceptHandle docs.navigate params=" + params);
                    // optString gives "" for a missing url key, so the posted URL can be empty but
                    // not null.
                    newUrl = StringUtils.safeString(params.optString("url"));
                    navigationLiveData.setValue(new NavigateParams(
                            newUrl,
                            jsCallId
                    ));
                    return new HandleResult(true,successResult());
                }
            }
        } catch (JSONException e) {
            LogHelper.debug(TAG, "JSONException:e=" + e);
        }
        return super.handleJsMessage(jsCallMsg,id);
    }

    public void onUnhandledJsCall(@NonNull String jsCallMsg, int hashCode) {
    }

    /**
     * Value object for a navigate request. Equality and hashing use both the URL and the jsCallId.
     */
    public static final class NavigateParams {
        private final String url;

        private final String jsCallId;

        public NavigateParams(String url, String jsCallId) {
            this.url = url;
            this.jsCallId = jsCallId;
        }
        public String getJsCallId() {
            return jsCallId;
        }


        public String getUrl() {
            return this.url;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof NavigateParams) {
                NavigateParams navigateParams = (NavigateParams) other;
                if (Objects.equals(url, navigateParams.url) && Objects.equals(jsCallId, navigateParams.jsCallId)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            String urlValue = url;
            // Computed as 31 × hash(url) + hash(jsCallId), with a null field hashing to 0, which
            // matches the equality check above.
            int result = Objects.hashCode(urlValue) * 31;
            return result + Objects.hashCode(jsCallId);
        }

        @Override
        public final String toString() {
            String url = this.url;
            String jsCallId = this.jsCallId;
            // Fields are labelled by splitting "a;b", so NavigateParams("u","7") prints as
            // NavigateParams[a=u, b=7].
            StringBuilder accumulator = new StringBuilder(NavigateParams.class.getSimpleName()).append("[");

            String[] fieldNames = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
            Object[] values = new Object[]{url, jsCallId};
            for(int i = 0; i < fieldNames.length; i++) {
                accumulator.append(fieldNames[i])
                        .append("=")
                        .append(values[i]);
                if (i != fieldNames.length - 1) {
                    accumulator.append(", ");
                }
            }
            return accumulator.append("]").toString();
        }
    }

    @NonNull
    public MutableLiveData<NavigateParams> getNavigationLiveData() {
        return navigationLiveData;
    }
}
