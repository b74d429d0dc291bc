package com.belrozo.videobox.I420.helper

import com.belrozo.videobox.I420.datasource.I420StatusDataSource

/**
 * The alpha mask is on while the Gallery Plus wallpaper is on and this user sends video: only
 * then is the person cut out of the video and shown over the wallpaper.
 */
class I420SenderHelperDelegate(private val mStatusDataSource: I420StatusDataSource) : I420SenderHelper {
    override fun isVideoAlphaMaskEnabled(): Boolean {
        return mStatusDataSource.isGalleryPlusWallpaperEnabled() && mStatusDataSource.isSendingVideo()
    }
}
