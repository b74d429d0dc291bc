package us.zoom.module.data.model;

import java.io.Serializable;

/**
 * A phone app to open from the phone side (an SMS summary): the phone side fills it in and passes
 * it under "context_data"; the Zoom Apps side turns it into the engine's open-app request.
 */
public class ZmPhoneAppModel {

    /** The app, the SMS session it was opened from and what it opens with. */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public String appId;
        public String actionId;
        public String sessionId;
        /** The SMS extension the app reads, as JSON. */
        public String smsExtensionJson;
        public boolean isGroup;
        /** The page to open; empty for the app's home page. */
        public String url;
        public long appFeature;
        /** The app's icon address. */
        public String iconPath;
    }
}
