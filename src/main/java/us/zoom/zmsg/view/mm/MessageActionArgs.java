package us.zoom.zmsg.view.mm;

/**
 * What a translate action on a message carries: the message and the language to translate it to.
 */
public class MessageActionArgs implements MessageItemBase {

    private final MessageItem messageItem;
    private final String targetLanguage;

    public MessageActionArgs(MessageItem messageItem, String targetLanguage) {
        this.messageItem = messageItem;
        this.targetLanguage = targetLanguage;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }
}
