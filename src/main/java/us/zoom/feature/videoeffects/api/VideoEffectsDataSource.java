/*
 * Declares the host-side settings and device queries that video effects rely on: per-effect
 * enabled and locked flags, keep-across-instances settings, mirror effect state, biometric
 * disclaimer handling, camera enumeration and switching, and capturing a preview picture from a
 * render identified by a long.
 */
package us.zoom.feature.videoeffects.api;

import android.graphics.Bitmap;

import kotlin.Pair;

public interface VideoEffectsDataSource {
    boolean canAddVBImageVideo();

    boolean canRemoveVBImageVideo();

    Bitmap capturePictureInVideoPreview(long renderInfo);

    int checkSendOrStopLipsyncAvatar();

    void enableFaceAttributeMonitor(boolean enable, String cameraId);

    Pair<Boolean, Boolean> getMirrorEffectStatus();

    String getNextCameraId();

    int getNumberOfCameras();

    String getUserSelectedCamera();

    boolean isAllowUserAddVBItems();

    boolean isAnimalAvatarEnabled();

    boolean isAvatarEnabled();

    boolean isCustom3DAvatarEnabled();

    boolean isEBEnabled();

    boolean isEnableGenerateAvatarFromPicture();

    boolean isFacialBiometricEffectType(int type);

    boolean isForceEnableVB();

    boolean isKeepAvatarInAllInstance();

    boolean isKeepSEInAllInstance();

    boolean isKeepVBInAllInstance();

    boolean isKeepVFInAllInstance();

    boolean isLipsyncEnabled();

    boolean isSEEnabled();

    boolean isVBEnabled();

    boolean isVFEnabled();

    boolean isVideoVirtualBkgndLocked();

    boolean needPromptBiometricDisclaimer();

    void refreshMirrorEffectForRender(long renderInfo, int effectType);

    void setBiometricDisclaimer(boolean accepted);

    /**
     * Each setKeep method has an isKeep getter and a showKeep visibility flag for the same effect,
     * covering avatar, SE, VB and VF.
     */
    void setKeepAvatarInAllInstance(boolean keep);

    void setKeepSEInAllInstance(boolean keep);

    void setKeepVBInAllInstance(boolean keep);

    void setKeepVFInAllInstance(boolean keep);

    void setMirrorEffect(boolean enabled);

    boolean shouldBlockConsentDialog();

    boolean shouldCleanVBOnLaunch();

    boolean showKeepAvatarSetting();

    boolean showKeepSESetting();

    boolean showKeepVBSetting();

    boolean showKeepVFSetting();

    boolean showMirrorEffectOption();

    boolean showMirrorSetting();

    void switchToCam(String cameraId, boolean flag);

    void switchToNextCam(boolean flag);
}
