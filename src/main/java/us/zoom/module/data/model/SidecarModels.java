package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/**
 * What the meeting's side car app and the meeting hand each other: the documents, speakers and
 * calls to action (CTAs) the side car shows, and where a side car page opens.
 */
public final class SidecarModels {

    private SidecarModels() {
    }

    /** A document the side car shows, by its id. */
    public static final class DocumentItem {
        @Nullable
        private String id;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }

    /** A speaker the side car shows, by its id. */
    public static final class SpeakerItem {
        @Nullable
        private String id;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }
    }

    /** A call to action the side car shows: its id and name. */
    public static final class CtaItem {
        @Nullable
        private String id;
        @Nullable
        private String name;

        @Nullable
        public String getId() {
            return id;
        }

        public void setId(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public String getName() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }
    }

    /** What happened to a document: 1 created, 2 edited, 3 deleted. */
    public static final class DocumentAction {
        @Nullable
        private final String id;
        private final int action;

        public DocumentAction(@Nullable String id, int action) {
            this.id = id;
            this.action = action;
        }

        @Nullable
        public String getId() {
            return id;
        }

        public int getAction() {
            return action;
        }
    }

    /** The side car page to open: the app, its address and how it is launched. */
    public static final class SidecarContextTarget {
        @Nullable
        private final String appId;
        @Nullable
        private final String url;
        private final int launchMode;

        public SidecarContextTarget(@Nullable String appId, @Nullable String url, int launchMode) {
            this.appId = appId;
            this.url = url;
            this.launchMode = launchMode;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public int getLaunchMode() {
            return launchMode;
        }
    }
}
