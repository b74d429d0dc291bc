/*
 * Writes items sent by a page into the system clipboard, then replies with the base call-id
 * response. handleRequest takes the clipboardItems array from the parameters. writeClipboard turns
 * each entry into a clip item according to its MIME type and gathers the distinct MIME types for
 * the clip description. Plain-text and HTML entries become items, PNG entries are skipped, and any
 * other type is logged as a warning.
 */
package us.zoom.unite.jsapi;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.core.helper.AppContextProvider;

public class WriteClipboardJsApi extends BaseJsApi {
    private final static String TAG = "UniteClipboardWrite";

    /**
     * The checked JSONException from getJSONObject is rethrown unchecked by SneakyThrows, not
     * caught.
     */
    @SneakyThrows
    private void writeClipboard(JSONArray jsonArray)  {
        Context context = AppContextProvider.getAppContext();

        ClipboardManager clipboardManager = context != null ?
                (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE) : null;
        if(clipboardManager != null) {
            List<ClipData.Item> items = new ArrayList<>();
            List<String> mimes = new ArrayList<>();
            // An entry that is not an object throws before setPrimaryClip, so the whole write is
            // abandoned and the clipboard keeps its old clip.
            for (int i=0; i<jsonArray.length(); ++i) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String mime = obj.optString(UniteJsConstants.mimeKey);
                String data = obj.optString(UniteJsConstants.dataKey);
                // Each MIME type is kept once, in first-seen order: entries text/plain, text/html,
                // text/plain give two types.
                if (!mimes.contains(mime)) {
                    mimes.add(mime);
                }
                if (UniteJsConstants.MimeType.textPlain.equals(mime)) {
                    ClipData.Item item = new ClipData.Item(data);
                    items.add(item);
                } else if (UniteJsConstants.MimeType.imagePng.equals(mime)) {
                    // images are not written to the clipboard
                } else if (UniteJsConstants.MimeType.textHtml.equals(mime)) {
                    // The HTML item gets an empty plain-text part next to the markup, through the
                    // two-argument ClipData.Item(text, htmlText).
                    ClipData.Item item = new ClipData.Item("", data);
                    items.add(item);
                } else {
                    LogHelper.logWarning(TAG, "not support mime: " + mime);
                }
            }

            // Nothing is written unless at least one text or HTML item was built, so a request
            // holding only PNG or unknown entries leaves the existing clip in place.
            if(items.size() > 0 && mimes.size() > 0) {
                ClipDescription clipDescription = new ClipDescription(UniteJsConstants.uniteWebViewName, mimes.toArray(new String[0]));
                // ClipData needs its first item at construction. The rest are appended in array
                // order, so the clip keeps the page's ordering.
                ClipData clipData = new ClipData(clipDescription, items.get(0));
                for(int i=1; i<items.size(); ++i) {
                    clipData.addItem(items.get(i));
                }
                clipboardManager.setPrimaryClip(clipData);
            }
        }

    }

    @Nullable
    @Override
    public JsResponse handleRequest(JSONObject requestInfo, JSONObject param) {
        // A missing key or a value that is not an array leaves the clipboard untouched, and the
        // response is the same either way.
        if(param != null && param.has(UniteJsConstants.clipboardItemsKey)) {
            JSONArray jsonArray = param.optJSONArray(UniteJsConstants.clipboardItemsKey);
            if(jsonArray != null) {
                writeClipboard(jsonArray);
            }
        }
        return super.handleRequest(requestInfo, param);
    }
}
