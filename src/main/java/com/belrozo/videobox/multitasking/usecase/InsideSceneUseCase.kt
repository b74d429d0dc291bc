package com.belrozo.videobox.multitasking.usecase

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.videomeetings.R

/**
 * Handles UI Changes of each [InsideScene].
 */
class InsideSceneUseCase {
    /**
     * Holds at most one running animation. A new animation cancels the previous one before
     * starting.
     */
    private var layoutAnimator: AnimatorSet? = null

    /**
     * @param mainSceneFragment: The Fragment of the [PrincipleScene] in which this function is
     * called.
     * @return: The only child Fragment of [mainSceneFragment], or null when it is not added or
     * does not have exactly one child.
     */
    private fun getInsideSceneFragment(
        mainSceneFragment: Fragment?
    ): Fragment? {
        LogHelper.d(logTag, "getInsideSceneFragment() called, mainSceneFragment = $mainSceneFragment")

        // isAdded is checked first because childFragmentManager throws IllegalStateException on a
        // fragment that is not attached.
        return if (mainSceneFragment == null || !mainSceneFragment.isAdded) {
            null
        } else {
            mainSceneFragment.childFragmentManager.fragments
                .let { childFragmentList ->
                    if (childFragmentList.size != 1) {
                        null
                    } else {
                        childFragmentList[0]
                    }
                }
        }
    }

    /**
     * Sets the layout params of the given [View] to the given [Size].
     */
    private fun applyLayoutParams(view: View, size: Size) {
        LogHelper.d(logTag, "setLayoutParams() called, view = $view, size = $size")

        val layoutParams = view.layoutParams
        // When the view has no layout params yet, nothing is changed.
        layoutParams
            ?.apply {
                width = size.width
                height = size.height
            }
        // Reassigning the params is what triggers a relayout; mutating them in place alone does
        // not.
        view.layoutParams = layoutParams
    }

    /**
     * Invokes an animation which gradually changes the layout params of the given [View] to the given
     * [Size] over 400 ms.
     */
    private fun setLayoutParamsWithAnimation(view: View, size: Size) {
        LogHelper.d(
            logTag, "setLayoutParamsWithAnimation() called, view = $view, size = $size"
        )

        // Cancelled before reading the start size, so two animators never write the same params at
        // once. This also holds when the early return below is taken.
        cancelLayoutAnimation()

        // The start values are the measured size, which is 0 before the first layout pass.
        val startWidth = view.width
        val startHeight = view.height
        if (startWidth == size.width && startHeight == size.height) {
            // no changes, do not animate again.
            return
        }

        // Width and height animate independently. With DecelerateInterpolator at half the
        // duration, progress is 0.75: 1080 → 540 passes 675 at 200 ms.
        val animatorWidth = ValueAnimator.ofInt(startWidth, size.width).apply {
            addUpdateListener { onWidthUpdate(view, it) }
        }
        val animatorHeight = ValueAnimator.ofInt(startHeight, size.height).apply {
            addUpdateListener { onHeightUpdate(view, it) }
        }

        AnimatorSet().apply {
            playTogether(animatorWidth, animatorHeight)
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            start()

            // Stored so that cancelLayoutAnimation can stop it.
            layoutAnimator = this
        }
    }

    /**
     * Resizes the view of the inside scene of [currentSceneFragment] to [size], or restores its
     * initial layout when [size] is null.
     */
    fun resizeNormalImmersiveSceneLayout(currentSceneFragment: Fragment?, size: Size?) {
        LogHelper.d(
            logTag,
            "resizeNormalImmersiveSceneLayout() called, currentSceneFragment = ${currentSceneFragment?.tag}"
        )

        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        // The view is null when there is no single child fragment or its view has not been
        // created. The helpers below then report an error instead of throwing.
        val view = insideSceneFragment?.view
        if (size == null) {
            resizeMainUIToInitialLayout(view)
        } else {
            resizeMainUILayout(view, size)
        }
    }

    /**
     * Resizes the speaker video view by setting its layout params to [size], or restores its
     * initial layout when [size] is null.
     *
     * [getSpeakerVideoView, resizeMainUILayout, resizeMainUIToInitialLayout]
     */
    fun resizeSpeakerSceneLayout(currentSceneFragment: Fragment?, size: Size?) {
        LogHelper.d(
            logTag, "resizeSpeakerSceneLayout() called, currentSceneFragment = $currentSceneFragment, size = $size"
        )

        // Null when the inside fragment has no view with id videoView.
        val view = getSpeakerVideoView(currentSceneFragment)
        if (size == null) {
            resizeMainUIToInitialLayout(view)
        } else {
            resizeMainUILayout(view, size)
        }
    }

    private fun onHeightUpdate(view: View, animator: ValueAnimator) {
        updateHeight(view, animator)
    }

    private fun onWidthUpdate(view: View, animator: ValueAnimator) {
        updateWidth(view, animator)
    }

    /**
     * @return: The video view of the inside scene Fragment.
     *
     * Used in:
     * [resizeSpeakerSceneLayout]
     */
    private fun getSpeakerVideoView(currentSceneFragment: Fragment?): ZmActiveUserVideoView? {
        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        return insideSceneFragment?.view?.findViewById<ZmActiveUserVideoView>(
            R.id.videoView
        )
    }

    /**
     * Sets the [View]'s layout params to the given [Size].
     */
    private fun resizeMainUILayout(view: View?, size: Size) {
        LogHelper.d(logTag, "resizeMainUILayout() called, view = $view, size = $size")

        view?.apply {
            applyLayoutParams(this, size)
        } ?: run {
            // A missing view is reported and the resize is skipped; nothing is thrown.
            AppVersionUtil.reportError("resizeMainUILayout() called, view is null")
        }
    }

    private fun updateHeight(view: View, animator: ValueAnimator) {
        // Animators built with ofInt produce Int values, which is what this cast expects.
        val animatedValue = animator.animatedValue as Int
        view.layoutParams.apply {
            height = animatedValue
            // Reassigned so the view picks up the change; requestLayout forces a pass on every
            // frame.
            view.layoutParams = this
            view.requestLayout()
        }
    }

    private fun updateWidth(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        view.layoutParams.apply {
            width = animatedValue
            view.layoutParams = this
            view.requestLayout()
        }
    }

    /**
     * Sets the [View]'s layout params with width and height equal to [ViewGroup.LayoutParams.MATCH_PARENT].
     */
    private fun resetLayoutParams(view: View) {
        LogHelper.d(logTag, "setLayoutInitialParams() called, view = $view")

        val layoutParams = view.layoutParams
        layoutParams
            ?.apply {
                // MATCH_PARENT in both dimensions is what "initial layout" means throughout this
                // class.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        view.layoutParams = layoutParams
    }

    /**
     * Resizes the view of the inside scene of [currentSceneFragment] by setting its layout params to [size].
     *
     * [getInsideSceneFragment, resizeMainUILayout]
     */
    fun resizeSharePresentSceneLayout(currentSceneFragment: Fragment?, size: Size) {
        LogHelper.d(
            logTag,
            "resizeSharePresentSceneLayout() called, currentSceneFragment = $currentSceneFragment, size = $size"
        )

        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        val view = insideSceneFragment?.view
        resizeMainUILayout(view, size)
    }

    /**
     * Resizes the recycler view of [currentSceneFragment] by setting its layout params to [size].
     *
     * [resizeGalleryLayout]
     */
    fun resizeGalleryNormalSceneLayout(currentSceneFragment: Fragment?, size: Size) {
        LogHelper.d(
            logTag,
            "resizeGalleryNormalSceneLayout() called, currentSceneFragment = ${currentSceneFragment?.tag}"
        )

        // Unlike the other resizers, this one looks in the scene fragment's own view, not in an
        // inside child fragment.
        val view = currentSceneFragment?.view
        val recyclerView =
            view?.findViewById<RecyclerView>(R.id.recyclerView)
        resizeGalleryLayout(recyclerView, size)
    }

    /**
     * Sets the [View]'s layout params to the given [Size].
     */
    private fun resizeGalleryLayout(view: View?, size: Size) {
        LogHelper.d(logTag, "resizeGalleryLayout() called, view = $view, size = $size")

        view?.apply {
            applyLayoutParams(this, size)
        } ?: run {
            AppVersionUtil.reportError("resizeGalleryLayout() called, view is null")
        }
    }

    /**
     * Sets the [View]'s layout params with width and height equal to [ViewGroup.LayoutParams.MATCH_PARENT].
     */
    private fun resizeMainUIToInitialLayout(view: View?) {
        LogHelper.d(logTag, "resizeMainUIToInitialLayout() called, view = $view")

        view?.apply {
            resetLayoutParams(this)
        } ?: run {
            AppVersionUtil.reportError("resizeMainUIToInitialLayout() called, view is null")
        }
    }

    /**
     * Cancels any ongoing [layoutAnimator] and sets it to null.
     */
    fun cancelLayoutAnimation() {
        LogHelper.d(logTag, "cancelLayoutAnimation() called")

        layoutAnimator?.cancel()
        layoutAnimator = null
    }

    /**
     * Resizes the video view and the present viewer of the inside scene of [currentSceneFragment]
     * by setting their layout params to [size].
     *
     * [getInsideSceneFragment, resizeMainUILayout]
     */
    fun resizeShareViewerSceneLayout(currentSceneFragment: Fragment?, size: Size) {
        LogHelper.d(
            logTag,
            "resizeShareViewerSceneLayout() called, currentSceneFragment = $currentSceneFragment, size = $size"
        )

        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        val view = insideSceneFragment?.view
        // Both views get the same size. Each missing view is reported on its own, so one can be
        // resized while the other is not.
        resizeMainUILayout(
            view?.findViewById<ZmActiveUserVideoView>(
                R.id.videoView
            ), size
        )
        resizeMainUILayout(
            view?.findViewById<FrameLayout>(
                R.id.presentViewer
            ), size
        )
    }

    companion object {
        private const val logTag = "ZmInsideSceneUseCase"

        /**
         * Milliseconds.
         */
        private const val animationDuration = 400L
    }
}
