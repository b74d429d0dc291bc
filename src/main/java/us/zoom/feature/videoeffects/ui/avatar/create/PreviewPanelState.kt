/*
 * Describes what the avatar-creation preview panel displays: visibility flags for the preview
 * modes, the error view and two buttons, plus a camera id, optional text resources and two
 * bitmaps. Every flag defaults to false, cameraId to an empty string and the remaining fields to
 * null. Because this is a data class, callers can use copy() to change single fields while the
 * rest carry over. Nothing here stops several preview flags from being true at once.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

import android.graphics.Bitmap

data class PreviewPanelState(
    public val showCameraPreview: Boolean = false,
    public val showPicturePreview: Boolean = false,
    public val showBuildingProgress: Boolean = false,
    public val showAvatarPreview: Boolean = false,
    public val showError: Boolean = false,
    public val showCloseBtn: Boolean = false,
    public val showSwitchCameraBtn: Boolean = false,
    public val cameraId: String = "",
    public val cameraBtnAxTextId: Int? = null,
    public val errorMessageId: Int? = null,
    public val imagePreviewBitmap: Bitmap? = null,
    public val avatarPreviewBitmap: Bitmap? = null,
) {
    /**
     * Logs under ZmCreateAvatarPreviewPanelState, and each Bitmap appears through Bitmap's own
     * toString rather than as pixel data.
     */
    override fun toString(): String {
        return "ZmCreateAvatarPreviewPanelState(showCameraPreview=" + showCameraPreview +
            ", showPicturePreview=" + showPicturePreview +
            ", showBuildingProgress=" + showBuildingProgress +
            ", showAvatarPreview=" + showAvatarPreview +
            ", showError=" + showError +
            ", showCloseBtn=" + showCloseBtn +
            ", showSwitchCameraBtn=" + showSwitchCameraBtn +
            ", cameraId=" + cameraId +
            ", cameraBtnAxTextId=" + cameraBtnAxTextId +
            ", errorMessageId=" + errorMessageId +
            ", imagePreviewBitmap=" + imagePreviewBitmap +
            ", avatarPreviewBitmap=" + avatarPreviewBitmap + ")"
    }
}
