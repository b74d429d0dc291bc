/*
 * Decides how an events entry string reaches the conference app, either by a direct lobby join or
 * by the welcome screen. joinLobby hands a non-empty string to the conference app, using the OTP
 * guest-token join when the app accepts the string as such a token and the EIN join otherwise.
 * joinOrShowWelcome calls joinLobby only when the activity stack shows the app already past the
 * launcher, and otherwise opens the welcome screen carrying the same data. openLoginCustomized
 * sends web-signed-on users to the customized login screen and everyone else through
 * joinOrShowWelcome. All methods are static and share no state.
 */
package com.belrozo.videobox.zoomevents;

import android.app.Activity;
import android.content.Context;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.DialogUtil;
import com.belrozo.videobox.utils.AnimationUtils2;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.module.data.model.ZmWelcomeCustomizedModel;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZoomEventsHelper {
    private static final String TAG = "ZoomEventsHelper";

    public static void joinLobby(String otherInfo, boolean skipPrivacyDisclosure, String source) {
        // An empty or null string only logs an error: no waiting dialog is shown and no join is
        // attempted, but the forced finish below still runs.
        if (!StringUtils.isEmptyOrNull(otherInfo)) {
            DialogUtil.showWaitingDialog("zoom_events_hybrid_waiting_dialog");
            // The token check comes first, so any non-empty string the conference app rejects as
            // an OTP guest token is treated as an EIN.
            if (ZmPTApp.getInstance().getConfApp().isValidZEOtpGuestAccessToken(otherInfo)) {
                ZmPTApp.getInstance().getConfApp().zeJoinLobbyWithOtpGuestAccessToken(otherInfo, "", 0, true, skipPrivacyDisclosure, source);
            } else {
                ZmPTApp.getInstance().getConfApp().zeJoinLobbyWithEin(otherInfo, skipPrivacyDisclosure, source);
            }
        } else {
            LogHelper.error(TAG, "invalid otherInfo");
        }
        // Runs on every call, whether or not a join was started; the service lookup can yield
        // null, hence the check.
        IZmZappInternalPtService iZmZappInternalPtService = ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
        if (iZmZappInternalPtService != null) {
            iZmZappInternalPtService.makeZEForceFinished();
        }
    }

    public static void joinOrShowWelcome(Context context, String otherInfo, boolean skipPrivacyDisclosure, String source) {
        // Index 1 is the second in-process activity. For example, a stack of [A, LauncherActivity]
        // or a single activity opens the welcome screen, while [A, B] joins directly.
        if (ZMActivity.getInProcessActivityCountInStack() >= 2 && !(ZMActivity.getInProcessActivityInStackAt(1) instanceof LauncherActivity)) {
            joinLobby(otherInfo, skipPrivacyDisclosure, source);
        } else {
            ZmWelcomeCustomizedModel.EventsGuessData data = new ZmWelcomeCustomizedModel.EventsGuessData();
            data.setOtherInfo(otherInfo);
            data.setThirdParty(skipPrivacyDisclosure);
            data.setQrCodeSource(source);
            WelcomeActivity.show(context, false, true, data);
            // The transition can only be overridden on an Activity, so a non-activity context
            // keeps the default animation.
            if (context instanceof Activity) {
                AnimationUtils2.overrideTransition((Activity) context, 0, 0);
            }
        }
    }

    public static void openLoginCustomized(Context context, String redirectUrl) {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = null;
        if (signService != null) {
            loginApp = signService.getLoginApp();
        }
        // A missing sign service, missing login app or no web sign-on falls back to
        // joinOrShowWelcome, with redirectUrl used as the entry string, privacy disclosure skipped
        // and an empty source.
        if (loginApp != null && loginApp.isWebSignedOn()) {
            ZmLoginCustomiedModel.Builder ssoVerityModel = new ZmLoginCustomiedModel.Builder();
            ssoVerityModel.setRedirectUrl(redirectUrl);
            IMActivity.showForLoginCustomiedModel(context, ssoVerityModel.build());
        } else {
            joinOrShowWelcome(context, redirectUrl, true, "");
        }
    }

}
