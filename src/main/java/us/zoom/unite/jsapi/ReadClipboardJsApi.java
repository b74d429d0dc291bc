/*
 * Answers a page's clipboard read with the current primary clip. Each clip item becomes a JSON
 * object holding a mime type and data. These objects are collected under clipboardItems inside a
 * "result" field, next to the call id. A missing context, clipboard service or clip gives an empty
 * item list, not an error.
 */
package us.zoom.unite.jsapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;

public class ReadClipboardJsApi extends BaseJsApi {

    /**
     * Lombok's SneakyThrows lets the checked JSONException from put escape without a throws
     * clause. Nothing here catches it.
     */
    @SneakyThrows
    private JsResponse readClipboard(JSONObject requestInfo) {
        JsResponseBuilder responseBuilder = JsResponseBuilder.Companion.create()
                .withJsCallId(requestInfo);
        Context context = AppContextProvider.getAppContext();

        // Any null in the chain from context to clip data leaves the array empty, so the reply
        // still lists zero items.
        ClipboardManager clipboardManager = context != null ?
                (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        ClipData clipData = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;

        JSONArray jsonArray = new JSONArray();
        if(clipData != null) {
            for(int i=0; i<clipData.getItemCount(); ++i) {
                CharSequence text = clipData.getItemAt(i).getText();

                String plainText = text != null ? text.toString() : null;
                String html = clipData.getItemAt(i).getHtmlText();

                JSONObject jsonObject = new JSONObject();
                // Non-empty plain text wins. Otherwise the item is reported as HTML, whose content
                // may be null, and then put drops the data key. Text "hi" gives mime text/plain
                // with data "hi", and an item with only markup gives text/html.
                String content = StringUtils.isEmptyOrNull(plainText) ? html : plainText;
                String mime = StringUtils.isEmptyOrNull(plainText) ?
                        UniteJsConstants.MimeType.textHtml : UniteJsConstants.MimeType.textPlain;
                jsonObject.put(UniteJsConstants.mimeKey, mime);
                jsonObject.put(UniteJsConstants.dataKey, content);
                jsonArray.put(jsonObject);
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(UniteJsConstants.clipboardItemsKey, jsonArray);
        responseBuilder.put("result", jsonObject);
        return responseBuilder.build();
    }

    @Nullable
    @Override
    public JsResponse handleRequest(JSONObject requestInfo, JSONObject param) {
        // param is not read, since a read takes no arguments.
        return readClipboard(requestInfo);
    }
}
