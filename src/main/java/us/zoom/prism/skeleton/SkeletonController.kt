/*
 * Shows a placeholder layout inside a container and pulses the fill color of every
 * ZMPrismSkeletonView found in it. show inflates the layout, registers this object as the view's
 * attach listener, builds the color animator and then adds the view. The animator starts on attach
 * and ends on detach, and hide removes the view and the listener. Colors are looked up when show
 * runs, so setColorRes affects only later calls to show.
 */
package us.zoom.prism.skeleton

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.view.forEach
import com.google.android.material.animation.ArgbEvaluatorCompat
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.log.PrismLog
import us.zoom.videomeetings.R

class SkeletonController(private val layoutResId: Int): View.OnAttachStateChangeListener {

    companion object {
        /**
         * Depth-first walk: skeleton views are collected, other view groups are searched through
         * their children, and any other view is ignored.
         */
        private fun MutableList<ZMPrismSkeletonView>.collectSkeletonViews(view: View) {
            when (view) {
                is ZMPrismSkeletonView -> {
                    add(view)
                }
                is ViewGroup -> view.forEach { withInLoopView ->
                    collectSkeletonViews(withInLoopView)
                }
            }
        }

        private fun updateColors(fillColor: Int, blendColor: Int, mutableListOf: MutableList<ZMPrismSkeletonView>, animator: ValueAnimator) {
            // Blends from fill to blend color by the animated fraction and sets the same color on
            // every collected view; for example, 0.5 gives the midpoint of each ARGB channel.
            val nextColor = ArgbEvaluatorCompat.getInstance().evaluate(animator.animatedFraction, fillColor, blendColor)
            mutableListOf.forEach { skeletonView -> skeletonView.setFillColor(nextColor) }
        }

        private const val TAG = "ZMPrismSkeleton"
    }

    private var parentGroup: ViewGroup? = null
    private var inflatedView: View? = null
    private var animator: Animator? = null
    private var isShowing = false

    private var fillColorRes: Int = R.color.fill_fill_subtle_neutral
    private var blendColorRes: Int = R.color.fill_fill_blend_transparent

    fun isShowing() = isShowing

    fun show(container: ViewGroup) {
        if(layoutResId == 0) {
            PrismLog.error(TAG, "The layout res should be set.")
            return
        }
        // A second show while showing is ignored, so only one layout is inflated per controller.
        if(isShowing) return
        parentGroup = container
        val context = container.context
        // attachToRoot is false, so the layout gets the container's layout params without being
        // added. It is added below once the listener is in place, so the attach callback fires and
        // starts the animator.
        val skeletonView = LayoutInflater.from(context).inflate(layoutResId, container,
                false)
        skeletonView.addOnAttachStateChangeListener(this)
        animator = createAnimator(skeletonView,
                DynamicThemeHelper.getInstance().getColor(context, fillColorRes),
                DynamicThemeHelper.getInstance().getColor(context, blendColorRes))
        container.addView(skeletonView)
        inflatedView = skeletonView
        isShowing = true
    }

    fun setColorRes(@ColorRes  fillColorRes: Int, @ColorRes  blendColorRes: Int) {
        this.fillColorRes = fillColorRes
        this.blendColorRes = blendColorRes
    }

    fun hide() {
        if(!isShowing) return
        // If either reference is null, nothing is removed and isShowing stays true.
        parentGroup?.let { parent ->
            inflatedView?.let {
                parent.removeView(it)
                it.removeOnAttachStateChangeListener(this)
                inflatedView = null
                parentGroup = null
                isShowing = false
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        animator?.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        animator?.end()
    }

    private fun createAnimator(skeletonView: View, fillColor: Int, blendColor: Int): Animator {
        // Views are collected once here, so skeleton views added to the layout later are not
        // recolored.
        val skeletonViewList = findSkeletonViews(skeletonView)
        return ValueAnimator().apply {
            // One second per pass, reversing forever, so going from fill to blend and back takes
            // two seconds.
            duration = 1000
            setFloatValues(0f, 1f)
            addUpdateListener { animation -> updateColors(fillColor, blendColor, skeletonViewList, animation) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    private fun findSkeletonViews(view: View): MutableList<ZMPrismSkeletonView> {
        val skeletonViews = mutableListOf<ZMPrismSkeletonView>()
        skeletonViews.collectSkeletonViews(view)
        return skeletonViews
    }
}
