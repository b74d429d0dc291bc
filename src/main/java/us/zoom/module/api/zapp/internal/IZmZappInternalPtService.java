package us.zoom.module.api.zapp.internal;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.module.data.model.ZmModuleModels;

/**
 * The apps module's internal service outside meetings, looked up through the service bridge.
 */
public interface IZmZappInternalPtService extends IZmZappInternalService {

    /** The JS request id and channel id of the push-to-talk request a page made last, or null. */
    @Nullable
    Pair<String, String> getCurrentJsReqIdAndChannelId();

    /**
     * Tells the push-to-talk page about a channel event (type 1: a talk state change), with its
     * time and the user it is about (empty when none).
     */
    void sendEventToWeb(int type, String channelId, int event, long timeMillis, String userId, String userName);

    /** Answers the page's push-to-talk request reqId for the channel: its result code and error tip. */
    void sendResultToWeb(String reqId, String channelId, String errorTip, int result);

    /**
     * A QR code for the web apps was scanned: its request URL (null when the scan already joined
     * an event, so only the listener's state is refreshed).
     */
    void notifyOnHybridScanQrCode(@Nullable String url);

    /** The events lobby the user is in now; null when none is open. */
    @Nullable
    ZmModuleModels.LobbyParams getCurrentLobbyParams();

    /** The events entrance page (the home screen's events tab), opened with the given arguments. */
    @NonNull
    Fragment getZoomEventFragment(@NonNull Bundle args);

    /** The workspaces portal page (the home screen's workspaces tab), opened with the given arguments. */
    @NonNull
    Fragment getWorkSpaceFragment(@NonNull Bundle params);

    /** Ends the events app's lobby page, as a join of the events lobby from outside it begins. */
    void makeZEForceFinished();
}
