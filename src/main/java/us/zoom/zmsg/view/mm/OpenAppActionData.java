package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.navigation.NavContext;

/**
 * What a message view hands on when an app is to be opened from a message: the app (its id and
 * the parameter it is launched with) and the navigation of the screen.
 */
public class OpenAppActionData implements MessageItemBase {

    /** An app a message offers to open. */
    public static class AppItem {
        @Nullable
        private final String appId;
        @Nullable
        private final String launchParam;

        public AppItem(@Nullable String appId, @Nullable String launchParam) {
            this.appId = appId;
            this.launchParam = launchParam;
        }

        @Nullable
        public String getAppId() {
            return appId;
        }

        /** Where the app starts (its page), or null for its home page. */
        @Nullable
        public String getLaunchParam() {
            return launchParam;
        }
    }

    @NonNull
    private final AppItem appItem;
    @NonNull
    private final NavContext navContext;

    public OpenAppActionData(@NonNull AppItem appItem, @NonNull NavContext navContext) {
        this.appItem = appItem;
        this.navContext = navContext;
    }

    @NonNull
    public AppItem getAppItem() {
        return appItem;
    }

    @NonNull
    public NavContext getNavContext() {
        return navContext;
    }
}
