package us.zoom.docs.ui.pt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.core.helper.LogHelper
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

/**
 * Docs PT screen that hides the title bar and uses a close arrow at top instead. Each view
 * reference may be null; null views are skipped.
 */
public final class ZoomDocsPtUI : ZoomDocsUniteUI, View.OnClickListener {

    private var closeArrowView: View? = null

    /**
     * TITLE_WITH_BACK shows only the title bar. ONLY_BACK shows only the arrow, and the error
     * title follows the error view. NONE hides all three.
     */
    public override fun applyTitleMode(mode: ZoomDocsUniteUI.DocsDefaultTitleUI) {
        when (mode) {
            ZoomDocsUniteUI.DocsDefaultTitleUI.TITLE_WITH_BACK -> {
                this.titleBar?.visibility = View.VISIBLE
                val v0 = this.closeArrowView
                if (v0 != null) {
                    v0.visibility = View.GONE
                }
                val v1 = this.titleView
                if (v1 != null) {
                    v1.visibility = View.GONE
                }
            }
            ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK -> {
                this.titleBar?.visibility = View.GONE
                val v0 = this.closeArrowView
                if (v0 != null) {
                    v0.visibility = View.VISIBLE
                }
                val v1 = this.titleView
                if (v1 != null) {
                    // The title is only shown while the error page is visible.
                    val v2 = this.errorView
                    v1.visibility = if (v2 != null && v2.isShown) View.VISIBLE else View.GONE
                }
            }
            ZoomDocsUniteUI.DocsDefaultTitleUI.NONE -> {
                this.titleBar?.visibility = View.GONE
                val v0 = this.closeArrowView
                if (v0 != null) {
                    v0.visibility = View.GONE
                }
                val v1 = this.titleView
                if (v1 != null) {
                    v1.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    /**
     * INVISIBLE rather than GONE, so the arrow keeps its layout space while hidden.
     */
    public override fun setCloseVisible(visible: Boolean) {
        val v0 = this.closeArrowView
        if (v0 != null) {
            v0.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    public override fun setRefreshVisible(visible: Boolean) {
        val v0 = this.closeArrowView
        if (v0 != null) {
            v0.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * The superclass handles its own ids first; only the close arrow dismisses here.
     */
    public override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            if (v.id == R.id.zm_docs_btn_close_arrow) {
                this.dismiss()
            }
        }
    }

    public override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass must return a view here, or this throws.
        val v0 = super.createView(inflater, container, savedInstanceState)!!
        val v1 = v0.findViewById<View?>(R.id.zm_docs_btn_close_arrow)
        this.closeArrowView = v1
        if (v1 != null) {
            v1.setOnClickListener(this)
        }
        // Keeps the close arrow below the status bar.
        ViewUtils.setOnApplyInsets(v0) { view, insets, padding ->
            val closeArrow = this.closeArrowView
            if (closeArrow != null) {
                val layoutParams = closeArrow.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    val activity = this.fragment.activity
                    if (activity != null) {
                        // Pushes the arrow down by the largest inset of the activity's decor view.
                        // With no activity, the old margin stays but the params are still
                        // reassigned.
                        params.topMargin = WindowInsetsUtils.maxInsetHeight(activity.window.decorView)
                    }
                    closeArrow.layoutParams = params
                } else {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                }
            }
        }
        // The title is handed to the error view before the first applyTitleMode, so the error
        // page's refresh button can hide it later.
        val v2 = v0.findViewById<TextView?>(R.id.zm_docs_error_title)
        this.titleView = v2
        val v3 = this.errorView
        if (v3 != null) {
            v3.bindTitleView = v2
        }
        this.applyTitleMode(ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK)
        this.applyStatusBarStyle(false)
        return v0
    }

    public override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam?, onClickListener: Runnable?) {
        super.showErrorPage(param, onClickListener)
        LogHelper.info(
            "ZoomDocsUniteUI",
            "ZoomDocsPtUI showErrorPage",
        )
        // Applied again after the error page is shown, so ONLY_BACK re-reads the error view's
        // visibility and can show the title.
        applyTitleMode(ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK)
    }
@JvmOverloads
public constructor(hostFragment: Fragment) : super(hostFragment)
}
