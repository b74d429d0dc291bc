/*
 * Bottom-sheet dialog fragment that shows a registry web view, identified by an id stored in its
 * arguments. Its ViewModel supplies the controller and view. The fragment registers itself as
 * navigation and progress handler and forwards these callbacks to the loading UI when the dialog
 * param asks for it. It also collects the id's close channel and dismisses itself on a true event.
 * show replaces any instance already under the same tag.
 */
package us.zoom.unite.delegate

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

/**
 * Bottom sheet dialog that shows a UnifyWebView.
 */
class ZmUniteWebViewDialog : ZMPrismBottomSheetDialogFragment(), NavigationHandler ,ProgressHandler {

    /**
     * Hides the loading UI's own title and close views. The sheet's top bar, set up in
     * onCreateDialog, carries the title instead.
     */
    private val loadingDelegate = DefaultUniteUi(this, BaseUniteUi.UiBuilder(this).setViewVisible(
        BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false).setCloseShow(false)))

    companion object {
        private const val TAG = "ZmUniteWebViewDialog"
        private const val KEY_WEBVIEW_ID = "key_webview_id"
        private const val KEY_DIALOG_PARAM = "key_dialog_param"

        /**
         * Dismisses a shown instance, then creates and shows the dialog.
         */
        @JvmStatic
        fun show(fm: FragmentManager, webViewId: String, param: UnifyWebViewDialogParam) {
            // Only one instance per fragment manager is kept. Running pending transactions
            // completes the dismissal before the new fragment is added under the same tag.
            val existDialog = fm.findFragmentByTag(TAG)
            if (existDialog is ZmUniteWebViewDialog && existDialog.isAdded) {
                existDialog.dismiss()
                fm.executePendingTransactions()
            }
            val fragment = ZmUniteWebViewDialog()
            fragment.arguments = bundleOf(
                KEY_WEBVIEW_ID to webViewId,
                KEY_DIALOG_PARAM to param
            )
            fragment.show(fm.beginTransaction(), TAG)
            // Makes the show take effect immediately rather than on a later frame.
            fm.executePendingTransactions()
        }
    }

    /**
     * Re-read from arguments on every access. The param is stored by bundleOf as a Serializable,
     * so it is read back with the typed call on API 33+ and the older call below. If the arguments
     * are missing or hold the wrong type, a default param is returned.
     */
    private val dialogParam: UnifyWebViewDialogParam
        get() {
            arguments?.run {
                val param = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(KEY_DIALOG_PARAM, UnifyWebViewDialogParam::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(KEY_DIALOG_PARAM)
                } as? UnifyWebViewDialogParam

                param?.let {
                    return it
                }
            }
            return UnifyWebViewDialogParam()
        }


    /**
     * Scoped to this fragment. The factory receives the id, which must already be set in
     * arguments.
     */
    private val defaultViewModel: WebViewViewModel by viewModels {
        WebViewViewModel.WebViewViewModelFactory(webViewId)
    }

    /**
     * Yields an empty string when arguments or the key are absent.
     */
    private val webViewId: String
        get() = arguments?.getString(KEY_WEBVIEW_ID, "").orEmpty()

    /**
     * Without a controller the dialog dismisses itself at once. Otherwise it registers for
     * navigation and progress callbacks. It also enables nested scrolling so the web view's
     * scrolling can cooperate with the sheet's drag behaviour.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (defaultViewModel.hasController()) {
            defaultViewModel.getController().addHandler(this)
            defaultViewModel.requireWebView().isNestedScrollingEnabled = true
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Peek and max height are applied only when positive, so 0 keeps the behaviour's defaults. The
     * sheet opens collapsed, at peek height. The top bar shows only when both isShowTitleBar is
     * set and the title is non-empty; for example, true with an empty title hides it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val dialog = ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING)
        if (dialogParam.minHeight > 0) {
            dialog.behavior.peekHeight = dialogParam.minHeight
        }
        if (dialogParam.maxHeight > 0) {
            dialog.behavior.maxHeight = dialogParam.maxHeight
        }
        dialog.behavior.isDraggable = true
        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        dialog.setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setTopMargin(0)
        dialog.getTopBar().isVisible = dialogParam.isShowTitleBar && dialogParam.title.isNotEmpty()
        dialog.getTopBar().setTitle(dialogParam.title)
        dialog.getTopBar().setNavigationAction(0)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return loadingDelegate.createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early in the no-controller case, where onCreate has already requested dismissal.
        if (!defaultViewModel.hasController()) return
        loadingDelegate.attachWebView(defaultViewModel.requireWebView())
        // Collection is tied to the view lifecycle and stops when the view is destroyed. observe
        // returns null for unknown ids, in which case nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            ZmUniteEventChannels.observe(webViewId = webViewId)?.collect { isCloseEvent ->
                if (isCloseEvent) {
                    LogHelper.e(TAG, "handle close event for $webViewId")
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The loading UI is driven only when isNeedShowLoading is set. The param is re-read on each
     * callback.
     */
    override fun onNavigateStart(view: UnifyWebView, url: String) {
        super<NavigationHandler>.onNavigateStart(view, url)
        if (dialogParam.isNeedShowLoading) {
            loadingDelegate.onPageStart(view.requireRealWebView(), url, null)
        }
    }

    override fun onNavigateFinished(view: UnifyWebView, url: String) {
        super<NavigationHandler>.onNavigateFinished(view, url)
        if (dialogParam.isNeedShowLoading) {
            loadingDelegate.onPageFinished(view.requireRealWebView(), url)
        }
    }

    /**
     * Progress goes to the loading UI under the same isNeedShowLoading condition.
     */
    override fun onProgressChanged(view: UnifyWebView, progress: Int) {
        if (dialogParam.isNeedShowLoading) {
            loadingDelegate.onProgressChanged(view.requireRealWebView(), progress)
        }
    }
}
