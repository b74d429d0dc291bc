package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The translations shown of a messaging context's messages: which messages show one, so that
 * their menu offers to remove it.
 */
public class TranslationRepository {

    /** The messages shown translated, by sender and message id, of every context. */
    private static final Set<String> TRANSLATED = Collections.synchronizedSet(new HashSet<>());

    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;

    public TranslationRepository(@NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    private static String key(String senderJid, String messageId) {
        return senderJid + "\n" + messageId;
    }

    /** Some message is shown translated. */
    public boolean isTranslated() {
        return !TRANSLATED.isEmpty();
    }

    /** The message is shown translated: its menu offers to remove the translation. */
    public boolean shouldRemoveTranslation(@NonNull String senderJid, @NonNull String messageId) {
        return TRANSLATED.contains(key(senderJid, messageId));
    }

    /** The code of the user's target language; empty when none is chosen, null without a messenger. */
    @Nullable
    public String getTargetLanguage() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        TranslationMgr mgr = zoomMessenger == null ? null : zoomMessenger.getTranslationManager();
        return mgr == null ? null : mgr.getTargetLanguage();
    }

    /**
     * With no target language chosen, takes the device's language when the engine translates into it.
     */
    public void refreshTargetLanguage() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        TranslationMgr mgr = zoomMessenger == null ? null : zoomMessenger.getTranslationManager();
        if (mgr == null || !mgr.getTargetLanguage().isEmpty()) {
            return;
        }
        String deviceLanguage = Locale.getDefault().getLanguage();
        if (mgr.getTranslationLanguages().containsKey(deviceLanguage)) {
            mgr.setTargetLanguage(deviceLanguage);
        }
    }

    /**
     * The text a translation of the message stands in for: the message's body as the engine keeps
     * it; null without the session or message.
     */
    @Nullable
    public CharSequence getTranslatedText(@Nullable String sessionId, @Nullable String messageId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null || messageId == null ? null : session.getMessageById(messageId);
        return message == null ? null : message.getBody();
    }

    /** Marks the message as shown translated, or not. */
    public void setTranslated(@NonNull String senderJid, @NonNull String messageId, boolean translated) {
        if (translated) {
            TRANSLATED.add(key(senderJid, messageId));
        } else {
            TRANSLATED.remove(key(senderJid, messageId));
        }
    }
}
