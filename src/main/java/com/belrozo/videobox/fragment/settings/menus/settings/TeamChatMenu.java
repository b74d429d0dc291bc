/*
 * Describes the Team Chat row of the settings list. It opens team chat settings through a
 * navigation request built on the host activity. isVisible applies three checks in order, and any
 * one of them can hide the row. First, a restricted login found through the fragment's sign
 * service hides it. Second, a signed-out state reported through the ServiceBridge sign service
 * hides it, depending on the fragment's arguments. Third, disabled instant messaging in
 * MessengerModule hides it.
 */
package com.belrozo.videobox.fragment.settings.menus.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;

import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation2.model.TeamChatSettingsModel;
import us.zoom.zimmsg.navigation2.request.TeamChatSettingsRequest;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.core.NavManager;

public final class TeamChatMenu implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // Nothing happens unless the host activity is a ZMActivity; getActivity returning null
        // also fails this test.
        if (fragment.getActivity() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) fragment.getActivity();
            // With no registered request for this type, the click is ignored.
            TeamChatSettingsRequest request = NavManager.getRequest(TeamChatSettingsRequest.class);
            if (request != null) {
                // The NullKey's host is built from the activity, and execute is called with null.
                Bundle bundle = (Bundle) request.navigate(new TeamChatSettingsModel(new NullKey().setHost(Host.buildActivityHost(zmActivity)))).execute(null);
            }
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_settings_chat_team_icon;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The first sign service lookup is scoped to the fragment; a missing service or a null
        // login app skips this check instead of hiding the row.
        IZmSignService signService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (signService != null) {
            LoginApp loginApp = signService.getLoginApp();
            if (loginApp != null && loginApp.isRestrictedLogin()) {
                return false;
            }
        }
        // The second lookup goes through the ServiceBridge singleton rather than the fragment, and
        // its login app supplies the web sign-on state.
        IZmSignService bridgeSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        boolean visible = true;
        if (bridgeSignService != null) {
            LoginApp loginApp = bridgeSignService.getLoginApp();
            if (loginApp != null && !loginApp.isWebSignedOn()) {
                // Signed out: hidden without arguments, or when opened from the about info without dismissing on sign-out
                Bundle arguments = fragment.getArguments();
                // && binds tighter than ||. Examples: null arguments hide the row;
                // dismissOnSignout=false with hasSettingAboutInfo=true hides it;
                // dismissOnSignout=true, or both flags false, keeps it visible.
                if (arguments == null || !arguments.getBoolean("dismissOnSignout") && arguments.getBoolean("hasSettingAboutInfo")) {
                    visible = false;
                }
            }
            // When the bridge service is null, this whole block is skipped and only the IM check
            // below decides.
            if (!visible) {
                return false;
            }
        }
        // Passing all the sign-in checks still leaves the row hidden when instant messaging is
        // disabled.
        return !MessengerModule.getInstance().isIMDisabled();
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_tab_content_team_chat_419860;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_SETTINGS;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.SETTINGS_TEAM_CHAT;
    }
}
