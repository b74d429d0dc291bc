package us.zoom.zmsg.navigation2.base.core;

import us.zoom.zimmsg.navigation2.request.IMCommentsChatNavRequest;
import us.zoom.zimmsg.navigation2.request.MyProfileRequest;
import us.zoom.zimmsg.navigation2.request.NotificationSettingsRequest;
import us.zoom.zimmsg.navigation2.request.SessionChatNavRequest;
import us.zoom.zimmsg.navigation2.request.SettingAboutRequest;
import us.zoom.zimmsg.navigation2.request.TeamChatSettingsRequest;
import us.zoom.zmsg.navigation2.base.request.RequestBuilder;

/**
 * Registers the request builders of the modules with NavManager (each module's builder classes,
 * through NavManager.register): the team chat's chat and thread requests, and the settings pages'
 * requests (notifications, team chat, About) and the user's own profile page. NavManager.getRequest
 * answers null for every other class.
 */
public final class NavInitializer {
    public static final NavInitializer INSTANCE = new NavInitializer();

    private NavInitializer() {
    }

    public void initialize() {
        register(SessionChatNavRequest.class);
        register(IMCommentsChatNavRequest.class);
        register(NotificationSettingsRequest.class);
        register(TeamChatSettingsRequest.class);
        register(SettingAboutRequest.class);
        register(MyProfileRequest.class);
    }

    /** One instance of the builder class, kept under the class's name. */
    private static void register(Class<? extends RequestBuilder<?, ?>> cls) {
        NavManager.register(cls, new NavRegistration(cls, cls.getName()) {
        });
    }
}
