package com.belrozo.videobox.I420.helper

/**
 * Answers whether the local video is sent with its alpha mask.
 */
interface I420SenderHelper {
    fun isVideoAlphaMaskEnabled(): Boolean
}
