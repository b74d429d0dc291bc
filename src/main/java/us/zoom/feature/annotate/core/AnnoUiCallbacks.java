/*
 * Lazily created singleton that stores four UI callback and notifier objects, so annotation code
 * can reach them without passing references around. Each field stays null until its setter runs,
 * and a later set replaces the earlier object. The fields are neither volatile nor synchronized,
 * so a reader on another thread may not see a new value right away.
 */
package us.zoom.feature.annotate.core;

import us.zoom.feature.annotate.core.uicallback.AnnoUiCallback;
import us.zoom.feature.annotate.core.uicallback.AnnotateUiCallback;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;

public class AnnoUiCallbacks {
    /**
     * The four fields are independent; setting one does not touch the others.
     */
    private AnnoUiCallback callbackHandler;
    private AnnotateUiCallback uiCallback;
    private AnnoUiStateHub annoNotifier;
    private AnnoUiNotifyHub uiNotifier;

    private static class InstanceHolder {
        private static final AnnoUiCallbacks instance = new AnnoUiCallbacks();

        public static AnnoUiCallbacks getInstance() {
            return instance;
        }
    }

    private AnnoUiCallbacks() {}

    public static AnnoUiCallbacks getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setUiCallback(AnnotateUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public AnnoUiCallback getCallbackHandler() {
        return callbackHandler;
    }

    public AnnotateUiCallback getUiCallback() {
        return uiCallback;
    }

    public void setCallbackHandler(AnnoUiCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public AnnoUiStateHub getAnnoNotifier() {
        return annoNotifier;
    }

    public AnnoUiNotifyHub getUiNotifier() {
        return uiNotifier;
    }

    public void setUiNotifier(AnnoUiNotifyHub uiNotifier) {
        this.uiNotifier = uiNotifier;
    }

    public void setAnnoNotifier(AnnoUiStateHub annoNotifier) {
        this.annoNotifier = annoNotifier;
    }
}
