/*
 * Holds an optional bitmap for the error view, null by default. toString logs it under the name
 * ZmCreateAvatarErrorState.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

import android.graphics.Bitmap

data class ErrorState(
    public val errorImageBitmap: Bitmap? = null,
) {
    override fun toString(): String {
        return "ZmCreateAvatarErrorState(errorImageBitmap=" + errorImageBitmap + ")"
    }
}
