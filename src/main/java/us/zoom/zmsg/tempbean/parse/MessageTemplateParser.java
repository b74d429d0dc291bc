package us.zoom.zmsg.tempbean.parse;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.tempbean.MessageTemplate;

/**
 * 消息卡片解析器
 */
public class MessageTemplateParser {

    private static final String TAG = "MessageTemplateParse";

    /**
     * Returns null for null or empty text, for text whose top-level element is not a JSON object, and on
     * any exception, which is logged by message only.
     */
    public static MessageTemplate parse(String messageTemplate, MessengerInstance messengerInst) {
        if (TextUtils.isEmpty(messageTemplate)) {
            return null;
        }

        try {
            JsonElement element = JsonParser.parseString(messageTemplate);
            if (element instanceof JsonObject) {
                return MessageTemplate.parse(element.getAsJsonObject(), messengerInst);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e.getMessage());
        }
        return null;
    }

}
