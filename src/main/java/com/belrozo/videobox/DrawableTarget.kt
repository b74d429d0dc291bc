/*
 * Glide target that passes each loaded Drawable to the given callback and ignores both the
 * transition and the placeholder.
 */
package com.belrozo.videobox

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.transition.Transition as a36
import com.bumptech.glide.request.target.CustomTarget as oy0

class DrawableTarget(private val callback: (Drawable) -> Unit) : oy0<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: a36<in Drawable>?) {
        deliverDrawable(resource, transition)
    }

    /**
     * Clears are ignored, so the callback gets no notice when Glide clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // no op
    }

    fun deliverDrawable(drawable: Drawable, transition: a36<in Drawable>?) {
        callback(drawable)
    }
}
