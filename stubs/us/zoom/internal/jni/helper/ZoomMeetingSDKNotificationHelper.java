/*
 * Stand-in for the native client engine's notification service client (JNI; the engine and the
 * notification server, a sign-in bound push service, can't be had). It keeps the registration of
 * the signed-in user's device and of its offline push parameters, and answers a registration, a
 * key query and a meeting transfer on the main thread through the sink the SDK sets, as the server
 * would. Results are MobileRTCSDKError ordinals.
 */
package us.zoom.internal.jni.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;

import java.security.SecureRandom;

public class ZoomMeetingSDKNotificationHelper {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_WRONG_USAGE = 1;
    public static final int RESULT_INVALID_PARAMETER = 2;

    private static final ZoomMeetingSDKNotificationHelper instance = new ZoomMeetingSDKNotificationHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ISink sink;
    private String playerId;
    private String offlinePushToken;
    private String pubKey;

    public static ZoomMeetingSDKNotificationHelper getInstance() {
        return instance;
    }

    public void setSink(ISink sink) {
        this.sink = sink;
    }

    /** Registers the device for the signed-in user; the service reports itself started after. */
    public int register(String playerId) {
        if (!ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            return RESULT_WRONG_USAGE;
        }
        if (playerId == null || playerId.isEmpty()) {
            return RESULT_INVALID_PARAMETER;
        }
        this.playerId = playerId;
        mainHandler.post(() -> {
            if (sink != null && this.playerId != null) {
                sink.onServiceStarted(true);
            }
        });
        return RESULT_SUCCESS;
    }

    public int unregister() {
        if (playerId == null) {
            return RESULT_WRONG_USAGE;
        }
        playerId = null;
        offlinePushToken = null;
        mainHandler.post(() -> {
            if (sink != null) {
                sink.onServiceClosed();
            }
        });
        return RESULT_SUCCESS;
    }

    public boolean isRegistered() {
        return playerId != null;
    }

    public int registerOfflineNotification(String deviceToken, String type) {
        if (playerId == null) {
            return RESULT_WRONG_USAGE;
        }
        if (deviceToken == null || deviceToken.isEmpty() || type == null || type.isEmpty()) {
            return RESULT_INVALID_PARAMETER;
        }
        offlinePushToken = deviceToken;
        return RESULT_SUCCESS;
    }

    public int unRegisterOfflineNotification(String deviceToken) {
        if (offlinePushToken == null || !offlinePushToken.equals(deviceToken)) {
            return RESULT_WRONG_USAGE;
        }
        offlinePushToken = null;
        return RESULT_SUCCESS;
    }

    /** Asks for the key the offline pushes are encrypted to; it arrives through the sink. */
    public boolean queryOfflineNotificationPubKey() {
        if (playerId == null) {
            return false;
        }
        if (pubKey == null) {
            byte[] key = new byte[65];
            new SecureRandom().nextBytes(key);
            key[0] = 4;
            pubKey = Base64.encodeToString(key, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        String key = pubKey;
        mainHandler.post(() -> {
            if (sink != null) {
                sink.onPubKeyReceived(key);
            }
        });
        return true;
    }

    /**
     * Moves a meeting of the user to this device, or joins beside it as a companion. The user has
     * no other device in a meeting here, so the server answers that the transfer failed.
     */
    public int transferMeeting(String identity, boolean companion) {
        if (playerId == null) {
            return RESULT_WRONG_USAGE;
        }
        if (identity == null || identity.isEmpty()) {
            return RESULT_INVALID_PARAMETER;
        }
        mainHandler.post(() -> {
            if (sink != null) {
                sink.onTransferMeetingResult(false);
            }
        });
        return RESULT_SUCCESS;
    }

    /**
     * Opens a meeting invitation carried by an offline push. The pushes are encrypted to the key
     * above by the notification server, which can't be had, so no push reaching this device holds
     * an invitation: there is none to open.
     */
    public NativeMeetingSDKInvitationInfo parseInvitation(String message) {
        return null;
    }

    /**
     * Answers an invitation opened by parseInvitation: accept, decline, or let it time out. Only
     * an opened invitation has a handle, so any other handle is a wrong usage.
     */
    public int respondToInvitation(long nativeHandle, String screenName, boolean accept, boolean timeout) {
        return RESULT_WRONG_USAGE;
    }

    public interface ISink {
        void onServiceStarted(boolean success);

        void onServiceClosed();

        void onPubKeyReceived(String pubKey);

        void onTransferMeetingResult(boolean success);
    }
}
