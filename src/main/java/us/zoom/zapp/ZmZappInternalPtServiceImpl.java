package us.zoom.zapp;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmModuleModels;
import us.zoom.zapp.internal.app.pt.ZappPtApp;
import us.zoom.zapp.module.ZappModule;
import us.zoom.zapp.module.ZappPtModule;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

/**
 * The apps module's internal service outside meetings: the events and workspaces pages of the
 * home screen, and the events lobby and push-to-talk page that its apps (events, phone) keep.
 */
public class ZmZappInternalPtServiceImpl extends ZmAbsZappInternalServiceImpl implements IZmZappInternalPtService {

    @NonNull
    @Override
    public String getModuleName() {
        return ZappPtModule.MODULE_NAME;
    }

    @NonNull
    @Override
    protected ZappModule newModule(@NonNull ZmMainboardType mainboardType) {
        return new ZappPtModule(mainboardType);
    }

    /** The apps of this service's module; null until the module is made. */
    @Nullable
    private ZappPtApp getPtApp() {
        ZappModule module = getModule();
        return module instanceof ZappPtModule ? ((ZappPtModule) module).getZappApp() : null;
    }

    @Nullable
    @Override
    public Pair<String, String> getCurrentJsReqIdAndChannelId() {
        ZappPtApp app = getPtApp();
        return app == null ? null : app.getPhoneApp().getCurrentPttRequest();
    }

    @Override
    public void sendEventToWeb(int type, String channelId, int event, long timeMillis, String userId, String userName) {
        ZappPtApp app = getPtApp();
        if (app != null) {
            app.getPhoneApp().sendPttEvent(type, channelId, event, timeMillis, userId, userName);
        }
    }

    @Override
    public void sendResultToWeb(String reqId, String channelId, String errorTip, int result) {
        ZappPtApp app = getPtApp();
        if (app != null) {
            app.getPhoneApp().sendPttResult(reqId, channelId, errorTip, result);
        }
    }

    @Override
    public void notifyOnHybridScanQrCode(@Nullable String url) {
        ZappPtApp app = getPtApp();
        if (app != null) {
            app.getOnZoomApp().onHybridScanQrCode(url);
        }
    }

    /** The lobby the events app is in, by the address it was opened with; null when none. */
    @Nullable
    @Override
    public ZmModuleModels.LobbyParams getCurrentLobbyParams() {
        ZappPtApp app = getPtApp();
        String url = app == null ? null : app.getOnZoomApp().getCurrentLobbyUrl();
        return url == null ? null : new ZmModuleModels.LobbyParams(url);
    }

    @NonNull
    @Override
    public Fragment getZoomEventFragment(@NonNull Bundle args) {
        return ZMEventsEntryFragment.newInstance(args);
    }

    /** The workspaces portal opened as an app; it closes itself when the account has no portal. */
    @NonNull
    @Override
    public Fragment getWorkSpaceFragment(@NonNull Bundle params) {
        ZmWorkspaceFragment fragment = new ZmWorkspaceFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void makeZEForceFinished() {
        ZappPtApp app = getPtApp();
        if (app != null) {
            app.getOnZoomApp().makeZEForceFinished();
        }
    }
}
