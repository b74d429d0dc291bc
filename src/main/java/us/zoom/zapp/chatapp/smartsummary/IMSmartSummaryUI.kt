/*
 * Runs the smart summary chat app page inside a bottom sheet. It reads launch options from the
 * fragment arguments, builds a title bar with an optional trial badge, and passes the input text
 * and thread flag to ChatAppViewModel once the UI starts. View model observers dismiss the sheet
 * on a closeModal result, reload the page on data events, and apply each new app context with
 * targetUrl as its home URL. Pull gestures in the web view and pull bar accessibility actions both
 * move the BottomSheetBehavior that setBottomSheet supplies. Collapsed and expanded states are
 * announced while an accessibility service is on.
 */
package us.zoom.zapp.chatapp.smartsummary

import androidx.core.view.accessibility.AccessibilityViewCommand
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import unnamed.FileHelper
import androidx.lifecycle.Observer
import unnamed.ZappViewModelProvider
import us.zoom.business.common.CommonConfigManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.funcs.WebPageListener
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.chat.ISmartSummaryService
import us.zoom.module.data.model.ZmChatAppModel
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.CenteredImageSpan
import us.zoom.zapp.chatapp.ChatAppResult
import us.zoom.zapp.chatapp.ChatAppUtils
import us.zoom.zapp.chatapp.ChatAppViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappDataEvent
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappBaseUI
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.viewmodel.ZappViewModel
import us.zoom.zapp.ZappRegistry

class IMSmartSummaryUI(
    fragment: DialogFragment,
    zappAppInst: ZappAppInst
) : ZappBaseUI<DialogFragment>(
    fragment,
    zappAppInst
), WebPageListener, ZappContainerManager.ZappViewCallback {

    /**
     * Message text and thread flag read from the arguments and passed to ChatAppViewModel in
     * initChatAppDataObservers.
     */
    private var inputText: String? = null
    private var isThread : Boolean = false
    private var title: String? = null

    /**
     * Returned by getRunningEnv; set in onCreateView from the process type and the isGroup
     * argument.
     */
    private var contentWidth: Int = 0
    /**
     * A value of 1 adds the free trial badge after the title.
     */
    private var webViewTitleIconType = 0
    private var targetUrl: String? = null
    private var isApp: Boolean = false
    private var titleView: AppCompatTextView? = null
    private var rootView: ViewGroup? = null
    private var pullBarContainer: LinearLayoutCompat? = null

    /**
     * Identifiers returned when the two pull bar actions are first added. They are reused so that
     * later state changes replace those actions instead of adding new ones.
     */
    private var fullscreenActionId = 0
    private var hideActionId = 0
    /**
     * Set only through setBottomSheet; while it is null, pull gestures and accessibility actions
     * change nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<out ViewGroup>? = null
    /**
     * Kept so a restored view can rebuild the pending callback key in onViewCreated.
     */
    private var data: ZmChatAppModel.Data? = null
    /**
     * Forwards every state change to onBottomSheetStateChanged; registered in setBottomSheet and
     * removed in onDestroyView.
     */
    private val mBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {}
        override fun onStateChanged(view: View, newState: Int) {
            onBottomSheetStateChanged(newState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments, every option keeps its field default.
        if (fragment.arguments != null) {
            inputText = fragment.arguments!!.getString("inputText", "")
            isThread = fragment.arguments!!.getBoolean("isThread", false)
            targetUrl = fragment.arguments!!.getString("targetUrl", null)
            title = fragment.arguments!!.getString("title", null)
            isApp = fragment.arguments!!.getBoolean("app", true)
            // For example, outside the conference process with isGroup true, contentWidth becomes
            // 12; with isGroup false or absent, it becomes 11.
            contentWidth = if (CommonConfigManager.getInstance().isConfProcess()) {
               36
            } else {
                if (fragment.arguments!!.getBoolean("isGroup", false)) {
                    12
                } else {
                    11
                }
            }
            webViewTitleIconType = fragment.arguments!!.getInt("webViewTitleIconType", 0)
            // The cast throws if the argument holds a serializable of another type; an absent
            // argument yields null.
            data = fragment.arguments!!.getSerializable("data") as ZmChatAppModel.Data?
        }
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated before the lookups below so that tvSummaryTitle can be found in it.
        titleBar?.apply {
            addView(inflater.inflate(R.layout.zm_smart_summary_titlebar, container, false))
        }
        titleView = rootView.findViewById(R.id.tvSummaryTitle)
        this.rootView = rootView.findViewById(R.id.zapp_common_root)
        pullBarContainer = rootView.findViewById(R.id.pull_bar_container)
        setTitleText(titleView, title)
        fragment.context?.let { context ->
            val bgShape = context.getDrawable(R.drawable.zm_bottom_draggable_view_bg)?.mutate()
            val pullBarShape =
                context.getDrawable(R.drawable.zm_bottom_draggable_pull_bar_bg)?.mutate()
            bgShape?.let {
                bgShape.setTint(context.getColor(R.color.zm_v2_summary_title_bg))
                rootView.background = bgShape
            }
            pullBarShape?.let {
                pullBarShape.setTint(
                    context.getColor(R.color.zm_v2_bottom_drag_view_bar_bg)
                )
                rootView.findViewById<ImageView>(R.id.pullBar)?.background = pullBarShape
            }
        }
        // Bound here and unbound in onDestroyView.
        val iSmartSummaryService = ServiceBridge.getInstance()
            .getService(ISmartSummaryService::class.java) as ISmartSummaryService?
        iSmartSummaryService?.bindAppFragment(fragment)
        return rootView
    }

    private fun setTitleText(tvSummaryTitle: AppCompatTextView?, titleStr: String?) {
        // An empty or null title leaves the view's current text untouched. Hiding it is done in
        // applyContext.
        if (tvSummaryTitle == null || StringUtils.isEmptyOrNull(titleStr)) return
        tvSummaryTitle.text = titleStr
        tvSummaryTitle.contentDescription = titleStr
        tvSummaryTitle.setFocusableInTouchMode(true)
        // Applied later on the view's queue, so the plain title shows first and is then replaced
        // by the badged version.
        tvSummaryTitle.post { applyTitleSpan(titleStr, tvSummaryTitle) }
    }

    private fun applyTitleSpan(
        titleStr: String?,
        tvSummaryTitle: AppCompatTextView?
    ) {
        // Two trailing spaces are appended and the image span covers only the last one, which
        // leaves a gap before the badge. For "Summary", the text has length 9 and the span covers
        // index 8 to 9.
        val spannable = SpannableString(titleStr + "  ")
        if (webViewTitleIconType == 1) {
            val drawable = fragment.context?.getDrawable(R.drawable.zm_badge_free_trial)
            val trialText = fragment.context?.getString(R.string.zm_free_trial_560850)
            drawable?.let {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                spannable.setSpan(
                    CenteredImageSpan(drawable),
                    spannable.length - 1,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvSummaryTitle?.text = spannable
                // Screen readers get the title plus the trial text in place of the image.
                tvSummaryTitle?.contentDescription = "$titleStr $trialText"
            }
        }
    }

    override fun onCloseRequested() {
        // Dismissal allows state loss, so it still works after the fragment's state has been
        // saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun endProgressBar() {
        LogHelper.e(TAG, "endProgressBar")
        val view = progressBar ?: return
        view.visibility = View.GONE
    }

    override fun startProgressBar() {
        LogHelper.e(TAG, "startProgressBar")
        val view = progressBar ?: return
        view.visibility = View.VISIBLE
    }

    override fun onLoadFailed() {
        ToastUtils.show(R.string.zm_alert_unknown_error, 1)
        fragment.dismissAllowingStateLoss()
    }

    override fun getRunningEnv(): Int {
        return contentWidth
    }

    /**
     * Always returns true to report the accessibility action as handled.
     */
    private fun setSheetStateOnClick(state: Int): Boolean {
        bottomSheetBehavior?.state = state
        return true
    }


    /**
     * Needs the view model provider, page loader and container manager. If any is missing, the
     * failure is reported and no observer is registered.
     */
    private fun initChatAppDataObservers() {
        val viewModelProvider = viewModelProvider
        if (viewModelProvider == null || pageLoader == null || containerManager == null) {
            ErrorReporter.reportThrowable(IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"))
            return
        }
        val viewModel =
            viewModelProvider.get(ChatAppViewModel::class) as ChatAppViewModel
        // A null input becomes a safe string before it reaches the view model.
        viewModel.setMessage(StringUtils.safeString(inputText))
        viewModel.setVisible(isThread)
        viewModel.getResult()
            .observe(
                fragment.viewLifecycleOwner,
                Observer { chatAppResult: ChatAppResult<String>? ->
                    if ("closeModal" == chatAppResult?.getValue()) {
                        fragment.dismissAllowingStateLoss()
                    }
                }
            )
        val zappViewModel =
            viewModelProvider.get(ZappViewModel::class.java)
        zappViewModel.getDataEvent().observe(fragment.viewLifecycleOwner,
            object : Observer<ZappDataEvent?> {
                private fun handleDataEvent(zappDataEvent: ZappDataEvent) {
                    // Events of type 0 are ignored.
                    if (zappDataEvent.getType() == 0) return
                    val zappPageLoader = containerManager?.getWebHolder(zappDataEvent.getAppId())
                    val webView = zappPageLoader?.getWebView()
                    var url: String? = null
                    if (webView != null) {
                        url = webView.originalUrl
                    }
                    // With no original URL, the web view reloads itself; otherwise the event app's
                    // page loader loads that URL again.
                    if (StringUtils.isEmptyOrNull(url)) {
                        webView?.reload()
                    } else {
                        zappPageLoader?.loadUrl(url!!)
                    }
                }

                override fun onChanged(zappDataEvent: ZappDataEvent?) {
                    // A null event throws here.
                    handleDataEvent(zappDataEvent!!)
                }
            })
        zappViewModel.getZappContext()
            .observe(
                fragment.viewLifecycleOwner,
                Observer { ctx: ZappProtos.ZappContext ->
                    var zappContext = ctx
                    // A non-empty targetUrl replaces the home URL of every received context before
                    // it is applied.
                    if (!StringUtils.isEmptyOrNull(targetUrl)) {
                        zappContext =
                            ctx.toBuilder().setHomeUrl(targetUrl)
                                .build()
                    }
                    applyContext(zappContext)
                }
            )
    }

    override fun onStartUi() {
        super.onStartUi()
        this.initChatAppDataObservers()
    }

    // Listeners and pending callbacks are registered again only when restoring from saved state.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pageLoader?.let {
                it.setWebViewHolder(this)
                it.setHasNavigation(true)
                it.setWebPageListener(this)
                it.setViewCallback(this)
            }
            val viewModelProvider = viewModelProvider
            if (viewModelProvider != null) {
                val zappViewModel = viewModelProvider.get(ZappViewModel::class) as ZappViewModel
                data?.let { data ->
                    val callbackKey = ChatAppUtils.buildChatAppContext(zappAppInst, data)
                    if (callbackKey != null) {
                        ZappRegistry.forInst(zappAppInst).addPendingCallbackUI(callbackKey, zappViewModel)
                    }
                }
            }
        }
    }

    override fun setupWebView(
        webView: ZmSafeWebView,
        url: String?
    ) {
        webView.background = fragment.context?.getDrawable(R.drawable.zm_zapp_webview_bg)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setJsInterface(JsBridgeFactory.create())
        webView.setOnTouchEventListener(
            object : ZmSafeWebView.WebTouchListener {
            override fun getTouchThreshold(): Int {
                return 10
            }

            // From expanded, a pull down at the top of the page only collapses the sheet, and a
            // later pull down while collapsed hides it, so one gesture never goes from expanded to
            // hidden. An expanded sheet whose page can still scroll up is left alone.
            override fun onPullDown() {
                if (!webView.canScrollUp() && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    return
                }
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            override fun onPullUp() {
                // A pull up expands the sheet only from the collapsed state.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        })
    }

    /**
     * The native chat app bridge uses the same provider. onViewModelUnbind releases it before the
     * base unbind, the reverse of this order.
     */
    override fun onViewModelBind(viewModelProvider: ZappViewModelProvider) {
        super.onViewModelBind(viewModelProvider)
        ZappChatAppNativeCall.getInstance().bindViewModelProvider(viewModelProvider)
    }

    /**
     * Runs for every new context, reapplying the title and hiding the view when the title is
     * empty.
     */
    override fun applyContext(zappContext: ZappProtos.ZappContext?) {
        titleView?.let {
            setTitleText(it, title)
            it.visibility = if (StringUtils.isEmptyOrNull(title)) View.GONE else View.VISIBLE
        }
        super.applyContext(zappContext)
    }

    fun setBottomSheet(bottomSheetBehavior: BottomSheetBehavior<out ViewGroup>?) {
        // The behavior is stored and the actions added only if the pull bar exists. Action 3 is
        // STATE_EXPANDED and 5 is STATE_HIDDEN, so the actions start as make fullscreen and hide.
        pullBarContainer?.let {
            this.bottomSheetBehavior = bottomSheetBehavior
            fullscreenActionId = ViewCompat.addAccessibilityAction(it,
                fragment.getString(R.string.zm_ax_smart_summary_make_fullscreen_580495, title), createAccessibilityAction(3))
            hideActionId = ViewCompat.addAccessibilityAction(it, fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title), createAccessibilityAction(5))
            this.bottomSheetBehavior?.addBottomSheetCallback(mBottomSheetCallback)
        }
    }

    override fun onViewModelUnbind(viewModelProvider: ZappViewModelProvider) {
        ZappChatAppNativeCall.getInstance().unbindViewModelProvider()
        super.onViewModelUnbind(viewModelProvider)
    }

    /**
     * Does nothing unless the root view and activity exist and an accessibility service is
     * enabled; states other than collapsed, expanded and hidden are ignored.
     */
    fun onBottomSheetStateChanged(bottomSheetState: Int) {
        if (rootView == null || fragment.activity == null || !AccessibilityUtils.isAccessibilityServiceEnabled(
                fragment.context
            )
        ) {
            return
        }
        when (bottomSheetState) {

            BottomSheetBehavior.STATE_COLLAPSED -> {
                rootView?.let {
                    val collapsed = fragment.getString(R.string.zm_ax_smart_summary_collapsed_580495)
                    val halfScreen = fragment.getString(R.string.zm_ax_smart_summary_expanded_halfscreen_state_580495)
                    val mode = fragment.getString(R.string.zm_ax_smart_summary_mode_580495, title)
                    announce("$collapsed, $halfScreen, $mode")
                }
                // While collapsed, the first action expands the sheet (state 3) and the second
                // hides it (state 5).
                pullBarContainer?.let {
                    addAccessibilityAction(
                        it,
                        fullscreenActionId,
                        fragment.getString(R.string.zm_ax_smart_summary_make_fullscreen_580495, title),
                        3
                    )
                    addAccessibilityAction(
                        it,
                        hideActionId,
                        fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                        5
                    )
                }
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                rootView?.let {
                    val halfExpanded = fragment.getString(R.string.zm_ax_smart_summary_expanded_580495)
                    val fullScreen = fragment.getString(R.string.zm_ax_smart_summary_expanded_fullscreen_state_580495)
                    val mode = fragment.getString(R.string.zm_ax_smart_summary_mode_580495, title)
                    announce("$halfExpanded, $fullScreen, $mode")
                }
                // While expanded, the first action's label and target switch to collapsing the
                // sheet (state 4); the hide action stays the same.
                pullBarContainer?.let {
                    addAccessibilityAction(
                        it,
                        fullscreenActionId,
                        fragment.getString(R.string.zm_ax_smart_summary_make_halfscreen_580495, title),
                        4
                    )
                    addAccessibilityAction(
                        it,
                        hideActionId,
                        fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                        5
                    )
                }
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hidden only announces the state and leaves the actions as they were.
                AccessibilityUtils.announceInterruptRes(rootView, R.string.zm_ax_smart_summary_hidden_state_580495)
            }
        }
    }

    override fun onWindowClosed() {
        fragment.dismissAllowingStateLoss()
    }

    private fun addAccessibilityAction(view: View, actionId: Int, actionString: String, action: Int) {
        // The action id is kept, so the existing action is replaced in place with a new label and
        // command.
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null), actionString, createAccessibilityAction(action))
    }

    /**
     * The text is announced by putting it in the root's content description, focusing the root and
     * sending a focus event after DELAY_MS (200 ms).
     */
    private fun announce(text: String) {
        if (rootView == null || fragment.activity == null) return
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(fragment.context)) return
        rootView?.let {
            it.contentDescription = text
            it.setFocusableInTouchMode(true)
            it.requestFocus()
            AccessibilityUtils.sendFocusedEventDelayed(it, DELAY_MS)
        }
    }

    private fun createAccessibilityAction(state: Int): AccessibilityViewCommand {
        // The command ignores its view and arguments and moves the sheet to the given state.
        return AccessibilityViewCommand { _, _ -> setSheetStateOnClick(state) }
    }

    override fun onDestroyView() {
        // Clears the touch listener set in setupWebView, then removes the sheet callback and
        // unbinds the service bound in onCreateView.
        containerManager?.getWebHolder()?.getWebView()?.setOnTouchEventListener(null)
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(mBottomSheetCallback)

        val iSmartSummaryService =
            ServiceBridge.getInstance()
                .getService(ISmartSummaryService::class.java) as ISmartSummaryService?
        iSmartSummaryService?.unBindAppFragment()
    }

    companion object {
        const val TAG = "IMSmartSummaryUI"
        private const val DELAY_MS: Long = 200
    }
}
