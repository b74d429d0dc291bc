package us.zoom.module.api.zr;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

/**
 * The room-pairing service, found through the service bridge: it pairs this device with a room by
 * QR code and shows the room's pairing, whiteboard and join events in the main app.
 */
public interface IZmZRService extends IZmService {

    /** Where the detection of a nearby room stands: none found (Normal) or a room detected. */
    enum ZRDetectState {
        Normal,
        Detected
    }

    /** Receives the room-detection events of the paired room. */
    interface DetectZoomRoomListener {
        void onZoomRoomDetected();

        void onMyDeviceListUpdate();

        void onZoomRoomIdle();

        void onZoomRoomEvent();
    }

    /** Told where the user chose to open an app: 1 on this device, 0 on the paired room. */
    interface OnItemSelectedListener {
        void onItemSelected(int which);
    }

    void removeDetectZoomRoomListener(@NonNull DetectZoomRoomListener listener);

    /** Starts the QR code scan; false when it could not be started. */
    boolean scanQRCode(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @Nullable ActivityResultLauncher<Intent> launcher);

    void handleScanResult(@NonNull Fragment fragment, int resultCode, @Nullable Intent data);

    boolean isAppInBackground();

    @Nullable
    Activity getStableFrontActivity();

    void onLogout();

    void onScanQRCode();

    void onUpdateRoomInfo(@Nullable byte[] roomInfo);

    void onPairForbidden(int entranceType);

    void onPairStatusChanged(int status);

    void onUnpair(@Nullable String unpairInfo);

    void onShowWaitingPairingUI(boolean show, int pairType);

    void finishActivityAfterPair();

    void onSaveWBResult(@Nullable String title, @Nullable String message);

    void onSaveWBConsent(@Nullable String roomName, @Nullable String docId);

    void onShowInputMeetingPasswordUI(boolean isRetry);

    void onOpenZoomAppsFailed(@Nullable String appId, @Nullable String appName, boolean inMeeting, int errorCode);

    void onShowStayConnectAlert(@Nullable String text);

    void onShowLocalAssetsUI(boolean show, @Nullable String assetsInfo, int page);

    void onZMCNotSupportAICRecordMeeting();

    void notifyConfShowZRJoinMeetingError(@Nullable String title, @Nullable String stringResOrKey, int formatParam, boolean hasFormatParam);
}
