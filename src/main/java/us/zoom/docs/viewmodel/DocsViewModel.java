/*
 * Routes JSON messages from a web page's JS bridge to native actions and builds the JSON replies
 * the bridge sends back. handleJsMessage parses each message and switches on its functionName.
 * Some calls are answered at once: vibrate, the subscription check and opening a file in another
 * app. The rest publish a request on one of the LiveData fields for an observing view, which can
 * later answer through the static result builders and postResult. Each builder returns returnCode
 * 0, and most echo the caller's jsCallId. Subclasses supply only resolveRegisteredFilePath, which
 * maps a web view id and a path id to a file on disk.
 */
package us.zoom.docs.viewmodel;

import android.util.Base64;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.docs.view.ZmDocActionSheet;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.ISubscriptionQualifyService;

/**
 * All message routing and reply building live here; a subclass only has to implement
 * resolveRegisteredFilePath, which openInOtherApps calls.
 */
public abstract class DocsViewModel extends ViewModel {

    private static final String TAG = "ZoomDocsViewModel";

    /**
     * Written only by postResult, never by handleJsMessage, so replies that need native work
     * arrive here after the handleJsMessage call has returned.
     */
    private final LiveDataCompat<JsResponse> resultLiveData = new LiveDataCompat<>();

    /**
     * Holds only the jsCallId of a docs.getViewportData request, or an empty string when the
     * message had none; viewportResult takes that id back together with the heights.
     */
    private final LiveDataCompat<String> viewportDataLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<Boolean> closeButtonVisibleLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<String> nativeMessageLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<Boolean> keyboardToggleLiveData = new LiveDataCompat<>();

    /**
     * Receives the already decoded image bytes; a payload that fails to decode publishes nothing
     * here.
     */
    private final LiveDataCompat<ImageSaveRequest> savedImageLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<PathIdRequest> pathIdLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<SaveToFilesRequest> saveToFilesLiveData = new LiveDataCompat<>();

    private final LiveDataCompat<String> chatShareUrlLiveData = new LiveDataCompat<>();

    /**
     * Each published list is a new ArrayList built from one docs.showNativeMenu message, so
     * observers never see a list that is later changed by this class.
     */
    private final LiveDataCompat<ArrayList<ZmDocActionSheet.MenuItem>> nativeMenuItemsLiveData = new LiveDataCompat<>();

    /**
     * 处理Js消息
     */
    public HandleResult handleJsMessage(String message, String webViewId) {
        // 未知的functionName返回false，JSON解析异常时仍返回true
        boolean result = true;

        // The returned success flag is false only for an unknown functionName. Branches that
        // return early send a bare successResult with no data. Every other path, including a
        // missing params object or a JSONException, falls through to the end and gets
        // jsCallIdResult(message).
        try {
            JSONObject object = new JSONObject(message);
            // optString yields an empty string when the key is absent, so a message without
            // functionName lands in the final else branch and is reported as not handled.
            String functionName = object.optString("functionName");

            if ("docs.getViewportData".equals(functionName)) {
                // Only the call id is published; the view measures the viewport itself and answers
                // with viewportResult.
                String jsCall = StringUtils.safeString(object.optString("jsCallId"));
                viewportDataLiveData.setValue(jsCall);
            } else if ("docs.changeCloseButtonVisible".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                // Without params nothing is published, but the message still counts as handled and
                // gets the echoed jsCallId reply.
                if (params != null) {
                    boolean visible = params.optBoolean("visible");
                    closeButtonVisibleLiveData.setValue(visible);
                }
            } else if ("docs.toggleKeyboard".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    boolean show = params.optBoolean("show");
                    keyboardToggleLiveData.setValue(show);
                    // Returns successResult, which carries code 0 but no data, so unlike the
                    // fallthrough reply the page gets no jsCallId echoed for this call.
                    return new HandleResult(true, successResult());
                }
            } else if ("docs.saveImageToAlbum".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String base64 = params.optString("data");
                    if (!StringUtils.isEmptyOrNull(base64)) {
                        // Strips a data URL header, so for "data:image/png;base64,xyz" only "xyz"
                        // is decoded; a bare base64 string passes unchanged.
                        if (base64.startsWith("data:image") && base64.contains(",")) {
                            base64 = base64.substring(base64.indexOf(',') + 1);
                        }
                        String jsCallId = StringUtils.safeString(object.optString("jsCallId"));
                        String mimeType = StringUtils.safeString(params.optString("mimeType"));
                        // Decoding happens synchronously here; if it fails, the method still
                        // returns success to the page, and only the log shows the failure.
                        saveImageFromBase64(base64, jsCallId, mimeType);
                        return new HandleResult(true, successResult());
                    }
                }
            } else if ("docs.getPathId".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String fileName = params.optString("fileName");
                    String jsCallId = object.optString("jsCallId");
                    // The observer resolves a path id for fileName and answers through
                    // pathIdResult with the same jsCallId.
                    pathIdLiveData.setValue(new PathIdRequest(fileName, jsCallId));
                    return new HandleResult(true, successResult());
                }
            } else if ("docs.saveToFiles".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String pathId = params.optString("pathId");
                    String jsCallId = object.optString("jsCallId");
                    // The path id is passed on as given; an absent key gives an empty string
                    // rather than null.
                    saveToFilesLiveData.setValue(new SaveToFilesRequest(pathId, jsCallId));
                    return new HandleResult(true, successResult());
                }
            } else if ("docs.openInOtherApps".equals(functionName)) {
                //打开其他app
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String pathId = params.optString("pathId");
                    String jsonCallId = object.optString("jsCallId");
                    // The file-status reply comes from openInOtherApps, not from the generic
                    // fallthrough.
                    return openInOtherApps(pathId, jsonCallId, webViewId);
                }
            } else if ("docs.openChatShare".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String url = params.optString("url");
                    // Published even when url is absent, in which case observers receive an empty
                    // string.
                    chatShareUrlLiveData.setValue(url);
                }
            } else if ("docs.canStartInAppSubscription".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    String jsCallId = object.optString("jsCallId");
                    // jsCallId is read from the top level of the message, not from params; params
                    // only has to exist for the check to run.
                    return subscriptionResult(jsCallId);
                }
            } else if ("docs.vibrate".equals(functionName)) {
                // Needs no params, and reports success even when the service is not registered and
                // nothing vibrates.
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.vibrateDevice();
                }
                return new HandleResult(true, successResult());
            } else if ("docs.showNativeMenu".equals(functionName)) {
                JSONObject params = object.optJSONObject("params");
                if (params != null) {
                    // getJSONArray throws when items is absent or not an array; the catch below
                    // then logs, nothing is published, and the result stays true.
                    JSONArray array = params.getJSONArray("items");
                    ArrayList<ZmDocActionSheet.MenuItem> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Entries that are not objects are skipped, but the loop index is still
                        // passed to MenuItem, so for [obj, 5, obj] the two items get 0 and 2.
                        JSONObject itemJson = array.optJSONObject(i);
                        if (itemJson != null) {
                            String name = itemJson.optString("name", "");
                            String icon = itemJson.optString("icon", "");
                            String data = itemJson.optString("data", "");
                            // Missing string fields default to empty strings and a missing type to
                            // 0, so a bare {} entry still yields a menu item.
                            int type = itemJson.optInt("type", 0);
                            String disabledToast = itemJson.optString("disabledToast", "");
                            ZmDocActionSheet.MenuItem item = new ZmDocActionSheet.MenuItem(i, name, icon, data, type, disabledToast);
                            items.add(item);
                        }
                    }
                    // An empty items array publishes an empty list rather than nothing.
                    nativeMenuItemsLiveData.setValue(items);
                }
            } else {
                result = false;
            }
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:=" + JSONException.class.toString(), new Object[0]);
        }
        // jsCallIdResult parses the message a second time, so malformed JSON there too yields a
        // response with no data set.
        return new HandleResult(result, jsCallIdResult(message));
    }

    /**
     * 通过JsCallId构造成功的response结果
     */
    public JsResponse jsCallIdResult(String message) {
        // The reply is {"jsCallId":id,"returnCode":0}; Native2Js.wrapNativeCall turns that JSON
        // into the string stored as the response data.
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject returnObj = new JSONObject();
        try {
            JSONObject jsCallId = new JSONObject(message);
            // A message without jsCallId gives an empty id, so the page receives a reply it cannot
            // match to a call.
            returnObj.put("jsCallId", StringUtils.safeString(jsCallId.optString("jsCallId")));
            returnObj.put("returnCode", 0);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }

    /**
     * Base64.DEFAULT accepts line breaks in the input; decode throws IllegalArgumentException on
     * bad padding, and in that case no request is published and the log holds the only trace.
     */
    private void saveImageFromBase64(String base64, String jsCallId, String mimeType) {
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LogHelper.error(TAG, "IllegalArgumentException:e=" + e, new Object[0]);
            return;
        }
        savedImageLiveData.setValue(new ImageSaveRequest(bytes, jsCallId, mimeType));
    }

    /**
     * 构成一个成功的result
     */
    public JsResponse successResult() {
        // Carries only code 0 and no data, so the page sees no jsCallId or result from it.
        return new JsResponse.JsResponseBuilder().setCode(0).build();
    }

    /**
     * 构成一个result结果
     */
    public static JsResponse boolResult(boolean var, String jsCallId) {
        // Produces {"jsCallId":id,"returnCode":0,"result":{"result":var}}; if building the JSON
        // fails, a response with no data is returned instead.
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("jsCallId", jsCallId);
            returnObj.put("returnCode", 0);
            JSONObject resultObj = new JSONObject();
            resultObj.put("result", var);
            returnObj.put("result", resultObj);

            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }

    /**
     * Nests the three heights under result.viewportData with a notification name beside them; the
     * values are placed as given, with no unit conversion here.
     */
    public static JsResponse viewportResult(String jsCallId, int topSafeHeightInJs, int bottomSafeHeightInJs, int keyboardHeightInJs) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        try {
            JSONObject returnObj = new JSONObject();
            returnObj.put("jsCallId", jsCallId);
            returnObj.put("returnCode", 0);
            JSONObject resultObj = new JSONObject();
            resultObj.put("notification", "ZMDocsNotif_OnViewportChanged");
            JSONObject viewportData = new JSONObject();
            viewportData.put("topSafeHeight", topSafeHeightInJs);
            viewportData.put("bottomSafeHeight", bottomSafeHeightInJs);
            viewportData.put("keyboardHeight", keyboardHeightInJs);
            resultObj.put("viewportData", viewportData);
            returnObj.put("result", resultObj);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }

    /**
     * A null pathId is sent as an empty string, so the page always finds the pathId key in the
     * result.
     */
    public static JsResponse pathIdResult(String pathId, String jsCallId) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("jsCallId", jsCallId);
            returnObj.put("returnCode", 0);
            JSONObject resultObj = new JSONObject();
            resultObj.put("pathId", pathId == null ? "" : pathId);
            returnObj.put("result", resultObj);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }

    public LiveDataCompat<SaveToFilesRequest> getSaveToFilesLiveData() {
        return saveToFilesLiveData;
    }

    public LiveDataCompat<PathIdRequest> getPathIdLiveData() {
        return pathIdLiveData;
    }

    /**
     * Traced: exist true with canOpenInOtherApp false gives status 2; exist false gives 0 whatever
     * the second flag is.
     */
    public static JsResponse fileStatusResult(String jsCallId, boolean exist, boolean canOpenInOtherApp) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("jsCallId", jsCallId);
            returnObj.put("returnCode", 0);
            JSONObject status = new JSONObject();
            // 0: 文件不存在, 1: 已用其他应用打开, 2: 文件存在但无法打开
            status.put("status", exist ? (canOpenInOtherApp ? 1 : 2) : 0);
            returnObj.put("result", status);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }


    /**
     * Immutable pair published on pathIdLiveData; equality and hash cover both fields, and either
     * may be an empty string.
     */
    public static final class PathIdRequest {
        private final String fileName;
        private final String jsCallId;

        public PathIdRequest(String fileName, String jsCallId) {
            this.fileName = fileName;
            this.jsCallId = jsCallId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getJsCallId() {
            return jsCallId;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof PathIdRequest)) {
                return false;
            }
            PathIdRequest other = (PathIdRequest) o;
            return Objects.equals(fileName, other.fileName) && Objects.equals(jsCallId, other.jsCallId);
        }

        @Override
        public final int hashCode() {
            // Combines the two field hashes with the factor 31, so swapping fileName and jsCallId
            // normally gives a different hash.
            return Objects.hashCode(fileName) * 31 + Objects.hashCode(jsCallId);
        }

        @Override
        public final String toString() {
            return PathIdRequest.class.getSimpleName() + "[fileName=" + fileName + ", jsCallId=" + jsCallId + "]";
        }
    }

    /**
     * Immutable pair published on saveToFilesLiveData; the pathId is the value the page got
     * earlier from pathIdResult.
     */
    public static final class SaveToFilesRequest {
        private final String pathId;
        private final String jsCallId;

        public SaveToFilesRequest(String pathId, String jsCallId) {
            this.pathId = pathId;
            this.jsCallId = jsCallId;
        }

        public String getJsCallId() {
            return jsCallId;
        }

        public String getPathId() {
            return pathId;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof SaveToFilesRequest)) {
                return false;
            }
            SaveToFilesRequest other = (SaveToFilesRequest) o;
            return Objects.equals(pathId, other.pathId) && Objects.equals(jsCallId, other.jsCallId);
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(pathId) * 31 + Objects.hashCode(jsCallId);
        }

        @Override
        public final String toString() {
            return SaveToFilesRequest.class.getSimpleName() + "[pathId=" + pathId + ", jsCallId=" + jsCallId + "]";
        }
    }

    /**
     * Same shape as boolResult, but the boolean sits under result.data; subscriptionResult uses it
     * to report purchase eligibility.
     */
    public static JsResponse dataResult(String jsCallId, boolean var) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("jsCallId", jsCallId);
            returnObj.put("returnCode", 0);
            JSONObject resultObj = new JSONObject();
            resultObj.put("data", var);
            returnObj.put("result", resultObj);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }

    /**
     * Has no jsCallId, so the page receives it as a notification not tied to any pending call,
     * carrying the chosen menu item's data string.
     */
    public static JsResponse nativeMenuResult(String data) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        try {
            JSONObject returnObj = new JSONObject();
            returnObj.put("returnCode", 0);
            JSONObject resultObj = new JSONObject();
            resultObj.put("notification", "ZMDocsNotif_onNativeMenuMessage");
            resultObj.put("data", data);
            returnObj.put("result", resultObj);
            String json = returnObj.toString();
            String url = Native2Js.INSTANCE.wrapNativeCall(json);
            builder.setData(url);
        } catch (JSONException e) {
            LogHelper.error(TAG, "JSONException:e=" + e, new Object[0]);
        }
        return builder.build();
    }


    /**
     * 用其他应用打开注册的文件，并返回文件状态
     */
    private HandleResult openInOtherApps(String pathId, String jsonCallId, String webViewViewModelInfo) {
        // Without a call id or web view id no file lookup is made, and the page gets a bare
        // success with no file status.
        if (StringUtils.isEmptyOrNull(jsonCallId) || StringUtils.isEmptyOrNull(webViewViewModelInfo)) {
            return new HandleResult(true, new JsResponse.JsResponseBuilder().setCode(0).build());
        }
        // A null pathId leaves the path empty; new File("") does not exist, so the reply reports
        // status 0.
        String filePath = "";
        if (null != pathId) {
            filePath = resolveRegisteredFilePath(webViewViewModelInfo, pathId);
        }
        LogHelper.info(TAG, "openInOtherApps getRegisteredFilePath webViewId:" + webViewViewModelInfo + ", pathId:" + pathId + ", filePath:" + filePath);

        File file = new File(filePath);
        boolean canOpenFileInOtherApp = false;
        // Opening is tried only for an existing file that the MIME helper reports as openable; the
        // helper's return value then decides between status 1 and 2.
        if (file.exists() && ZmMimeTypeUtils.isOpenableFile(ZmBaseApplication.getAppContext(), file)) {
            canOpenFileInOtherApp = ZmMimeTypeUtils.openFileWithOtherApp(ZmBaseApplication.getAppContext(), file, true);
        }
        // exists() is checked again here, so a file removed after the open attempt is reported
        // with status 0.
        return new HandleResult(true, fileStatusResult(jsonCallId, file.exists(), canOpenFileInOtherApp));
    }

    /**
     * A missing jsCallId returns a bare success without asking the service; a service that is not
     * registered is reported as not qualified (false).
     */
    private HandleResult subscriptionResult(String jsCallId) {
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return new HandleResult(true, successResult());
        }

        ISubscriptionQualifyService subscriptionQualifyService = ServiceBridge.getInstance().getService(ISubscriptionQualifyService.class);
        boolean res = false;
        if (subscriptionQualifyService != null) {
            res = subscriptionQualifyService.isQualifyToPurchase();
        }

        return new HandleResult(true, dataResult(jsCallId, res));
    }

    /**
     * Observers of this stream receive every response passed to postResult.
     */
    public LiveDataCompat<JsResponse> getResultLiveData() {
        return resultLiveData;
    }

    public LiveDataCompat<String> getNativeMessageLiveData() {
        return nativeMessageLiveData;
    }


    public LiveDataCompat<Boolean> getKeyboardToggleLiveData() {
        return keyboardToggleLiveData;
    }

    public LiveDataCompat<ImageSaveRequest> getSavedImageLiveData() {
        return savedImageLiveData;
    }

    public LiveDataCompat<String> getChatShareUrlLiveData() {
        return chatShareUrlLiveData;
    }

    public LiveDataCompat<ArrayList<ZmDocActionSheet.MenuItem>> getNativeMenuItemsLiveData() {
        return nativeMenuItemsLiveData;
    }

    /**
     * 通过ViewId获取注册的文件路径
     *
     * @param webViewId webView的Id
     * @param pathId    路径Id
     * @return 文件路径
     */
    public abstract String resolveRegisteredFilePath(String webViewId, String pathId);

    /**
     * Carries decoded image bytes with the MIME type sent by the page, which may be an empty
     * string.
     */
    public final static class ImageSaveRequest {
        private final byte[] data;
        private final String jsCallId;
        private final String mimeType;

        public ImageSaveRequest(byte[] data, String jsCallId, String mimeType) {
            this.data = data;
            this.jsCallId = jsCallId;
            this.mimeType = mimeType;
        }

        public byte[] getData() {
            return data;
        }

        public String getJsCallId() {
            return jsCallId;
        }

        public String getMimeType() {
            return mimeType;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof ImageSaveRequest)) {
                return false;
            }
            ImageSaveRequest other = (ImageSaveRequest) o;
            return Objects.equals(data, other.data) && Objects.equals(jsCallId, other.jsCallId)
                    && Objects.equals(mimeType, other.mimeType);
        }

        @Override
        public final int hashCode() {
            // Folds the three field hashes with factor 31 in field order: data, then jsCallId,
            // then mimeType.
            return (Objects.hashCode(data) * 31 + Objects.hashCode(jsCallId)) * 31 + Objects.hashCode(mimeType);
        }

        @Override
        public final String toString() {
            return ImageSaveRequest.class.getSimpleName() + "[data=" + data + ", jsCallId=" + jsCallId
                    + ", mimeType=" + mimeType + "]";
        }
    }

    public LiveDataCompat<Boolean> getCloseButtonVisibleLiveData() {
        return closeButtonVisibleLiveData;
    }

    public LiveDataCompat<String> getViewportDataLiveData() {
        return viewportDataLiveData;
    }

    /**
     * 发送一个Result结果
     *
     * @param response 回应的结果
     */
    public void postResult(JsResponse response) {
        // The only writer of resultLiveData, so the observing view decides when each delayed reply
        // reaches the page.
        resultLiveData.setValue(response);
    }

    /**
     * Pairs whether handleJsMessage recognized the functionName with the response to send back;
     * success is true even when parsing failed or nothing was published.
     */
    public final static class HandleResult {
        private final boolean success;
        private final JsResponse result;

        public HandleResult(boolean success, JsResponse result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() {
            return success;
        }

        public JsResponse getResult() {
            return result;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof HandleResult)) {
                return false;
            }
            HandleResult other = (HandleResult) o;
            return success == other.success && Objects.equals(result, other.result);
        }

        @Override
        public final int hashCode() {
            // Mixes the flag's hash with the response hash by factor 31, matching the two fields
            // compared in equals.
            return Boolean.hashCode(success) * 31 + Objects.hashCode(result);
        }

        @Override
        public final String toString() {
            return HandleResult.class.getSimpleName() + "[success=" + success + ", result=" + result + "]";
        }
    }
}
