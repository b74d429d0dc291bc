package us.zoom.zapp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappStartArguments;
import us.zoom.zapp.data.ZappStartPageType;
import us.zoom.zapp.fragment.ZappLauncherFragment;
import us.zoom.zapp.helper.ZappLaunchHelper;
import us.zoom.zapp.module.ZappPtModule;

/**
 * The apps module's service outside meetings: the apps launcher page (the home screen's apps tab)
 * and the app invitations a chat message carries.
 */
public class ZmPTZappServiceImpl implements IZmPTZappService {

    private static final String KEY_START_ARGUMENTS = "ZAPP_START_ARGUMENTS";

    @NonNull
    @Override
    public String getModuleName() {
        return ZappPtModule.MODULE_NAME;
    }

    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return new ZappPtModule(type);
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
        // The main process's apps take no bridge messages; the meeting's service does.
    }

    /** The meeting's apps state concerns the meeting's service; outside meetings there is none to toggle. */
    @Override
    public void onToggleZappFeature(int zappEnableState) {
    }

    /** Opens the invited app's page at its home page. */
    @Override
    public void showAppInvitation(Activity activity, String appId, String extra, String displayName, String invitationId) {
        if (activity == null || appId == null) {
            return;
        }
        ZappLaunchHelper.openApp(activity, appId);
    }

    /** The launcher page's arguments: the main process's instance at its launcher page. */
    @Nullable
    @Override
    public Bundle getZappOpenLauncherArguments() {
        ZappStartArguments arguments = new ZappStartArguments(ZappAppInst.PT_INST,
                ZappStartPageType.LAUNCHER_PAGE, null, null, null, null, null, null);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_START_ARGUMENTS, arguments);
        return bundle;
    }

    /** The apps launcher page; asTab is true where the home screen's navigation bar hosts it as its apps tab. */
    @NonNull
    @Override
    public Fragment getZappFragment(boolean asTab) {
        ZappLauncherFragment fragment = new ZappLauncherFragment();
        fragment.setArguments(getZappOpenLauncherArguments());
        return fragment;
    }
}
