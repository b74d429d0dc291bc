package com.belrozo.videobox.conference.ui.share.view

import android.view.View

/**
 * Follows the share container's size: when it changes, the annotation handler is told whether the
 * container is now landscape, so its toolbar is laid out again.
 */
class LayoutChangeListener(
    private val delegate: ShareOutAnnotationDelegate
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val width = right - left
        val height = bottom - top
        // A layout pass that keeps the size changes nothing.
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) {
            return
        }
        delegate.annotateHandler.onLayoutChanged(width > height)
    }
}
