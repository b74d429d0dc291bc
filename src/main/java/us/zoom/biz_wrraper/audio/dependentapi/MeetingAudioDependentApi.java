package us.zoom.biz_wrraper.audio.dependentapi;

import android.content.Context;

/**
 * What the audio scene needs from the app: permission prompts, tips, toasts and dialogs, the car
 * connection, and the app's own audio state. The app registers it with
 * BizManager.setAudioDependentApi.
 */
public interface MeetingAudioDependentApi {
    void checkBluetoothPermission(Context context);

    void showHoldAudioTip(boolean isShow);

    void showAudioStoppedToast();

    boolean isAudioActive();

    void onAudioSourceTypeChanged(int audioType);

    /** The phone call-out to userName started: the app shows its calling dialog. */
    void showCallingMeDialog(String userName);

    void setCarAudioState(boolean isAudioMuted);

    void handleCarControl(int audioOption);

    void disablePhoneAudio();

    boolean isAudioEnabled();

    void disconnectAudio();

    void updateCarConnectState();

    void sendAudioData(int pcmSize, byte[] pcmData);

    void showToast(String text, int length);
}
