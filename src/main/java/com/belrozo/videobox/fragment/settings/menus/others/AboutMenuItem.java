/*
 * Supplies the About row in the settings list's "other" section. A click navigates only when the
 * host activity is a ZMActivity and NavManager yields a SettingAboutRequest, passing a parameter
 * whose host is built from that activity. Visibility comes from the sign service: if a login app
 * exists and is not web signed on, the fragment arguments decide; otherwise the row is shown. The
 * enabled state comes from whether SettingAboutFragment reports a notice for the application.
 */
package com.belrozo.videobox.fragment.settings.menus.others;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SettingAboutFragment;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;

import unnamed.ListUtils;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation2.model.SettingAboutParam;
import us.zoom.zimmsg.navigation2.request.SettingAboutRequest;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.core.NavManager;

public final class AboutMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        // A detached fragment returns a null activity, and instanceof is false for null. Any other
        // activity type also skips navigation silently.
        if (fragment.getActivity() instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) fragment.getActivity();
            SettingAboutRequest request = NavManager.getRequest(SettingAboutRequest.class);
            // When getRequest yields null, the click has no effect.
            if (request != null) {
                // The destination host comes from the activity through the NullKey inside the
                // parameter; navigate itself receives null.
                request.withParam(new SettingAboutParam(new NullKey().setHost(Host.buildActivityHost(zmActivity))))
                        .navigate(null);
            }
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_setting_org_icon_about;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // A missing sign service or login app falls through to true, so the row is shown by
        // default.
        IZmSignService signService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (signService != null) {
            LoginApp loginApp = signService.getLoginApp();
            if (loginApp != null && !loginApp.isWebSignedOn()) {
                Bundle bundle = fragment.getArguments();
                // With no arguments the row is hidden. Bundle.getBoolean reads a missing key as
                // false. So dismissOnSignout=false with hasSettingAboutInfo=true hides the row,
                // while empty arguments with neither key show it.
                return bundle != null &&
                        (bundle.getBoolean("dismissOnSignout") || !bundle.getBoolean("hasSettingAboutInfo"));
            }
        }
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_title_setting_about_86526;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.OTHER_ABOUT;
    }

    @Override
    public boolean isEnabled() {
        // Reads from the application instance, not the fragment, so this method does not depend on
        // the fragment being attached.
        return SettingAboutFragment.hasNotice(VideoBoxApplication.getNonNullInstance());
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }
}
