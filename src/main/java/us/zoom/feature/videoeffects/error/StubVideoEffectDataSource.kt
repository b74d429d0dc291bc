/*
 * Implements VideoEffectsDataSource with no state. Every feature, keep-setting and show-setting
 * query answers false, counts and status codes are NONE (0), camera IDs are empty strings and the
 * captured picture is null. Setters and camera switches have empty bodies, so a value passed to a
 * setter such as setKeepVFInAllInstance is never read back by its getter. Results never depend on
 * arguments or call order.
 */
package us.zoom.feature.videoeffects.error

import android.graphics.Bitmap
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource

internal class StubVideoEffectDataSource : VideoEffectsDataSource {
    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeVEDataSource"
    }

    /**
     * Neither the id nor the reload flag is used. No camera changes, and getUserSelectedCamera
     * keeps returning an empty string.
     */
    override fun switchToCam(id: String, reload: Boolean) {
    }

    override fun switchToNextCam(reload: Boolean) {
    }

    override fun getUserSelectedCamera(): String {
        return ""
    }

    override fun getNextCameraId(): String {
        return ""
    }

    /**
     * NONE is 0, so callers see no cameras at all.
     */
    override fun getNumberOfCameras(): Int {
        return NONE
    }

    override fun isVFEnabled(): Boolean {
        return false
    }

    override fun isVBEnabled(): Boolean {
        return false
    }

    override fun isEBEnabled(): Boolean {
        return false
    }

    override fun isSEEnabled(): Boolean {
        return false
    }

    /**
     * The flag is discarded, so isKeepVFInAllInstance stays false even right after
     * setKeepVFInAllInstance(true).
     */
    override fun setKeepVFInAllInstance(keep: Boolean) {
    }

    override fun isKeepVFInAllInstance(): Boolean {
        return false
    }

    override fun isFacialBiometricEffectType(avatarType: Int): Boolean {
        return false
    }

    override fun setKeepVBInAllInstance(keep: Boolean) {
    }

    override fun isKeepVBInAllInstance(): Boolean {
        return false
    }

    override fun isForceEnableVB(): Boolean {
        return false
    }

    override fun enableFaceAttributeMonitor(enable: Boolean, appType: String) {
    }

    override fun setKeepSEInAllInstance(keep: Boolean) {
    }

    override fun isKeepSEInAllInstance(): Boolean {
        return false
    }

    override fun isLipsyncEnabled(): Boolean {
        return false
    }

    override fun isAnimalAvatarEnabled(): Boolean {
        return false
    }

    override fun setKeepAvatarInAllInstance(enable: Boolean) {
    }

    override fun isKeepAvatarInAllInstance(): Boolean {
        return false
    }

    override fun isCustom3DAvatarEnabled(): Boolean {
        return false
    }

    override fun isAvatarEnabled(): Boolean {
        return false
    }

    override fun isEnableGenerateAvatarFromPicture(): Boolean {
        return false
    }

    override fun showKeepAvatarSetting(): Boolean {
        return false
    }

    override fun showKeepVFSetting(): Boolean {
        return false
    }

    override fun showKeepVBSetting(): Boolean {
        return false
    }

    override fun showKeepSESetting(): Boolean {
        return false
    }

    override fun isVideoVirtualBkgndLocked(): Boolean {
        return false
    }

    override fun shouldCleanVBOnLaunch(): Boolean {
        return false
    }

    override fun needPromptBiometricDisclaimer(): Boolean {
        return false
    }

    /**
     * Agreement is not stored, and needPromptBiometricDisclaimer keeps returning false either way.
     */
    override fun setBiometricDisclaimer(agree: Boolean) {
    }

    override fun shouldBlockConsentDialog(): Boolean {
        return false
    }

    override fun showMirrorSetting(): Boolean {
        return false
    }

    override fun getMirrorEffectStatus(): Pair<Boolean, Boolean> {
        return false to false
    }

    override fun isAllowUserAddVBItems(): Boolean {
        return false
    }

    /**
     * The body is empty, so getMirrorEffectStatus still returns (false, false) after
     * setMirrorEffect(true).
     */
    override fun setMirrorEffect(mirror: Boolean) {
    }

    override fun showMirrorEffectOption(): Boolean {
        return false
    }

    override fun refreshMirrorEffectForRender(mirrorMode: Long, bForceRefresh: Int) {
    }

    /**
     * The status code returned is NONE, which is 0.
     */
    override fun checkSendOrStopLipsyncAvatar(): Int {
        return NONE
    }

    /**
     * The frame render handle is ignored and the result is always null, so callers must handle a
     * missing picture.
     */
    override fun capturePictureInVideoPreview(hFrameRender: Long): Bitmap? {
        return null
    }

    override fun canAddVBImageVideo(): Boolean {
        return false
    }

    override fun canRemoveVBImageVideo(): Boolean {
        return false
    }

}
