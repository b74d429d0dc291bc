package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI companion notice of the meeting as the notice sheets show it: its description, its
 * learn-more link and the AI features in use, each with the services it runs.
 */
public class AICompanionNoticeItem {

    /** One AI feature of the notice. */
    public static class Item {
        @Nullable
        private String id;
        @Nullable
        private String title;
        @Nullable
        private String learnMoreUrl;
        @NonNull
        private List<String> services = new ArrayList<>();

        public void setId(@Nullable String id) {
            this.id = id;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }

        public void setLearnMoreUrl(@Nullable String learnMoreUrl) {
            this.learnMoreUrl = learnMoreUrl;
        }

        public void setServices(@NonNull List<String> services) {
            this.services = services;
        }

        /** The feature's name. */
        @Nullable
        public String getName() {
            return title;
        }

        /** The services the feature runs, one line. */
        @NonNull
        public String getService() {
            return String.join(", ", services);
        }

        @Nullable
        public String getLearnMoreUrl() {
            return learnMoreUrl;
        }

        @NonNull
        @Override
        public String toString() {
            return "Item{id=" + id + ", title=" + title + ", services=" + services + "}";
        }
    }

    @Nullable
    private String description;
    @Nullable
    private String linkText;
    @Nullable
    private String linkUrl;
    @NonNull
    private List<Item> items = new ArrayList<>();

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setItems(@NonNull List<Item> items) {
        this.items = items;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getLinkText() {
        return linkText;
    }

    @Nullable
    public String getLinkUrl() {
        return linkUrl;
    }

    @NonNull
    public List<Item> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String toString() {
        return "AICompanionNoticeItem{description=" + description + ", items=" + items + "}";
    }
}
