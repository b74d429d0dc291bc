package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the thread screens of one messaging context read from the engine: here, message
 * translation (whether it is on, its languages, the target language).
 */
public class ThreadRepository {

    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;

    public ThreadRepository(@NonNull MessengerInstance messengerInst, @NonNull NavContext navContext) {
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    @NonNull
    public NavContext getNavContext() {
        return navContext;
    }

    private TranslationMgr getTranslationMgr() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getTranslationManager();
    }

    public boolean isTranslationEnabled() {
        TranslationMgr mgr = getTranslationMgr();
        return mgr != null && mgr.isTranslationEnabled();
    }

    /** The languages messages can be translated into, code to display name; empty without a messenger. */
    @NonNull
    public Map<String, String> getTranslationLanguages() {
        TranslationMgr mgr = getTranslationMgr();
        return mgr == null ? new LinkedHashMap<>() : mgr.getTranslationLanguages();
    }

    /** The code of the target language; empty when none is chosen. */
    @NonNull
    public String getTargetLanguage() {
        TranslationMgr mgr = getTranslationMgr();
        return mgr == null ? "" : mgr.getTargetLanguage();
    }

    public void setTargetLanguage(@NonNull String code) {
        TranslationMgr mgr = getTranslationMgr();
        if (mgr != null) {
            mgr.setTargetLanguage(code);
        }
    }
}
