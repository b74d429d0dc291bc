package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.zmsg.tempbean.TemplateButton;

/**
 * What a message view hands on when an app shortcut button of a card message is tapped: the
 * message, the button, whether the message is a chat bot's, and which of the message's cards
 * (template index) holds the button.
 */
public class AppShortcutActionData implements MessageItemBase {
    @NonNull
    private final MessageItem message;
    @NonNull
    private final TemplateButton button;
    private final boolean chatBotMessage;
    private final int templateIndex;

    public AppShortcutActionData(@NonNull MessageItem message, @NonNull TemplateButton button, boolean chatBotMessage,
            int templateIndex) {
        this.message = message;
        this.button = button;
        this.chatBotMessage = chatBotMessage;
        this.templateIndex = templateIndex;
    }

    @NonNull
    public MessageItem getMessage() {
        return message;
    }

    @NonNull
    public TemplateButton getButton() {
        return button;
    }

    public boolean isChatBotMessage() {
        return chatBotMessage;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }
}
