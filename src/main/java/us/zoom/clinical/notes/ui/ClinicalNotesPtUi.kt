/*
 * Customizes the default hybrid web UI for the clinical notes screen. It shows an error page with
 * a localized title and the given error code, and it hides that page again. It paints the web
 * container and the web view white, and it hides the close control when the fragment's arguments
 * pass checkLaunchFromMainTab. The release and restore calls hand the current web container to
 * FloatViewWebViewManger, so they do nothing while no container exists.
 */
package us.zoom.clinical.notes.ui

import android.view.View
import androidx.fragment.app.Fragment
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

class ClinicalNotesPtUi : DefaultUniteUi<Fragment> {
    companion object {
        private const val TAG = "ZmClinicalNotesPTUI"
    }

    constructor(fragment: Fragment, uiBuilder: BaseUniteUi.UiBuilder<Fragment>) : super(fragment, uiBuilder)

    constructor(fragment: Fragment) : super(fragment)

    /**
     * The refresh callback given to showErrorPage invokes onRefresh only when it is non-null, so
     * with the default null a refresh does nothing.
     */
    fun showErrorUI(errorCode: Int, onRefresh: (() -> Unit)? = null) {
        LogHelper.e(TAG, "showErrorUI errorCode=$errorCode")
        showErrorPage(
            ZmHybridProtos.ShowErrorPageParam.newBuilder()
                .setTitle(fragment.getString(R.string.zm_clinical_notes_error_page_title_919798))
                .setErrorCode(errorCode).build()
        ) { onRefresh?.invoke() }
    }

    fun hideErrorUI() {
        LogHelper.e(TAG, "hideErrorUI")
        errorView?.visibility = View.GONE
    }

    override fun insertWebViewLayout(zmSafeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(zmSafeWebView)
        webContainer?.setBackgroundResource(R.color.zm_white)
        zmSafeWebView?.setBackgroundResource(R.color.zm_white)
        // Missing fragment arguments count as not launched from the main tab, so the close control
        // stays visible.
        setCloseVisible(
            !(fragment.arguments?.let { ZmClinicalNotesPTLogic.checkLaunchFromMainTab(it) }
                ?: false)
        )
    }

    fun releaseFloatLayout() {
        webContainer?.let {
            FloatViewWebViewManger.INSTANCE.initialize(it)
        }
    }

    fun restoreFloatLayout() {
        webContainer?.let {
            FloatViewWebViewManger.INSTANCE.tryAddSmallToParent(it)
        }
    }


}
