/*
 * Keeps a list of registered animated view owners and pauses or resumes them together. It also
 * remembers the current playback state, so an owner registered later starts in that state.
 * pauseAnimations and resumeAnimations go through forEachAnimation, which calls each owner's pause
 * or resume, then stops or starts its drawable if that drawable is Animatable, then writes the new
 * state back to the owner. clear drops every owner but leaves the state as it is.
 */
package us.zoom.zmsg.view.mm.animation

import android.graphics.drawable.Animatable
import us.zoom.core.helper.LogHelper

class GIFRecyclerViewController : AnimationViewRegistry {

    companion object {
        private const val TAG = "GifRecyclerViewPause"
    }

    // 0 = playing, 1 = paused
    private var playbackState = 0

    private val animationViews: MutableList<AnimatedViewOwner> =
            ArrayList()

    /**
     * Each owner is handled in a fixed order: the before hook, then the drawable action (only for
     * an Animatable drawable), then the after hook.
     */
    private fun forEachAnimation(
        onAnimation: (Animatable?) -> Unit,
        before: (AnimatedViewOwner) -> Unit,
        after: (AnimatedViewOwner) -> Unit
    ) {
        for (viewOwner in animationViews) {
            before(viewOwner)

            if (viewOwner.drawable is Animatable) {
                onAnimation.invoke(viewOwner.drawable as? Animatable)
            }
            // Maintain state of view instance, using views as registered listeners
            after(viewOwner)
        }
    }

    override fun addAnimationViewListener(listener: AnimationTarget) {
        // A target that is not an AnimatedViewOwner throws ClassCastException here. An owner that
        // is already registered is skipped and keeps its current state.
        val viewOwner = listener as AnimatedViewOwner
        if (!animationViews.contains(viewOwner)) {
            animationViews.add(listener)
            viewOwner.state = playbackState
        }
    }

    fun pauseAnimations() {
        LogHelper.e(TAG, "[pause] pause animation playback.")
        playbackState = 1
        forEachAnimation({
            it?.stop()
        }, {
            it.pause()
        }, {
            it.state = playbackState
        })
    }

    fun resumeAnimations() {
        LogHelper.e(TAG, "[resume] resume animation playback.")
        playbackState = 0
        forEachAnimation({
            it?.start()
        }, {
            it.resume()
        }, {
            it.state = playbackState
        })
    }

    override fun removeAnimationViewListener(listener: AnimationTarget) {
        animationViews.remove(listener)
    }

    fun clear() {
        animationViews.clear()
    }

}
