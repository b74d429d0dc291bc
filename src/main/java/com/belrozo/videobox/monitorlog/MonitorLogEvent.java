package com.belrozo.videobox.monitorlog;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.MonitorLogService;

import java.util.HashMap;
import java.util.Map;

/**
 * One monitor log event: where it comes from (source, level), its feature category and event type,
 * and its parameters by key. report() hands it to the monitor log service.
 */
public final class MonitorLogEvent {

    private final int source;
    private final int level;
    private final int category;
    private final int eventType;
    @NonNull
    private final Map<Integer, Object> params;

    private MonitorLogEvent(@NonNull Builder builder) {
        this.source = builder.source;
        this.level = builder.level;
        this.category = builder.category;
        this.eventType = builder.eventType;
        this.params = new HashMap<>(builder.params);
    }

    public void report() {
        MonitorLogService.eventTrack(source, level, category, eventType, params);
    }

    public static final class Builder {
        private int source;
        private int level;
        private int category;
        private int eventType;
        private final Map<Integer, Object> params = new HashMap<>();

        @NonNull
        public Builder setEventInfo(int source, int level, int category, int eventType) {
            this.source = source;
            this.level = level;
            this.category = category;
            this.eventType = eventType;
            return this;
        }

        @NonNull
        public Builder putBoolean(int key, boolean value) {
            params.put(key, value);
            return this;
        }

        @NonNull
        public Builder putString(int key, String value) {
            params.put(key, value);
            return this;
        }

        @NonNull
        public MonitorLogEvent build() {
            return new MonitorLogEvent(this);
        }
    }
}
