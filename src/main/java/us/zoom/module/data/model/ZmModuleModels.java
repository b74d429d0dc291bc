package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/**
 * Values the modules hand each other through their services.
 */
public final class ZmModuleModels {

    private ZmModuleModels() {
    }

    /**
     * The events lobby the user is in: the address its page was opened with.
     */
    public static final class LobbyParams {
        @Nullable
        private final String url;

        public LobbyParams(@Nullable String url) {
            this.url = url;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }
}
