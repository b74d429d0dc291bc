/*
 * Floating window that hosts a shared web view inside its card view. showWindow attaches that web
 * view through FloatViewWebViewManger, and hideWindow detaches it, each after the base class does
 * its work. updateLayoutParams replaces the window's children with the binding root, which is
 * inflated once per instance, and sizes it.
 */
package us.zoom.clinical.notes.floatview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import kotlin.math.min
import unnamed.AbsFloatingWindow
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmClinicalNotesFloatingWindowBinding

/**
 * 浮窗视图
 */
internal class FloatingActionView(val ctx: Context) : AbsFloatingWindow(ctx) {

    companion object {
        private const val TAG = "ZmFloatingActionView"
    }

    private val binding: ZmClinicalNotesFloatingWindowBinding =
        ZmClinicalNotesFloatingWindowBinding.inflate(LayoutInflater.from(ctx))

    override fun showWindow(callback: ((WindowManager.LayoutParams) -> Unit)?) {
        super.showWindow(callback)
        // Attached after the base window is shown, so the web view goes into a card view that is
        // already in a displayed window.
        FloatViewWebViewManger.INSTANCE.tryAddBigToParent(binding.cardview)
    }

    override fun hideWindow() {
        super.hideWindow()
        FloatViewWebViewManger.INSTANCE.tryRemoveBigFromParent()
    }

    override fun updateLayoutParams() {
        super.updateLayoutParams()
        // The binding root is reused on every update. Removing children first means it is never
        // added while it still has this parent, since addView throws for a child that already has
        // a parent.
        removeAllViews()
        addView(binding.root)
        // 调整布局
        (binding.root.layoutParams as ViewGroup.LayoutParams).let { lp ->
            lp.width = min(UiUtils.getScreenWidth(ctx), UiUtils.getScreenHeight(ctx))
            // Web view height plus its top and bottom margins. For example, 600 + 16 + 16 gives
            // 632 px.
            lp.height =
                getDimensionSize(ctx, R.dimen.float_webview_height) +
                    getDimensionSize(ctx, R.dimen.float_webview_margin_top) +
                    getDimensionSize(ctx, R.dimen.float_webview_margin_bottom)
            LogHelper.e(TAG, "updateLayoutParams width=${lp.width} height=${lp.height}")
            binding.root.layoutParams = lp
        }
    }

    /**
     * Moves are ignored here.
     */
    override fun onMove(x: Float, y: Float) {}

    private fun getDimensionSize(context: Context, id: Int): Int {
        // Reads from the ctx field, not the context parameter.
        return ctx.resources.getDimensionPixelSize(id)
    }

}
