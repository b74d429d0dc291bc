/*
 * Hosts an existing UnifyWebView, looked up through WebViewViewModel by the id in the fragment
 * arguments, in a window built by DefaultUniteUi. onCreate registers the fragment on the
 * controller as container state and as navigation, progress and title handler, and onViewCreated
 * attaches the web view to the UI; those callbacks are then forwarded to DefaultUniteUi. The host
 * activity is finished when no controller exists, when the close channel for this id emits true,
 * or when back is pressed with no history left.
 */
package us.zoom.unite.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unifywebview.handler.TitleHandler
import us.zoom.unite.logic.DefaultUniteUi

class ZmUnifyWebViewNewWindow : ZMILazyLoadFragment(), SimpleActivity.Listener, NavigationHandler,
    ProgressHandler, TitleHandler {

    companion object {
        private const val TAG = "ZmUniteWebNewWindow"

        const val KEY_WEBVIEW_ID = "key_webview_id"

    }


    /**
     * The factory reads webViewId when the view model is first used in onCreate, so the arguments
     * must be set before then.
     */
    private val viewModel: WebViewViewModel by viewModels {
        WebViewViewModel.WebViewViewModelFactory(webViewId)
    }

    /**
     * Id of the UnifyWebView shown in this window, read from the [KEY_WEBVIEW_ID] argument.
     */
    val webViewId: String
        get() =
            arguments?.getString(KEY_WEBVIEW_ID, "") ?: ""

    private val uniteUI = DefaultUniteUi(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (viewModel.hasController()) {
            viewModel.controller.apply {
                setContainerState(this@ZmUnifyWebViewNewWindow)
                addHandler(this@ZmUnifyWebViewNewWindow)
            }
        } else {
            LogHelper.error(TAG, "failed to get the UnifyWebView instance")
            closeWindow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        uniteUI.createView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked again here because finishing the activity in onCreate does not stop the view
        // from being created.
        if (!viewModel.hasController()) {
            return
        }

        uniteUI.apply {
            attachWebView(viewModel.requireWebView())
            updateTitle("")
            setBackOnClickAction { this@ZmUnifyWebViewNewWindow.onBackPressed() }
        }

        // Collects close events while the view lifecycle is active; if observe returns null
        // nothing is collected, and false values are ignored.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {

            ZmUniteEventChannels.observe(webViewId)?.collect(object : FlowCollector<Boolean> {

                override suspend fun emit(value: Boolean) {
                    if (value) {
                        LogHelper.info(TAG, "handle to close event for $webViewId")
                        closeWindow()
                    }
                }
            })
        }
    }

    override fun lazyLoadData() {

    }

    /**
     * Back first goes back in the web view's history and consumes the press; once it can't go
     * back it closes the activity and returns false.
     */
    override fun onBackPressed(): Boolean =
        if (viewModel.canGoBack()) {
            viewModel.goBack()
            true
        } else {

            closeWindow()
            false
        }

    override fun onSearchRequested(): Boolean = false

    override fun onTipLayerTouched(): Boolean = false

    override fun onKeyboardOpen() {}

    override fun onKeyboardClosed() {}

    override fun onNavigateStart(view: UnifyWebView, url: String) =
        uniteUI.onPageStart(view.requireRealWebView(), url, null)

    override fun onNavigateFinished(view: UnifyWebView, url: String) =
        uniteUI.onPageFinished(view.requireRealWebView(), url)

    override fun onProgressChanged(view: UnifyWebView, newProgress: Int) =
        uniteUI.onProgressChanged(view.requireRealWebView(), newProgress)

    override fun onReceivedTitle(view: UnifyWebView, title: String?) =
        updateTitle(title)

    private fun updateTitle(title: String?) {
        // A null title leaves the current title unchanged.
        val _tle = title ?: return
        uniteUI.setTitle(_tle)
    }

    private fun closeWindow() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.run {
            finish()
        }
    }

}
