/*
 * Places the single UnifyWebView held by a FloatWebViewSaver into a given ViewGroup and removes it
 * again. Each attacher carries its own tag, child index and size. Attaching writes that tag onto
 * the web view and binds the view to the saver's controller, so isAttached shows which attacher
 * currently owns the view. The saver's initUnifyWebView must have run before attachTo does
 * anything.
 */
package us.zoom.clinical.notes.floatwebview

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import us.zoom.core.helper.LogHelper
import us.zoom.unifywebview.UnifyWebView

internal class FloatWebViewAttacher(
    private val params: Params,
    private val saver: FloatWebViewSaver
) {

    companion object {
        private const val TAG = "FloatWebViewAttacher"
    }

    /**
     * Holds the owner tag, the child index passed to addView, and the width and height used for
     * the new ViewGroup.LayoutParams.
     */
    data class Params(
        val tag: String,
        val index: Int,
        val width: Int,
        val height: Int
    )

    fun getSaver(): FloatWebViewSaver {
        return saver
    }

    // 是否已经Attached
    fun isAttached(): Boolean {
        // This is true only while the web view's tag equals this attacher's tag. An attach by an
        // attacher with a different tag overwrites it and turns this false.
        return saver.getWebViewTag() == params.tag
    }

    /**
     * parent 中还没有 UnifyWebView 时将其添加进去
     *
     * @param parent 承载 UnifyWebView 的 ViewGroup
     */
    fun attachTo(parent: ViewGroup) {
        LogHelper.info(TAG, "tryAddSmallToParent tag=${params.tag}")
        // When the saver has no web view yet, the parent is left untouched and the saver reports
        // the missing initialization.
        if (saver.checkWebViewInitialized() == false) {
            return
        }
        // 获取已经在ViewGroup中的UnifyWebView
        parent.children
            .firstOrNull { (it as View).id == saver.getWebViewId() }
            .let { unifyWebView ->
                if (unifyWebView !is UnifyWebView) {
                    saver.setWebViewTag(params.tag)
                    saver.unbindController()
                    LogHelper.info(TAG, "tryAddWebViewToParent addView tag=${params.tag}")
                    val webView = saver.getUnifyWebView()
                    webView?.run {
                        parent.addView(
                            this,
                            params.index,
                            ViewGroup.LayoutParams(
                                params.width,
                                params.height
                            )
                        )
                    }
                } else {
                    // When the view is already a child, only the ownership tag and the controller
                    // binding are refreshed, and the view is not added again.
                    saver.setWebViewTag(params.tag)
                    saver.unbindController()
                }
            }
    }

    fun detach() {
        LogHelper.info(TAG, "tryRemoveWebViewFromParent tag=${params.tag}")
        val webView = saver.getUnifyWebView()
        webView?.let {
            // The view is removed from whichever parent holds it, not only from one given to
            // attachTo. The tag is then overwritten, so this attacher's isAttached stops matching.
            val parent = it.parent as? ViewGroup
            parent?.removeView(it)
            LogHelper.info(TAG, "tryRemoveWebViewFromParent removeView")
            saver.setWebViewTag("")
        }
    }

    fun getParams(): Params {
        return params
    }
}
