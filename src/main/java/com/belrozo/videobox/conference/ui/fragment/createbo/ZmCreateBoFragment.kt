/*
 * Shows the breakout-room creation screen as a dialog that hosts a Compose page and follows a
 * shared page controller. In onCreateView, when the host is a ZmConfActivity, it builds the page,
 * renders it in the ComposeView and collects the controller's state flow. Each state either
 * dismisses, hides or shows the dialog, or updates the title bar and title text. The dialog's size
 * is set in onStart and again when the configuration or fold status changes. Conference observers
 * are added in onStart and removed in onStop, so they are live only while the fragment is started.
 */
package com.belrozo.videobox.conference.ui.fragment.createbo

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer as ConfDataObserver
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import us.zoom.component.clientbase.uicore.compose.ComposePageHost

open class ZmCreateBoFragment : ZMDialogFragment(), View.OnClickListener, ComposePageHost {

    private var backButton: AppCompatImageView? = null
    private var titleText: ZMCommonTextView? = null
    private var titleBar: View? = null

    private var page: ZmCreateBOPage? = null

    /**
     * Holds the fold-status and command observers; filled by initConfLiveData in onStart and
     * emptied in onStop.
     */
    private val confLiveData = ConfLiveDataHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.log(
            logTag,
            "onCreate ZmDeviceUtils.isTabletNew()=${ZmDeviceUtils.isTabletNew()}"
        )
        // DialogFragment applies the style when it builds the dialog, so this has to run before
        // onCreateDialog does.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LogHelper.log(logTag, ",onCreateDialog")
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogHelper.log(
            logTag,
            ",newConfig.orientation=${newConfig.orientation} ZmDeviceUtils.isTabletNew()=${ZmDeviceUtils.isTabletNew()}"
        )
        // Only non-foldable tablets are resized here, always to the 80% box; phones and foldables
        // keep what onStart or the fold observer last set.
        if (ZmDeviceUtils.isTabletNew() && !ZmDeviceUtils.isFoldable(
                VideoBoxApplication.getNonNullInstance()
            )
        ) {
            applyDialogSize(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setCancelable(true)
        // Inflating with a null parent means the layout's root LayoutParams are dropped; the
        // window size comes from applyDialogSize instead.
        val view = inflater.inflate(R.layout.zm_create_bo_layer, null)
        backButton = view.findViewById(R.id.btnBack)
        titleText = view.findViewById(R.id.txtTitle)
        titleBar = view.findViewById(R.id.panelTitleBar)
        val mPanelForCompose = view.findViewById<View>(
            R.id.create_bo_dialog_layer_for_compose
        ) as? ComposeView

        LogHelper.log(logTag, ",onCreateView")

        backButton?.setOnClickListener(this)


        (activity as? ZmConfActivity)?.let { confActivity ->
            val controller =
                MeetingManager.instance.diContainer.featureContainer.createBOContainer.pageController
            // The page and its flow collection exist only under a ZmConfActivity; under any other
            // host the layout is returned with an empty ComposeView.
            page =
                ZmCreateBOPage(
                    controller,
                    this,
                    null
                )
            // Runs before setContent below, so MainPage composes a prepared page.
            page?.prepare()
            // The collector is tied to the fragment's lifecycle, so it stops when the fragment is
            // destroyed.
            lifecycleScope.launch {
                MeetingManager.instance.diContainer.featureContainer.createBOContainer.pageController
                    .getCreateBoStateFlow().collect {
                        LogHelper.log(logTag, ",mBoFragmentStatusItem=$it")
                        // Waits until the fragment is at least STARTED before touching the UI
                        lifecycle.withStarted {
                            LogHelper.log(logTag, ",withStarted")

                            // The checks run in priority order: finishing wins, then a non-DEFAULT
                            // hide value, and only a DEFAULT state updates the title bar and
                            // title.
                            if (it.isFinish) {
                                this@ZmCreateBoFragment.dismiss()
                            } else if (it.hideFragment() != ZmBOFragmentHideEnum.DEFAULT) {
                                if (it.hideFragment() == ZmBOFragmentHideEnum.HIDE) {
                                    hideDialog()
                                } else {
                                    showDialog()
                                }
                            } else {
                                if (titleBar != null) {
                                    LogHelper.log(logTag, ",mPanelTitleBar")
                                    // The title bar is visible only while isWebLoading is true and
                                    // is gone otherwise.
                                    titleBar?.visibility = if (!it.isWebLoading) View.GONE else View.VISIBLE
                                }
                                if (titleText != null) {
                                    // isCreateBo selects the pre-open title; any other state shows
                                    // the pre-create title.
                                    if (it.isCreateBo) {
                                        titleText?.setText(R.string.zm_txt_preopen_title_528638)
                                    } else {
                                        titleText?.setText(R.string.zm_txt_precreate_title_528638)
                                    }
                                }
                            }
                        }
                    }
            }

            mPanelForCompose?.setContent {
                ZMPrismTheme(prismThemeStyle = PrismThemeStyle.FollowSystem) {
                    page?.MainPage()
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the page after the fragment itself is destroyed; page is null when no
        // ZmConfActivity was present.
        page?.destroy()
    }

    override fun onStart() {
        super.onStart()
        LogHelper.log(
            logTag,
            ",onStart ZmDeviceUtils.isTabletNew()=${ZmDeviceUtils.isTabletNew()}"
        )
        // Sizing decision: a foldable gets full screen when half open and 80% otherwise, a
        // non-foldable tablet gets 80%, and any other device gets full screen.
        val foldingInfo = ZmDeviceUtils.isFoldable(VideoBoxApplication.getNonNullInstance())
        LogHelper.log(logTag, ",onStart foldingInfo=$foldingInfo")
        // Pairs with removeObservers in onStop, so each start registers the observers again.
        initConfLiveData()
        if (foldingInfo) {
            if (ConfActivityHelper.isInHalfOpenMode(requireActivity())) {
                applyDialogSize(true)
            } else {
                applyDialogSize(false)
            }
        } else if (ZmDeviceUtils.isTabletNew()) {
            applyDialogSize(false)
        } else {
            applyDialogSize(true)
        }
    }

    private fun showDialog() {
        dialog?.show()
        // After the dialog is shown again, the controller state is reset through
        // resetCreateBoState.
        MeetingManager.instance.diContainer.featureContainer.createBOContainer.pageController.resetCreateBoState()
    }

    private fun hideDialog() {
        // hide() keeps the dialog and fragment alive, unlike dismiss(), so showDialog can bring
        // the same window back.
        dialog?.hide()
    }

    /**
     * true fills the window edge to edge with no decor padding; false uses a box of 80% of the
     * screen in each dimension.
     */
    private fun applyDialogSize(isHalfOpen: Boolean) {
        if (isHalfOpen) {
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        } else {
            val displayMetrics = requireContext().resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            var specWidth =  (screenWidth * 0.8).toInt()
            val specHeight =  (screenHeight * 0.8).toInt()
            LogHelper.log(
                logTag,
                ",adjustDialogSize width=$specWidth height=$specHeight"
            )

            if (UiUtils.isLandscape(VideoBoxApplication.getNonNullInstance())) {
                // Caps the landscape width at the height; e.g. a 2000x1200 screen gives 1600x960,
                // and since 1600 > 960 × 1.2 = 1152 the width becomes 960, leaving a 960x960
                // dialog. Portrait sizes are never capped.
                if (specWidth > specHeight * 1.2) {
                    specWidth = specHeight
                    LogHelper.log(
                        logTag,
                        ",adjustDialogSize width=$specWidth"
                    )
                }
            }
            dialog?.window?.setLayout(specWidth, specHeight)
        }
        // Both branches end with the same rounded background.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.zm_bottom_sheet_round_rect_bg)
    }

    override fun onStop() {
        super.onStop()
        // Removes the observers added by initConfLiveData, so no fold or command callbacks reach a
        // stopped fragment.
        confLiveData.removeObservers()
    }

    private fun initConfLiveData() {
        LogHelper.log(logTag, ",initConfLiveData begin")
        // The activity is passed twice, once in each of the first two argument positions; the map
        // ties the real fold status type to onFoldStatusChanged.
        confLiveData.addConfLiveDataObservers(
            activity,
            activity,
            HashMap<ZmConfLiveDataType, ConfDataObserver<*>>().apply {
                this[ZmConfLiveDataType.ON_REAL_FOLD_DEVICE_STATUS_CHANGE] =
                    ConfDataObserver<Boolean>(this@ZmCreateBoFragment::onFoldStatusChanged)
            }
        )
        // The command observers are keyed by integer in a SparseArray rather than by
        // ZmConfLiveDataType.
        confLiveData.addConfCmdObservers(
            activity, activity,
            SparseArray<ConfDataObserver<*>>().apply {
                // Key of the debrief status change command
                put(
                    235,
                    ConfDataObserver<Boolean>(this@ZmCreateBoFragment::onDebriefStatusChanged)
                )
            },
        )
    }

    private fun onDebriefStatusChanged(value: Boolean?) {
        LogHelper.log(logTag, "onChanged: CMD_CONF_DEBRIEF_STATUS_CHANGED value=$value")
        // The dialog closes once canControlBO() returns false; the Boolean value is only logged.
        if (!MeetingSdkMgr.INSTANCE.serviceContainer.bo.getBoControl().canControlBO()) {
            dismiss()
        }
    }

    private fun onFoldStatusChanged(isHalfOpened: Boolean?) {
        // A null status is ignored, so the current size stays.
        if (isHalfOpened != null) {
            LogHelper.log(logTag, "onChanged: ON_REAL_FOLD_DEVICE_STATUS_CHANGE isHalfOpen=${isHalfOpened}")
            applyDialogSize(isHalfOpened)
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // Only the back button is registered with this listener in onCreateView.
        if (id == R.id.btnBack) {
            dismiss()
        }
    }

    /**
     * Gives the Compose page host its activity, which is null while the fragment is detached.
     */
    override fun getAttachedActivity(): FragmentActivity? = activity

    /** The page asks to close: the dialog goes. */
    override fun requestClosePage(obj: Any?) {
        dismiss()
    }

    /**
     * Open so subclasses can change it; it serves as the log tag and as the fragment tag in
     * showIfNeeded.
     */
    open val logTag: String
        get() = ZmCreateBoFragment::class.java.name

    fun showIfNeeded(fm: FragmentManager) {
        // Returns early when shouldShow returns false for this tag.
        if (!shouldShow(fm, this.logTag, null)) {
            return
        }
        // A new instance is shown, not this one; showNow commits the transaction at once, so the
        // fragment is attached when this call returns.
        ZmCreateBoFragment().showNow(fm, this.logTag)
    }
}
