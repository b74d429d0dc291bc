package us.zoom.zmsg.chat;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.zmsg.view.mm.MessageItem;

/** Helpers for the chat's messages. */
public class ChatMessageUtils {

    /** The prompt about messages that older clients can't show is given once per app run. */
    private static boolean backwardCompatPromptShown;

    private ChatMessageUtils() {
    }

    public static synchronized boolean isBackwardCompatPromptShown() {
        return backwardCompatPromptShown;
    }

    public static synchronized void setBackwardCompatPromptShown(boolean shown) {
        backwardCompatPromptShown = shown;
    }

    /** The link options of a chat screen: Team Chat's (fromTeamChat) or a meeting's. */
    public static us.zoom.zmsg.message.handler.impl.base.DefaultLinkHandler.LinkOptions createLinkOptions(boolean fromTeamChat) {
        return new us.zoom.zmsg.message.handler.impl.base.DefaultLinkHandler.LinkOptions(fromTeamChat);
    }

    /** The text of a message without its formatting spans. */
    public static String toPlainText(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /**
     * True when the message came with formatting: its raw body is more than its plain text.
     */
    public static boolean isFormattedMessage(MessageItem item) {
        return item != null && !TextUtils.isEmpty(item.rawBody)
            && !TextUtils.equals(item.rawBody, toPlainText(item.messageText));
    }

    /**
     * System notices the engine writes into a session: the group changes (types 20 to 25) and the
     * deep-link access requests and answers (29 to 31).
     */
    public static boolean isSystemMessageType(int messageType) {
        return (messageType >= 20 && messageType <= 25) || (messageType >= 29 && messageType <= 31);
    }

    /**
     * The options the engine takes with a reaction: whether it is added or removed, the
     * message's body and type, and the emoji's key.
     */
    public static String buildEmojiOptions(boolean add, String body, String emojiKey, int messageType) {
        JSONObject options = new JSONObject();
        try {
            options.put("add", add);
            options.put("body", body == null ? "" : body);
            options.put("emoji", emojiKey == null ? "" : emojiKey);
            options.put("msgType", messageType);
        } catch (JSONException e) {
            return "";
        }
        return options.toString();
    }
}
