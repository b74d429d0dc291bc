package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when the user taps the translation link under a message: the message, the language to
 * translate it into and the language it was written in.
 */
public class TranslationLinkEvent {
    @Nullable
    private final String sessionId;
    @Nullable
    private final String messageId;
    @Nullable
    private final String language;
    @Nullable
    private final String sourceLanguage;

    public TranslationLinkEvent(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String language, @Nullable String sourceLanguage) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.language = language;
        this.sourceLanguage = sourceLanguage;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getSourceLanguage() {
        return sourceLanguage;
    }
}
