/*
 * Feeds the profile header at the top of settings: avatar, display name, subtitle, icons and
 * labels that depend on how the user signed in, plus actions that open the profile page and show a
 * QR code. Methods that need the login app get it from the sign service on every call rather than
 * caching it, so the header reflects the sign-in state at the moment it is drawn. Three kinds of
 * account steer the branches: common-area logins, logins with a user email, and isDodUser or
 * isGovUser logins. The last kind loses the QR code and gets its own icon and label.
 */
package com.belrozo.videobox.fragment.settings.menus.header;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.settings.ProfileDataHelper;
import com.belrozo.videobox.fragment.settings.HeaderSettingMenu;
import com.belrozo.videobox.fragment.settings.ZmSettingEnums;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.WorkspaceUtils;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.view.AvatarView;

import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation2.model.MyProfileParam;
import us.zoom.zimmsg.navigation2.request.MyProfileRequest;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.core.NavManager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.server.CloudPBX;

public final class ProfileHeaderMenu implements HeaderSettingMenu {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public AvatarView.ParamsBuilder getAvatarInfo() {
        final PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        String pictureUrl = null;
        if (profile != null) {
            pictureUrl = profile.getAvatar();
        }
        LogHelper.logFormat("ZmSettingFragment", "updateAvatar, avatar=%s", pictureUrl);
        return new AvatarView.ParamsBuilder(0, true)
                .setName(ZmPTApp.getInstance().getUserApp().getUserName(), ProfileDataHelper.INSTANCE.getUserId())
                .setPath(pictureUrl);
    }

    @Override
    public String getDisplayName(Context context) {
        // An empty or null user name becomes the localized "not set" label. Without a context, the
        // raw empty or null name is returned as is.
        String displayName = ZmPTApp.getInstance().getUserApp().getUserName();
        if (StringUtils.isEmptyOrNull(displayName) && context != null) {
            displayName = context.getString(
                    us.zoom.videomeetings.R.string.zm_mm_lbl_not_set);
        }
        return displayName;
    }

    @Override
    public String getSubtitle(Context context) {
        final String tag = "MyProfileMenuItem";
        int appId = ProfileDataHelper.INSTANCE.getLoginType();
        // Branch order matters here: a common-area login never falls back to the email, even when
        // it has no extension, so in that case it ends with null.
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isCommonArea()) {
            LogHelper.log(tag, "isCommonAreaType = true");
            // The extension text needs a phone extension, a CloudPBX object and a context. If any
            // of them is missing, the common-area branch drops through and returns null.
            final boolean hasCommonAreaPhoneExt = CmmSIPCallManager.getInstance().hasCommonAreaExtension();
            if (hasCommonAreaPhoneExt) {
                CloudPBX pbx = PhoneServerUtil.getCloudPBX();
                if (pbx != null && context != null) {
                    return context.getString(
                            us.zoom.videomeetings.R.string.zm_common_area_ext_number_556066,
                            pbx.getExtensionNumber());
                }
            }
        } else if (LoginAppIdProvider.hasUserEmail(appId)) {
            LogHelper.log(tag, "isNormalTypeLogin = true");
            return LoginAppIdProvider.getUserEmail(appId);
        }
        LogHelper.log(tag, "getEmail = null");
        return null;
    }

    @Override
    public int getProfileIconRes() {
        // Mirrors the branches of getSubtitle. A common-area user with an extension and a CloudPBX
        // gets 0. An email-based login gets its login-type icon. Everything else, including a
        // common-area user without an extension, gets the default settings drawable.
        final int appId = ProfileDataHelper.INSTANCE.getLoginType();
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isCommonArea()) {
            if (CmmSIPCallManager.getInstance().hasCommonAreaExtension() && PhoneServerUtil.getCloudPBX() != null) {
                return 0;
            }
        } else if (LoginAppIdProvider.hasUserEmail(appId)) {
            return ProfileDataHelper.INSTANCE.getLoginTypeIcon();
        }
        return us.zoom.videomeetings.R.drawable.zm_ic_setting_zoom;
    }

    @Override
    public boolean isVisible(Fragment fragment) {
        // The row hides only when a login app exists, is not web-signed-on, and the fragment
        // either has no arguments or has hasSettingAboutInfo true with dismissOnSignout false. A
        // missing service or login app keeps the row visible. For example, arguments
        // {dismissOnSignout=false, hasSettingAboutInfo=true} hide it, while setting
        // dismissOnSignout=true shows it again. Missing keys read as false.
        final IZmSignService signService = (IZmSignService) ListUtils.findService(fragment, IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                !loginApp.isWebSignedOn()) {
            final Bundle arguments = fragment.getArguments();
            if (arguments == null ||
                    (!arguments.getBoolean("dismissOnSignout") &&
                            arguments.getBoolean("hasSettingAboutInfo"))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasAccountSettings() {
        // True in the same cases where getSubtitle has a value to show, given a context. That
        // means a common-area login with an extension and a CloudPBX, or any other login type that
        // has a user email.
        final int appId = ProfileDataHelper.INSTANCE.getLoginType();
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isCommonArea()) {
            return CmmSIPCallManager.getInstance().hasCommonAreaExtension() && PhoneServerUtil.getCloudPBX() != null;
        } else {
            return LoginAppIdProvider.hasUserEmail(appId);
        }
    }

    @Override
    public ZmSettingEnums.SettingSection getSection() {
        return ZmSettingEnums.SettingSection.SECTION_HEADER;
    }

    @Override
    public ZmSettingEnums.MenuName getMenuName() {
        return ZmSettingEnums.MenuName.HEADER_PROFILE;
    }

    @Override
    public int getAccountIconRes() {
        // isDodUser is tested before isGovUser, so a login flagged as both shows the Dod icon. A
        // result of 0 means neither flag applies.
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isDodUser()) {
            return us.zoom.videomeetings.R.drawable.profile_dod_icon;
        }
        final IZmSignService signService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp2;
        if (signService2 != null &&
                (loginApp2 = signService2.getLoginApp()) != null &&
                loginApp2.isGovUser()) {
            return us.zoom.videomeetings.R.drawable.profile_gov_icon;
        }
        return 0;
    }

    @Override
    public boolean shouldShowHint() {
        // The hint appears only while the stored time is 0 or below, which is also the value when
        // the key was never written, and while the user profile has neither a name nor an avatar.
        final long t = PreferenceUtil.readLongValue(
                "last_show_set_profile_time", 0L);
        if (t > 0L) {
            return false;
        }
        return !hasUserProfile();
    }

    @Override
    public void openPage(Fragment fragment) {
        // Nothing happens outside a ZMActivity, or when NavManager has no MyProfileRequest
        // registered. The host is built from the same activity that the check just passed.
        final FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity) {
            final MyProfileRequest request =
                    NavManager.getRequest(MyProfileRequest.class);
            if (request != null) {
                final Bundle result = (Bundle) request.setParam(
                        new MyProfileParam(
                                new NullKey().setHost(
                                        Host.buildActivityHost((ZMActivity) fragment.getActivity()))
                        )
                ).navigate(null);
            }
        }
    }

    @Override
    public boolean isContactRequestEnabled() {
        // The "meta" vendor never gets contact requests. Otherwise the messenger must exist and
        // have contact requests via QR code turned on.
        if (VendorUtils.isMetaVendor()) {
            return false;
        }
        final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isEnableContactRequestViaQrCode();
    }

    @Override
    public void showQrCode(Fragment fragment) {
        // The QR sheet is added to this fragment's child fragment manager, which ties it to the
        // fragment's lifecycle. The value 1010 is passed through as the request code.
        if (!(fragment.getActivity() instanceof ZMActivity)) {
            return;
        }
        MyQrCodeBottomSheetFragment
                .showWithRequestCode(fragment.getChildFragmentManager(), 1010);
    }

    @Override
    public boolean isQrCodeAllowed() {
        // A QR code needs chat to be usable, the workspace to be available, and a login that is
        // flagged neither isDodUser nor isGovUser. A missing service or login app counts as
        // neither flag being set.
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);

        boolean isDodUser = false;
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isDodUser()) {
            isDodUser = true;
        }

        boolean isGovUser = false;
        final IZmSignService signService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp2;
        if (signService2 != null &&
                (loginApp2 = signService2.getLoginApp()) != null &&
                loginApp2.isGovUser()) {
            isGovUser = true;
        }

        return MessengerModule.getInstance().canUseChat()
                && WorkspaceUtils.isAvailable()
                && !isDodUser && !isGovUser;
    }

    @Override
    public String getAccountTypeLabel(Context context) {
        // A null context, or a login with neither flag, yields the empty string rather than null.
        // The Dod label wins when both flags are set.
        if (context != null) {
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            LoginApp loginApp;
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isDodUser()) {
                return context.getString(
                        us.zoom.videomeetings.R.string.zm_profile_dod_user_801244);
            }

            IZmSignService signService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
            LoginApp loginApp2;
            if (signService2 != null &&
                    (loginApp2 = signService2.getLoginApp()) != null &&
                    loginApp2.isGovUser()) {
                return context.getString(
                        us.zoom.videomeetings.R.string.zm_profile_gov_user_801244);
            }
        }
        return "";
    }

    @Override
    public int getUserType() {
        // Returns a string resource id, or 0 when no label applies: when the user is not
        // web-signed-on, or for a common-area, isDodUser or isGovUser login. On-prem is checked
        // only for licensed users, and licensed is tested before the no-meeting-license case. For
        // example, a web-signed-on licensed on-prem user gets the on-prem label. The same user
        // without the licensed flag but with no meeting license gets the collaboration label, and
        // with neither flag gets the basic label.
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isWebSignedOn()) {
            signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isCommonArea()) {
                return 0;
            }

            signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isDodUser()) {
                return 0;
            }

            signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isGovUser()) {
                return 0;
            }

            signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isLicensedUser()) {
                signService = ServiceBridge.getInstance().getService(IZmSignService.class);
                if (signService != null &&
                        (loginApp = signService.getLoginApp()) != null &&
                        loginApp.isOnPremUser()) {
                    return us.zoom.videomeetings.R.string.zm_lbl_profile_user_type_onprem_up_122473;
                }
                return us.zoom.videomeetings.R.string.zm_lbl_profile_user_type_licensed_up_122473;
            }

            signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null &&
                    (loginApp = signService.getLoginApp()) != null &&
                    loginApp.isNoMeetingLicenseUser()) {
                return us.zoom.videomeetings.R.string.zm_lbl_profile_user_type_collaboration_663204;
            }

            return us.zoom.videomeetings.R.string.zm_lbl_profile_user_type_basic_up_122473;
        }
        return 0;
    }

    @Override
    public boolean isGovOrDodUser() {
        // Both flags are read before they are combined, so the result is true when either
        // isDodUser or isGovUser holds.
        final IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        boolean isDodUser = false;
        if (signService != null &&
                (loginApp = signService.getLoginApp()) != null &&
                loginApp.isDodUser()) {
            isDodUser = true;
        }
        final IZmSignService signService2 = ServiceBridge.getInstance().getService(IZmSignService.class);
        return (signService2 != null &&
                (loginApp = signService2.getLoginApp()) != null &&
                loginApp.isGovUser()) || isDodUser;
    }

    @Override
    public int getViewType() {
        return ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_OPTION_PROFILE.ordinal();
    }

    /**
     * A profile counts as set up when either the user name or the avatar is non-empty. Having no
     * current profile counts as not set up, which lets shouldShowHint show its hint.
     */
    private boolean hasUserProfile() {
        final PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile != null &&
                (!StringUtils.isEmptyOrNull(profile.getUserName()) || !StringUtils.isEmptyOrNull(profile.getAvatar()));
    }
}
