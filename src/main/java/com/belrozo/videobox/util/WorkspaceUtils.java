package com.belrozo.videobox.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.ptapp.ZmCommonApp;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.BusinessUtils;

import java.util.TimeZone;

import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.internal.jni.helper.PTMSdkService;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.WebViewFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

/**
 * The arguments the home screen's web pages open with: the clips viewer, the events entrance and
 * the workspaces portal, each read from the signed-in account when the page is made.
 */
public final class WorkspaceUtils {

    private WorkspaceUtils() {
    }

    /** The account's workspace services (contact cards among them) can be used: a user is signed in. */
    public static boolean isAvailable() {
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getLoginApp().isWebSignedOn();
    }

    /** Before a page opens over a call push (a contact center call): the engine is up (its mainboard). */
    public static void prepare() {
        PTMSdkService.start();
    }

    /** The workspace the client is in (the last one opened or scanned); empty when none. */
    @NonNull
    public static String getWorkspaceId() {
        String ein = ZMSWorkspaceMgr.getInstance().getEin();
        return ein == null ? "" : ein;
    }

    /** The clips viewer's arguments: the account's clips page on the web domain, under the clips title. */
    @NonNull
    public static Bundle resolveWorkspace(@NonNull Context context) {
        Bundle args = new Bundle();
        args.putString(WebViewFragment.ARG_URL, DomainUtils.INSTANCE.getWebDomain(false) + "/clips");
        args.putString(WebViewFragment.ARG_TITLE, context.getString(R.string.zm_clips_453189));
        return args;
    }

    /**
     * The events entrance's arguments, as the settings page's events row sends them: the events
     * entry address, the web token, the app version, the device kind, time zone and language.
     */
    @NonNull
    public static Bundle getZoomEventFragmentArg() {
        ZmCommonApp commonApp = ZmPTApp.getInstance().getCommonApp();
        Bundle args = new Bundle();
        args.putString("url", commonApp.getZEStaticEntryPointDomain());
        args.putString("zak", commonApp.getDigitalSignageZak());
        args.putString("version", AppVersionUtil.getVersionName());
        args.putString("device", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        args.putString("time_zone", TimeZone.getDefault().getID());
        args.putString("lang", LocaleUtils.getLocaleTag());
        return args;
    }

    /**
     * The workspaces portal's arguments, as a scanned workspace code opens it (WorkspacesAction),
     * without a scanned workspace.
     */
    @NonNull
    public static Bundle getWorkspaceParams() {
        Bundle args = new Bundle();
        args.putString("PROCESS", "PT");
        args.putString("appId", LoginAppIdProvider.getWorkspaceMobilePortalAppId());
        args.putBoolean("apps.enabled", BusinessUtils.isZappEnabled());
        args.putString("mobile.homeUrl", ZmPTApp.getInstance().getCommonApp().getWorkspacesMobileHomeUrl());
        args.putBoolean("workspace.enabled", BusinessUtils.isWorkspaceMobilePortalAvailable());
        return args;
    }
}
