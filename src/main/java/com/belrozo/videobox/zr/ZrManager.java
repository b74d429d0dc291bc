package com.belrozo.videobox.zr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.model.ZMPairButtonRes;

/**
 * Pairing with a meeting room: what the room pairing of this app may do.
 */
public class ZrManager {

    private static final ZrManager INSTANCE = new ZrManager();

    private final List<ZRMgrListener> listeners = new CopyOnWriteArrayList<>();
    private IZmZRService.ZRDetectState detectState = IZmZRService.ZRDetectState.Normal;
    /** The whiteboard last sent to the paired room: its doc, its name and whether it is open there. */
    private String wbDocId;
    private String wbDocName;
    private boolean wbOpenOnZr;

    private ZrManager() {
    }

    public static ZrManager getInstance() {
        return INSTANCE;
    }

    /** Pairing with a meeting room is on for the account. */
    public static boolean isZrFeatureEnabled() {
        return ZmPTApp.getInstance().getCommonApp().isZrFeatureEnabled();
    }

    /**
     * Room pairing goes on without asking for the microphone (the room is then found without its
     * ultrasound): the app does not declare the microphone permission, so it can't be asked for.
     */
    public boolean shouldSkipAudioPermission() {
        Context context = AppContextProvider.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        return false;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return true;
    }

    /** Where the detection of a nearby room stands now. */
    public IZmZRService.ZRDetectState getDetectState() {
        return detectState;
    }

    /** The room detection reached a new state: the listeners are told. */
    public void onDetectStateChanged(@NonNull IZmZRService.ZRDetectState state) {
        if (detectState == state) {
            return;
        }
        detectState = state;
        for (ZRMgrListener listener : listeners) {
            listener.onDetectZoomRoomStateChange();
        }
    }

    /**
     * The room service reported an event of the pairing (its JSON data): the listeners read the
     * room's state afresh.
     */
    public void onServiceHubActionEvent(@NonNull PTAppProtos.ServiceHubActionEvent event) {
        LogHelper.i("ZrManager", "onServiceHubActionEvent, data length:" + event.getJsonData().length());
        for (ZRMgrListener listener : listeners) {
            listener.onDetectZoomRoomStateChange();
        }
    }

    public void addListener(@NonNull ZRMgrListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull ZRMgrListener listener) {
        listeners.remove(listener);
    }

    /**
     * A room's QR code was scanned (type "3" or "11", as the scan action tells it): the code goes to
     * the room pairing, which parses it and asks the user to confirm.
     */
    public void handleQrCode(@NonNull String type, @NonNull String content) {
        ZMSpacesZRMgr.getInstance().scanQRCode(false, content, type);
    }

    /** A meeting room is paired now: the pairing names the room it is paired with. */
    public boolean isRoomPaired() {
        ZMPairButtonRes res = ZMSpacesZRMgr.getInstance().getPairButtonRes();
        return res != null && !StringUtils.isEmptyOrNull(res.getRoomName());
    }

    /** A whiteboard was opened on (or closed from) the paired room; the name may be null. */
    public void updateWhiteboardState(@Nullable String docId, @Nullable String docName, boolean openOnZr) {
        wbDocId = docId;
        wbDocName = docName;
        wbOpenOnZr = openOnZr;
    }
}
