/*
 * Supplies the sign-in-as-guest row, visible only when the login app reports a common area
 * session. A click first stores the current profile's common area token in preferences, if that
 * token is non-empty. It then posts a DeferredFragmentRunnable to the main looper. signOut is the
 * public entry that logs out and then shows the login UI, and the token is always saved before
 * anything the posted runnable does.
 */
package com.belrozo.videobox.fragment.settings.menus.others;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.fragment.settings.SettingMenu;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.SessionHelper;

import unnamed.ListUtils;
import unnamed.DeferredFragmentRunnable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.videomeetings.R;

public final class GuestSignInMenuItem implements SettingMenu {
    public static final int SORT_ORDER = 0;

    @Override
    public void onClick(Fragment fragment) {
        String token = null;
        // The profile can be null, which leaves token null so nothing is saved. The getInstance
        // and getUserApp results are not null-checked.
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile != null) {
            token = profile.getCommonAreaToken();
        }
        // A null or empty token skips the save, so any previously stored value is left unchanged.
        if (!StringUtils.isEmptyOrNull(token)) {
            PreferenceUtil.saveStringValue("zm_common_area_token", token);
        }

        // Signs out on the main thread, see signOut(Fragment)
        final Handler handler = new Handler(Looper.getMainLooper());
        // Handler.post queues the work for a later turn of the main loop even when onClick already
        // runs on the main thread, so the click handling returns first.
        handler.post(new DeferredFragmentRunnable(fragment, (byte) 2));
    }

    @Override
    public int getIconRes() {
        return R.drawable.zm_icon_activation_code_login;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // A missing service or login app hides the row.
        IZmSignService zmSigService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (zmSigService != null) {
            LoginApp loginApp = zmSigService.getLoginApp();
            if (loginApp != null && loginApp.isCommonArea()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_OTHER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.OTHER_SIGN_IN_AS_GUEST;
    }

    @Override
    public int getTitleRes() {
        return R.string.zm_sign_in_as_guest_556066;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_MENU.ordinal();
    }

    /**
     * Logout is skipped when the service or login app is missing, but the login UI is shown in
     * every case.
     */
    private static final void doSignOut(Fragment fragment) {
        IZmSignService zmSigService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        if (zmSigService != null) {
            LoginApp loginApp = zmSigService.getLoginApp();
            if (loginApp != null) {
                loginApp.logout(1);
            }
        }
        // By the time deferred work runs the fragment may be detached, in which case getContext
        // returns null and that null is passed on unchanged.
        SessionHelper.showLoginUI(fragment.getContext(), false);
    }

    /**
     * Public wrapper that lets code outside this class reach the private doSignOut.
     */
    public static void signOut(Fragment fragment) {
        doSignOut(fragment);
    }
}
