/*
 * Hosts the annotation panel in present mode: it inflates the panel layout into itself, hands the
 * panel's annotationContainer to the proxy and forwards every layout pass. On detach it releases
 * the proxy and drops it, after which the layout forwarding does nothing.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy.PresentModeAnnotationProxy

import us.zoom.videomeetings.R

class PresentModeAnnotationView @JvmOverloads constructor(
    private var proxy: PresentModeAnnotationProxy?,
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        val annotationContainer = LayoutInflater.from(context).inflate(
            R.layout.present_mode_annotation_panel_layout,
            this, true
        ).findViewById<FrameLayout>(R.id.annotationContainer)
        // With a null proxy the panel is still inflated but nothing is attached.
        proxy?.attach(annotationContainer, context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        proxy?.release()
        // Attaching happens only in init, so a view that is detached and then re-added stays
        // without a proxy.
        proxy = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        proxy?.onLayout(changed, left, top, right, bottom)
    }
}
