/*
 * Adapts the unified docs screen to a layout that uses a floating close arrow in place of a title
 * bar. createView finds the arrow and the error title, binds the title to the error view and
 * starts in ONLY_BACK mode. An insets listener keeps the arrow's top margin in line with the
 * window insets. applyTitleMode chooses which of the title bar, arrow and title are visible.
 * showErrorPage re-applies ONLY_BACK so the title follows the error page.
 */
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

public final class ZoomDocsPtUI : ZoomDocsUniteUI, View.OnClickListener {

    private var closeArrowView: View? = null

    /**
     * Every branch sets all three views, so the result does not depend on the previous mode; an
     * unlisted mode leaves them unchanged.
     */
    public override fun applyTitleMode(mode: ZoomDocsUniteUI.DocsDefaultTitleUI) {
        when (mode) {
            // The title bar is shown while both the arrow and the error title are hidden.
            ZoomDocsUniteUI.DocsDefaultTitleUI.TITLE_WITH_BACK -> {
                this.titleBar?.visibility = View.VISIBLE
                val closeArrow = this.closeArrowView
                if (closeArrow != null) {
                    closeArrow.visibility = View.GONE
                }
                val title = this.titleView
                if (title != null) {
                    title.visibility = View.GONE
                }
            }
            ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK -> {
                this.titleBar?.visibility = View.GONE
                val closeArrow = this.closeArrowView
                if (closeArrow != null) {
                    closeArrow.visibility = View.VISIBLE
                }
                val title = this.titleView
                if (title != null) {
                    // The title is only shown while the error page is visible.
                    val errorPage = this.errorView
                    title.visibility = if (errorPage != null && errorPage.isShown) View.VISIBLE else View.GONE
                }
            }
            // Hides every title element, leaving no close control on screen.
            ZoomDocsUniteUI.DocsDefaultTitleUI.NONE -> {
                this.titleBar?.visibility = View.GONE
                val closeArrow = this.closeArrowView
                if (closeArrow != null) {
                    closeArrow.visibility = View.GONE
                }
                val title = this.titleView
                if (title != null) {
                    title.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    public override fun setCloseVisible(visible: Boolean) {
        val closeArrow = this.closeArrowView
        if (closeArrow != null) {
            // INVISIBLE keeps the arrow's layout space, so hiding it does not shift neighbouring
            // views.
            closeArrow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    public override fun setRefreshVisible(visible: Boolean) {
        val closeArrow = this.closeArrowView
        if (closeArrow != null) {
            // This also sets the close arrow, so the two setters overwrite each other's
            // visibility.
            closeArrow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    public override fun onClick(v: View?) {
        // The base handler runs for every click; dismiss is added only for the close arrow's id.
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
        // Throws NullPointerException if the base UI returns no root view.
        val root = super.createView(inflater, container, savedInstanceState)!!
        val arrow = root.findViewById<View?>(R.id.zm_docs_btn_close_arrow)
        this.closeArrowView = arrow
        if (arrow != null) {
            arrow.setOnClickListener(this)
        }
        // Keeps the close arrow below the status bar.
        ViewUtils.setOnApplyInsets(root) { view, insets, padding ->
            val closeArrow = this.closeArrowView
            if (closeArrow != null) {
                val layoutParams = closeArrow.layoutParams
                if (layoutParams != null) {
                    // Reached only with non-null params; the else branch throws the same
                    // NullPointerException that a failed cast to a non-null type would throw.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    val activity = this.fragment.activity
                    if (activity != null) {
                        // Uses the largest inset height of the decor view. With no attached
                        // activity the margin keeps its old value but is still reassigned.
                        params.topMargin = WindowInsetsUtils.maxInsetHeight(activity.window.decorView)
                    }
                    // Reassigning the params makes the view apply the new margin.
                    closeArrow.layoutParams = params
                } else {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                }
            }
        }
        val title = root.findViewById<TextView?>(R.id.zm_docs_error_title)
        this.titleView = title
        val errorPage = this.errorView
        if (errorPage != null) {
            // Lets the error view hide this title itself when refresh is tapped.
            errorPage.bindTitleView = title
        }
        // The initial mode is applied after the title is bound, so its error-page check can find
        // the title view.
        this.applyTitleMode(ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK)
        this.applyStatusBarStyle(false)
        return root
    }

    public override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam?, onClickListener: Runnable?) {
        super.showErrorPage(param, onClickListener)
        LogHelper.info(
            "ZoomDocsUniteUI",
            "ZoomDocsPtUI showErrorPage",
        )
        // Runs after the base call, so the title's visibility is decided against the error view's
        // state at that point.
        applyTitleMode(ZoomDocsUniteUI.DocsDefaultTitleUI.ONLY_BACK)
    }
@JvmOverloads
public constructor(hostFragment: Fragment) : super(hostFragment)
}
