package com.belrozo.videobox.conference.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the real-time media stream notice shows for one indicator tab: the tab's description and
 * one item per app that streams the meeting's media out.
 */
public class RealTimeMediaStreamItemHelper {

    @Nullable
    private String description;
    @NonNull
    private List<Item> items = new ArrayList<>();

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @NonNull
    public List<Item> getItems() {
        return items;
    }

    public void setItems(@Nullable List<Item> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public String toString() {
        return "RealTimeMediaStreamItemHelper{description=" + description + ", items=" + items.size() + "}";
    }

    /**
     * One app: its name and icon (the icon's file), what it receives (its data options, shown as
     * its service text), its status with a text and a colour per status, and a link to learn
     * more.
     */
    public static class Item {
        @Nullable
        private String name;
        @Nullable
        private String linkUrl;
        @Nullable
        private String linkText;
        @NonNull
        private List<String> dataOptions = new ArrayList<>();
        @Nullable
        private String filePath;
        private int status;
        @Nullable
        private Map<Integer, String> statusDescriptionMap;
        @Nullable
        private Map<Integer, String> statusDescriptionsColorMap;

        @Nullable
        public String getName() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        @Nullable
        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(@Nullable String linkUrl) {
            this.linkUrl = linkUrl;
        }

        @Nullable
        public String getLinkText() {
            return linkText;
        }

        public void setLinkText(@Nullable String linkText) {
            this.linkText = linkText;
        }

        @NonNull
        public List<String> getDataOptions() {
            return dataOptions;
        }

        public void setDataOptions(@Nullable List<String> dataOptions) {
            this.dataOptions = dataOptions == null ? new ArrayList<>() : dataOptions;
        }

        @Nullable
        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(@Nullable String filePath) {
            this.filePath = filePath;
        }

        /** The app's icon: the file at its file path. */
        @Nullable
        public String getIconPath() {
            return filePath;
        }

        /** What the app receives, its data options joined by commas (for example "Audio, Video"). */
        @NonNull
        public String getServiceText() {
            return TextUtils.join(", ", dataOptions);
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Nullable
        public Map<Integer, String> getStatusDescriptionMap() {
            return statusDescriptionMap;
        }

        public void setStatusDescriptionMap(@Nullable Map<Integer, String> statusDescriptionMap) {
            this.statusDescriptionMap = statusDescriptionMap;
        }

        @Nullable
        public Map<Integer, String> getStatusDescriptionsColorMap() {
            return statusDescriptionsColorMap;
        }

        public void setStatusDescriptionsColorMap(@Nullable Map<Integer, String> statusDescriptionsColorMap) {
            this.statusDescriptionsColorMap = statusDescriptionsColorMap;
        }
    }
}
