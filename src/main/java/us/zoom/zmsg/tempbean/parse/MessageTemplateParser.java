package us.zoom.zmsg.tempbean.parse;

import android.text.TextUtils;

import unnamed.iw7;
import unnamed.oq2;
import unnamed.rq2;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.tempbean.MessageTemplate;

/**
 * 消息卡片解析器
 */
public class MessageTemplateParser {

    private static final String TAG = "MessageTemplateParse";

    /**
     * Returns null for null or empty text, for text whose top-level element is not an rq2, and on
     * any exception, which is logged by message only.
     */
    public static MessageTemplate parse(String messageTemplate, MessengerInstance messengerInst) {
        if (TextUtils.isEmpty(messageTemplate)) {
            return null;
        }

        try {
            oq2 element = iw7.e(messageTemplate);
            if (element instanceof rq2) {
                return MessageTemplate.parse(element.f(), messengerInst);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e.getMessage());
        }
        return null;
    }

}
