/*
 * Shows a phone SMS mini-app page in a dialog fragment laid out as a draggable bottom sheet, with
 * a title bar, an icon and a progress bar over the web view. onCreateView reads the fragment
 * arguments into fields that later drive the title, the running environment and the open-app
 * request. Once the sheet's BottomSheetBehavior is handed in through setBottomSheetBehavior, web
 * view swipes and two accessibility actions move the sheet between expanded, collapsed and hidden,
 * and every state change is announced and relabels those actions. A finished page hides the
 * progress bar, while a load failure, a close request or a "closeModal" view-model message
 * dismisses the dialog.
 */
package us.zoom.zapp.phoneapp.sms

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.ZappViewModelProvider
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.funcs.WebPageListener
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeFactory
import us.zoom.libtools.image.ImageManager
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.data.model.ZmPhoneAppModel
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.CenteredImageSpan
import us.zoom.zapp.ZappOpenAppCallback
import us.zoom.zapp.internal.ZappInternalUtils
import us.zoom.zapp.internal.app.pt.ZappPtApp
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall
import us.zoom.zapp.phoneapp.ZappPhoneViewModel
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappBaseUI
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.viewmodel.ZappViewModel

class PhoneSmsSummaryUI(
    fragment: DialogFragment,
    appInst: ZappAppInst
) : ZappBaseUI<DialogFragment>(fragment, appInst), WebPageListener, ZappContainerManager.ZappViewCallback {

    companion object {

        /**
         * Log tag; its text differs from the class name, so search logs for this string.
         */
        const val TAG = "PbxSmsSummaryUI"

        /**
         * Delay in milliseconds before announceDescription sends its accessibility focus event.
         */
        private const val DELAY_MS = 200L

    }

    /**
     * Acts only when savedInstanceState is non-null, so only a recreated fragment takes this path.
     * A fresh view gets these pageLoader hooks elsewhere, but here they must be set again and the
     * open-app context requested again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pageLoader?.let {
                it.setWebViewHolder(this)
                it.setHasNavigation(true)
                it.setWebPageListener(this)
                it.setViewCallback(this)
            }
            val zapp = (ZappInternalUtils.getPtBaseZapp() as? ZappPtApp)?.phoneApp
            // Without the phone app or a view model provider there is no way to request or receive
            // the context, so nothing more is done.
            if (zapp == null || viewModelProvider == null) return
            // data was filled from the "context_data" argument in onCreateView, which the fragment
            // calls before this method.
            val smsExtensionData = data
            if (smsExtensionData != null) {
                LogHelper.i(
                    TAG,
                    "IPhoneAppShortcutAPI doOpenAppContext initZappUIContext: appid;%s, actionid:%s",
                    smsExtensionData.appId,
                    smsExtensionData.actionId
                )
                // appId, actionId, sessionId and the extension JSON must all be non-empty, or the
                // failure is reported and no request is made; url may be empty because safeString
                // is applied to it below.
                if (StringUtils.isEmptyOrNull(smsExtensionData.appId) || StringUtils.isEmptyOrNull(
                        smsExtensionData.actionId
                    ) || StringUtils.isEmptyOrNull(smsExtensionData.sessionId)
                    || StringUtils.isEmptyOrNull(smsExtensionData.smsExtensionJson)
                ) {
                    ErrorReporter.reportNullPointer("PbxSmsSummaryUI Data Model info is null")
                    return
                }
                // isGroup picks running environment 33 for a group and 32 otherwise, the same pair
                // onCreateView uses, and the integer-keyed extras carry the action, session,
                // extension JSON and app feature.
                val contextParam =
                    ZappProtos.ZappOpenAppParam.newBuilder().setAppId(smsExtensionData.appId)
                        .setOpenPurpose(0).setRunningEnv(
                            if (smsExtensionData.isGroup) {
                                33
                            } else {
                                32
                            }
                        ).setTargetUrl(
                            StringUtils.safeString(smsExtensionData.url)
                        ).putExTraParas(5, smsExtensionData.actionId)
                        .putExTraParas(1, "shortcutInCompose")
                        .putExTraParas(2, smsExtensionData.sessionId)
                        .putExTraParas(13, smsExtensionData.smsExtensionJson)
                        .putExTraParas(11, smsExtensionData.appFeature.toString())
                        .build()
                // The ZappViewModel is passed as the callback, so the result of this request
                // arrives through the view model and not through this class.
                zapp.getOpenAppContext(
                    contextParam,
                    viewModelProvider!!.get(ZappViewModel::class.java) as ZappOpenAppCallback
                )
            }
        }
    }

    private var inputText: String? = null
    private var targetUrl: String? = null
    private var title: String? = null
    /**
     * Set from the "isGroup" argument in onCreateView; it stays 0 only when the fragment has no
     * arguments.
     */
    private var runningEnv: Int = 0
    /**
     * Only the value 1 makes applyTitle append the free-trial badge.
     */
    private var webViewTitleIconType: Int = 0
    private var app: Boolean = false

    private var titleView: AppCompatTextView? = null
    private var iconView: ImageView? = null
    private var bottomSheetBehavior: BottomSheetBehavior<out ViewGroup>? = null

    private var rootView: ViewGroup? = null
    /**
     * Serialized model from the "context_data" argument, used for the icon and to rebuild the
     * open-app request in onViewCreated.
     */
    private var data: ZmPhoneAppModel.Data? = null

    private var pullBarContainer: LinearLayoutCompat? = null
    /**
     * Ids returned when the two accessibility actions are first added; onSheetStateChanged reuses
     * them so it can relabel and retarget those actions in place.
     */
    private var fullscreenActionId = 0
    private var hideActionId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inputText = fragment.arguments?.getString("inputText", "")
        targetUrl = fragment.arguments?.getString("targetUrl", null)
        title = fragment.arguments?.getString("title", null)
        // A missing "app" key defaults to true, but a fragment with no arguments at all gives
        // false.
        app = fragment.arguments?.getBoolean("app", true) ?: false
        // For example isGroup=true gives 33 and a missing key gives false and so 32; null only
        // occurs when arguments are null, and then the old value is kept.
        runningEnv = when (fragment.arguments?.getBoolean("isGroup", false)) {
            true -> 33
            false -> 32
            null -> runningEnv
        }
        webViewTitleIconType = fragment.arguments?.getInt("webViewTitleIconType", 0) ?: 0

        fragment.arguments?.let {
            // API 33 and later have the type-checked getSerializable overload; older versions use
            // the untyped call with a cast.
            data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("context_data", ZmPhoneAppModel.Data::class.java)
            } else {
                it.getSerializable("context_data") as ZmPhoneAppModel.Data?
            }
        }

        // The base view must exist before the progress bar, title bar and other child views can be
        // looked up in it.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        progressBar = result.findViewById<ProgressBar>(R.id.zm_zapp_store_progress)
        showProgress()
        // The custom title layout is inflated unattached and then added to the base title bar, so
        // its tvSummaryTitle and iv_icon become reachable from result.
        titleBar?.addView(inflater.inflate(R.layout.zm_pbx_sms_summary_titlebar, container, false))
        titleView = result.findViewById(R.id.tvSummaryTitle)
        iconView = result.findViewById(R.id.iv_icon)
        rootView = result.findViewById(R.id.zapp_common_root)
        pullBarContainer = result.findViewById(R.id.pull_bar_container)

        val smsExtensionData = data
        smsExtensionData?.let {
            val iconUrl = it.iconPath
            // The icon loads only when the model has a path, with the summary drawable as
            // fallback.
            iconUrl?.let { urlString ->
                ImageManager.getInstance().load(iconView, urlString, -1, R.drawable.ic_zoom_iq_summary)
            }
        }
        setTitleText(titleView, title)

        fragment.context?.apply {
            // 给完整的标题区域设置背景
            var titleBg = getDrawable(R.drawable.zm_bottom_draggable_view_bg)?.mutate()
            var pullBarBg = getDrawable(R.drawable.zm_bottom_draggable_pull_bar_bg)?.mutate()
            if (titleBg != null) {
                titleBg.setTint(getColor(R.color.zm_v2_summary_title_bg))
                result.background = titleBg
            }
            if (pullBarBg != null) {
                pullBarBg.setTint(getColor(R.color.zm_v2_bottom_drag_view_bar_bg))
                result.findViewById<ImageView>(R.id.pullBar)?.background = pullBarBg
            }
        }
        return result
    }

    override fun setupWebView(webView: ZmSafeWebView, url: String?) {
        webView.setBackground(
            fragment.context?.getDrawable(R.drawable.zm_zapp_webview_bg)
        )
        webView.setBackgroundColor(Color.TRANSPARENT)

        webView.setJsInterface(JsBridgeFactory.create())

        // Swipes step the sheet one state at a time: an upward swipe expands a collapsed sheet,
        // and a downward one goes from expanded to collapsed and from collapsed to hidden.
        webView.setOnTouchEventListener(object : ZmSafeWebView.WebTouchListener {
            override fun onSwipeUp() {
                bottomSheetBehavior?.let { behavior ->
                    if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSwipeDown() {
                // While the web view has touch locked, a downward swipe cannot collapse an
                // expanded sheet, but it can still hide a collapsed one.
                if (!webView.isTouchLocked) {
                    bottomSheetBehavior?.let { behavior ->
                        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            // Returning here keeps a single swipe from collapsing and then hiding
                            // the sheet at once.
                            return
                        }
                    }
                }
                bottomSheetBehavior?.let { behavior ->
                    if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }

            override fun getSlop(): Int {
                return 10
            }
        })
    }

    /**
     * Appends two spaces so the badge span can replace the last character and the first space
     * keeps a gap; for "Summary" the text has length 9 and the span covers 8 to 9.
     */
    private fun applyTitle(text: String, titleView: AppCompatTextView) {
        val spanText = SpannableString("$text  ")
        // For any other icon type the plain title set by setTitleText is left unchanged.
        if (webViewTitleIconType == 1) {
            val drawable = fragment.context?.getDrawable(R.drawable.zm_badge_free_trial)
            val descriptionText = fragment.context?.getString(R.string.zm_free_trial_560850)
            drawable?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                spanText.setSpan(
                    CenteredImageSpan(this),
                    spanText.length - 1,
                    spanText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                titleView.text = spanText
                // The content description spells the badge out as words, since screen readers do
                // not read the image span.
                titleView.contentDescription = "$text $descriptionText"
            }
        }
    }

    override fun onWindowClosed() {
        fragment.dismissAllowingStateLoss()
    }

    override fun onCloseRequested() {
        fragment.dismissAllowingStateLoss()
    }

    override fun onPageFinished(webView: WebView, s: String) {
        // The supertype is named explicitly to say which inherited onPageFinished runs before the
        // progress bar is hidden.
        super<ZappBaseUI>.onPageFinished(webView, s)
        hideProgress()
    }


    /**
     * On failure the user sees a toast and the dialog closes; it is not left showing an empty
     * sheet.
     */
    override fun onLoadFailed() {
        hideProgress()
        ToastUtils.show(R.string.zm_alert_unknown_error, 1)
        fragment.dismissAllowingStateLoss()
    }

    override fun getRunningEnv(): Int {
        return runningEnv
    }

    private fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /**
     * The native phone-app bridge is bound after the base binding and unbound before the base
     * unbinding, so it never holds a provider the base has released.
     */
    override fun onViewModelBind(viewModel: ZappViewModelProvider) {
        super.onViewModelBind(viewModel)
        ZappPhoneAppNativeCall.getInstance().bindViewModelProvider(viewModel)
    }

    override fun onViewModelUnbind(viewModel: ZappViewModelProvider) {
        ZappPhoneAppNativeCall.getInstance().unbindViewModelProvider()
        super.onViewModelUnbind(viewModel)
    }

    /**
     * Observers are attached here, once the base start has run, because they need the provider,
     * page loader and container manager.
     */
    override fun onStartUi() {
        super.onStartUi()
        initPbxAppDataObservers()
    }

    /**
     * Null or empty text leaves the view untouched, and applyTitle is posted so it runs after the
     * view has its context and layout.
     */
    private fun setTitleText(titleView: AppCompatTextView?, text: String?) {
        text?.let { nonNull ->
            if (!StringUtils.isEmptyOrNull(nonNull)) {
                titleView?.text = nonNull
                titleView?.contentDescription = text
                titleView?.isFocusableInTouchMode = true
                titleView?.let { view ->
                    view.post { applyTitle(nonNull, view) }
                }
            }
        }
    }

    /**
     * The behavior is stored only if the view has been created, since pullBarContainer is null
     * before onCreateView. Both actions start as make-fullscreen and hide, the labels that suit
     * the collapsed state.
     */
    fun setBottomSheetBehavior(behavior: BottomSheetBehavior<out ViewGroup>?) {
        // 也许为空，但是可以不处理
        pullBarContainer?.let {
            bottomSheetBehavior = behavior
            fullscreenActionId = ViewCompat.addAccessibilityAction(
                it,
                fragment.getString(R.string.zm_ax_smart_summary_make_fullscreen_580495, title),
                createDragAction(BottomSheetBehavior.STATE_EXPANDED)
            )
            hideActionId = ViewCompat.addAccessibilityAction(
                pullBarContainer!!,
                fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                createDragAction(BottomSheetBehavior.STATE_HIDDEN)
            )
            bottomSheetBehavior?.addBottomSheetCallback(
                sheetCallback
            )
        }
    }

    /**
     * A single instance is kept so the same callback can be removed in onDestroyView.
     */
    private val sheetCallback = object : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onSheetStateChanged(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // 不关心
        }
    }

    /**
     * Announcements and action updates happen only while the fragment is attached and an
     * accessibility service is on; other states such as dragging or settling are ignored.
     */
    fun onSheetStateChanged(i: Int) {
        rootView?.let { _ ->
            if (fragment.activity != null && AccessibilityUtils.isAccessibilityServiceEnabled(fragment.context)) {
                when (i) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        rootView?.let {
                            val sb = StringBuilder()
                            sb.append(fragment.getString(R.string.zm_ax_smart_summary_collapsed_580495))
                            sb.append(", ")
                            sb.append(fragment.getString(R.string.zm_ax_smart_summary_expanded_halfscreen_state_580495))
                            sb.append(", ")
                            sb.append(
                                fragment.getString(
                                    R.string.zm_ax_smart_summary_mode_580495,
                                    title
                                )
                            )
                            announceDescription(sb.toString())
                        }

                        pullBarContainer?.let {
                            // 这里更新手否能全屏/能收起的action
                            setAccessibilityAction(
                                it,
                                fullscreenActionId,
                                fragment.getString(
                                    R.string.zm_ax_smart_summary_make_fullscreen_580495,
                                    title
                                ), BottomSheetBehavior.STATE_EXPANDED
                            )
                            setAccessibilityAction(
                                it,
                                hideActionId,
                                fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                                BottomSheetBehavior.STATE_HIDDEN
                            )
                        }
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        rootView?.let {
                            val sb = StringBuilder()
                            sb.append(fragment.getString(R.string.zm_ax_smart_summary_expanded_580495))
                            sb.append(", ")
                            sb.append(fragment.getString(R.string.zm_ax_smart_summary_expanded_fullscreen_state_580495))
                            sb.append(", ")
                            sb.append(
                                fragment.getString(
                                    R.string.zm_ax_smart_summary_mode_580495,
                                    title
                                )
                            )
                            announceDescription(sb.toString())
                        }

                        // In the expanded state the fullscreen slot becomes a make-half-screen
                        // action that collapses the sheet, and hide still targets STATE_HIDDEN.
                        pullBarContainer?.let {
                            // 这里更新手否能半屏/能收起的action
                            setAccessibilityAction(
                                it,
                                fullscreenActionId,
                                fragment.getString(
                                    R.string.zm_ax_smart_summary_make_halfscreen_580495,
                                    title
                                ), BottomSheetBehavior.STATE_COLLAPSED
                            )
                            setAccessibilityAction(
                                it,
                                hideActionId,
                                fragment.getString(R.string.zm_ax_smart_summary_hide_580495, title),
                                BottomSheetBehavior.STATE_HIDDEN
                            )
                        }
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> AccessibilityUtils.announceInterruptRes(
                        rootView,
                        R.string.zm_ax_smart_summary_hidden_state_580495
                    )

                    else -> {}
                }
            }
        }
    }


    /**
     * Left empty, so the base pause handling does not run for this UI.
     */
    override fun onPause() {

    }

    override fun onStopView() {

    }

    /**
     * The touch listener is cleared before the base teardown so swipe handling cannot reach the
     * sheet after the view is gone.
     */
    override fun onDestroyView() {
        containerManager?.webHolder?.let { holder ->
            holder.webView?.setOnTouchEventListener(null)
        }
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
    }

    /**
     * The title is reapplied and shown only when non-empty. After the base applies the context,
     * the web view registered for the context's app id gets a white background resource.
     */
    override fun applyContext(context: ZappProtos.ZappContext?) {
        titleView?.let {
            setTitleText(it, title)
            it.visibility = if (!StringUtils.isEmptyOrNull(title)) View.VISIBLE else View.GONE
        }
        super.applyContext(context)
        val webView = if (context != null && containerManager != null) {
            containerManager?.getWebHolder(context.appId)?.webView
        } else null
        webView?.setBackgroundResource(R.color.zm_white)
    }

    /**
     * bottomSheetBehavior is read when the action runs, so an action fired before a behavior is
     * set does nothing but still reports itself as handled.
     */
    private fun createDragAction(action: Int): AccessibilityViewCommand = AccessibilityViewCommand { _, _ ->
        bottomSheetBehavior?.state = action
        true
    }

    /**
     * replaceAccessibilityAction keeps the same id, so the label and the command change without
     * adding another action to the view.
     */
    private fun setAccessibilityAction(view: View, actionId: Int, text: String?, action: Int) {
        ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat(actionId, null), text, createDragAction(action))
    }

    /**
     * Setting the description and moving focus to the root view, and then sending the focus event
     * after DELAY_MS, makes the screen reader speak the new state text.
     */
    private fun announceDescription(string: String) {
        if (rootView != null && fragment.activity != null && AccessibilityUtils.isAccessibilityServiceEnabled(fragment.context)) {
            rootView?.apply {
                contentDescription = string
                isFocusableInTouchMode = true
                requestFocus()
                AccessibilityUtils.sendFocusedEventDelayed(rootView, DELAY_MS)
            }
        }
    }

    /**
     * All three of the provider, page loader and container manager are needed; if any is null the
     * problem is reported and no observer is attached.
     */
    private fun initPbxAppDataObservers() {
        val modelHost = viewModelProvider
        if (modelHost == null || pageLoader == null || containerManager == null) {
            ErrorReporter.reportThrowable(IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"))
            return
        }
        val zappViewModel = modelHost.get(ZappPhoneViewModel::class)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // only the exact data string "closeModal" dismisses the dialog.
        zappViewModel.messages.observe(fragment.viewLifecycleOwner) { result ->
            if ("closeModal" == result?.data) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
