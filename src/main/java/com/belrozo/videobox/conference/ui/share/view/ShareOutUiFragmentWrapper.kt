/*
 * Hosts the share-out UI as a child fragment and routes its callbacks, plus conference and
 * annotation LiveData events, to a ShareOutAnnotationDelegate. The child fragment is looked up by
 * id whenever it is needed, and the delegate reaches its frame, canvas and bitmap through an
 * anonymous host that reads that lookup. One flag, set from content validity in
 * onContentInitialized and cleared in disableAnnotation, decides whether drawing, capture-state,
 * toolbar and most annotation LiveData events reach the delegate at all. The view model is bound
 * in onCreateView and unbound in onDestroyView, so listener and host callbacks only arrive while
 * the view exists.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.model.data.AnnotateStatus
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.conference.viewmodel.model.ui.PermissionRequestResult
import com.belrozo.videobox.utils.MeetingCommonUtils
import androidx.lifecycle.Observer
import us.zoom.component.sdk.annotatedef.AnnoStateKey
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareFragmentView
import us.zoom.feature.shareout.ui.fragment.ShareOutHost
import us.zoom.feature.shareout.ui.fragment.ShareOutUiFragment
import us.zoom.feature.shareout.ui.view.ShareContentView
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiListenerAndHostViewModel
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ShareOutUiFragmentWrapperLayoutBinding

/**
 * 容纳新的 [us.zoom.feature.shareout.ui] 的包裹层，并承载 Annotation 功能的逻辑处理.
 */
class ShareOutUiFragmentWrapper :
    BaseInsideSceneFragment<MainInsideScene>(),
    ShareFragmentView,
    ShareOutHost {

    /**
     * Fragment tag string, kept separate from the log TAG that getTAG returns.
     */
    override fun getFragmentTAG(): String = "user_share_presenter_fragment"

    /**
     * Null when onCreateView ran without an attached activity; every later use goes through a safe
     * call, so that case is skipped quietly.
     */
    private var viewModel: ShareOutUiListenerAndHostViewModel? = null

    private var annotationEnabled = false

    override fun getCurrentInsideScene(): MainInsideScene = MainInsideScene.SharePresentScene

    /**
     * A var so that setAnnotationDelegate can swap it. The host's methods read shareOutUiFragment
     * on every call, so they return null or do nothing when the child fragment is not in the
     * container.
     */
    private var annotationDelegate =
        ShareOutAnnotationDelegate(object : ShareOutAnnotationDelegateHost {
            override fun getHostActivity(): FragmentActivity? {
                return activity
            }

            override fun recaptureFrame() {
                shareOutUiFragment?.recaptureFrame()
            }

            override fun getHostCanvas(): Canvas? {
                return shareOutUiFragment?.canvas
            }

            override fun getHostBitmap(): Bitmap? {
                return shareOutUiFragment?.bitmap
            }
        })

    private var binding: ShareOutUiFragmentWrapperLayoutBinding? = null

    /**
     * NONE skips synchronization, so it relies on every access coming from the same thread; the
     * fragment's lifecycle and LiveData callbacks run on the main thread.
     */
    private val confSingleLiveData by lazy(LazyThreadSafetyMode.NONE) {
        ConfLiveDataHolder()
    }
    override fun getTAG(): String = TAG

    /**
     * Returns the delegate's cached bitmap whatever the annotationEnabled flag says.
     */
    fun getAnnotationBitmap(): Bitmap? {
        return annotationDelegate.getCachedBitmap()
    }

    override fun initLiveData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container.
        binding = ShareOutUiFragmentWrapperLayoutBinding.inflate(inflater)
        // Registers this fragment both as listener and as host of the activity-scoped view model;
        // onDestroyView undoes both in the same pairing.
        viewModel =
            activity?.run {
                ShareOutUiListenerAndHostViewModel.create(this)
            }?.also {
                it.registerListener(this)
                it.bindHost(this)
            }
        return binding?.root
    }

    /**
     * The view model is unhooked and the delegate torn down before binding is dropped and super
     * runs, so no callback arrives while the view is being released.
     */
    override fun onDestroyView() {
        viewModel?.let {
            it.unregisterListener(this)
            it.unbindHost()
        }
        annotationDelegate.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    override fun onToolbarVisibilityChanged(show: Boolean) {
        val toolbarHeight =
            MeetingCommonUtils.getToolbarVisibleHeight(context)
        // Without an activity the half-open check cannot run and is taken as false.
        val isInHalfOpenMode = activity?.let(
            ConfActivityHelper::isInHalfOpenMode
        ) ?: false
        LogHelper.e(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$show, toolbarHeight:$toolbarHeight, " +
                "isInHalfOpenMode:$isInHalfOpenMode"
        )
        // The child fragment gets toolbar changes whether or not annotation is enabled; the
        // delegate gets them only through the flag gate below.
        shareOutUiFragment?.onToolbarVisibilityChanged(show, toolbarHeight, isInHalfOpenMode)
        forwardToListeners {
            annotationDelegate.onToolbarVisibilityChanged(show)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun registerUIs() {
        registerConfStatusLiveData()
        registerAnnotationLiveData()
    }

    override fun unRegisterUIs() {
        confSingleLiveData.removeObservers()
    }

    /**
     * Short-circuits to false while annotation is disabled, so the delegate is consulted only for
     * valid content.
     */
    override fun shouldInterruptBlendShareContent(): Boolean {
        return annotationEnabled && annotationDelegate.shouldInterruptBlendShareContent()
    }

    override fun shouldInterruptGoBack(): Boolean {
        return annotationEnabled && annotationDelegate.shouldInterruptGoBack()
    }

    override fun onFlashLightButtonNeedRefresh() {
        val isToolbarVisible = MeetingCommonUtils.isToolbarVisible(context)
        val toolbarHeight = MeetingCommonUtils.getToolbarVisibleHeight(context)
        LogHelper.e(
            TAG,
            "[onFlashLightButtonNeedRefresh] isToolbarVisible:$isToolbarVisible, toolbarHeight:$toolbarHeight"
        )
        shareOutUiFragment?.refreshFlashLightButton(isToolbarVisible, toolbarHeight)
    }

    /**
     * After this, forwarding stays off until onContentInitialized sees valid content again.
     */
    override fun disableAnnotation() {
        LogHelper.e(TAG, "[disableAnnotation]")
        annotationEnabled = false
        annotationDelegate.clear()
    }

    /**
     * Replacing the delegate does not move state across. Layout or content already given to the
     * old delegate stays with it, so this must be called before onContainerInitialized and
     * onContentInitialized.
     */
    fun setAnnotationDelegate(delegate: ShareOutAnnotationDelegate) {
        annotationDelegate = delegate
    }

    /**
     * Not gated by annotationEnabled, because the container arrives before content validity is
     * known.
     */
    override fun onContainerInitialized(shareLayoutContainer: FrameLayout, context: Context) {
        annotationDelegate.onContainerInitialized(shareLayoutContainer, context)
    }

    /**
     * Example: content reported as invalid sets the flag to false and clears the delegate, so the
     * following onDrawingBitmap and onCapturingFrameStateChanged calls are dropped.
     */
    override fun onContentInitialized(contentInfo: ShareOutContentInfo, shareView: ShareContentView) {
        val enable = shareView.isShareContentValid
        // This flag is the single gate for shouldInterruptBlendShareContent, shouldInterruptGoBack and
        // forwardToListeners. It is set only here, from the content's validity, and is cleared in
        // disableAnnotation.
        annotationEnabled = enable
        if (enable) {
            annotationDelegate.onContentInitialized(contentInfo, shareView)
        } else {
            annotationDelegate.clear()
        }
    }

    override fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas) {
        forwardToListeners {
            it.onNewCachedCreated(bitmap, canvas)
        }
    }

    override fun onDrawingBitmap(canvas: Canvas?) {
        forwardToListeners {
            it.onDrawingBitmap(canvas)
        }
    }

    override fun onCapturingFrameStateChanged(shareState: CapturingFrameState) {
        forwardToListeners {
            it.onCapturingFrameStateChanged(shareState)
        }
    }

    override fun onFlashLightButtonHeightChanged(percent: Int) {
        forwardToListeners {
            annotationDelegate.onFlashLightButtonHeightChanged(percent)
        }
    }

    fun getAnnotationDelegate(): ShareOutAnnotationDelegate {
        return annotationDelegate
    }

    /**
     * A fresh lookup on each access; null if the child is not yet added, already removed, or of
     * another type.
     */
    private val shareOutUiFragment: ShareOutUiFragment?
        get() {
            return childFragmentManager
                .findFragmentById(R.id.shareOutUiFragment) as? ShareOutUiFragment
        }

    private fun registerAnnotationLiveData() {
        LogHelper.e(TAG, "[registerAnnotationLiveData]")

        // Each observer hands the fragment explicitly to a companion function. Permission results
        // and close requests run whatever the flag says; the page, support, enable and status
        // events go through forwardToListeners.
        confSingleLiveData.addAnnotationObservers(activity, this, hashMapOf<ZmAnnotationLiveDataType, Observer<*>>().apply {
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT,
                Observer<PermissionRequestResult?> { onRequestPermissionResult(this@ShareOutUiFragmentWrapper, it) }

            )
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED,
                Observer<AnnoStateKey?> { onWbPageChanged(this@ShareOutUiFragmentWrapper, it) }

            )
            put(
                ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED,
                Observer<Boolean?> { onAnnotationSupportChanged(this@ShareOutUiFragmentWrapper, it) }

            )
            put(
                ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE,
                Observer<Boolean?> { onAnnotationEnableChanged(this@ShareOutUiFragmentWrapper, it) }
            )
            put(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED, Observer<AnnotateStatus?> { onAnnotateStatusChanged(this@ShareOutUiFragmentWrapper, it) })
            put(ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW, Observer<Boolean?> { onCloseAnnotationView(this@ShareOutUiFragmentWrapper, it) })
        })
    }

    private fun registerConfStatusLiveData() {
        LogHelper.e(TAG, "[registerConfStatusLiveData]")

        // Rotation changes go to the presenter's command use case, which re-reads the rotation
        // itself; the observed value is not passed on.
        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, this, hashMapOf<ZmConfLiveDataType, Observer<*>>().apply {
            // 注册 MY_VIDEO_ROTATION_CHANGED 监听
            put(
                ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED,
                Observer<Int?> {
                    onMyVideoRotationChanged(it)
                }
            )
        })
    }

    /**
     * Passes annotationDelegate as the argument; some callers ignore it and name the delegate
     * directly, which reaches the same object.
     */
    private fun forwardToListeners(function: (ShareFragmentView) -> Unit) {
        if (annotationEnabled) {
            function(annotationDelegate)
        }
    }

    companion object {
        private const val TAG = "ShareOutUiFragmentWrapper"

        /**
         * The value is only logged as received; the command is sent even when it is null.
         */
        private fun onMyVideoRotationChanged(value: Int?) {
            LogHelper.log(TAG, "[onChanged] MY_VIDEO_ROTATION_CHANGED", *arrayOfNulls(0))

            SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onVideoRotationChanged()
        }

        private fun onRequestPermissionResult(fragment: ShareOutUiFragmentWrapper, value: PermissionRequestResult?) {
            LogHelper.log(TAG, "[onChanged] SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT, value:$value", *arrayOfNulls(0))
            // A null result is dropped. Otherwise it goes to the delegate even while annotation is
            // disabled.
            value?.let {
                fragment.annotationDelegate.handleRequestPermissionResult(it)
            }
        }

        private fun onWbPageChanged(fragment: ShareOutUiFragmentWrapper, value: AnnoStateKey?) {
            LogHelper.log(TAG, "[onChanged] SHAREVIEW_ONWBPAGECHANGED, value:$value", *arrayOfNulls(0))
            fragment.forwardToListeners {
                value?.let {
                    fragment.annotationDelegate.updateWBPageNum(it)
                }
            }
        }

        /**
         * Both the support-changed and the enable-changed events end in
         * updateAnnotationEnableStatus; a null value is ignored.
         */
        private fun onAnnotationSupportChanged(fragment: ShareOutUiFragmentWrapper, value: Boolean?) {
            LogHelper.log(TAG, "[onChanged] SHARE_ANNOTATION_SUPPORT_CHANGED, value:$value", *arrayOfNulls(0))
            fragment.forwardToListeners {
                value?.let {
                    fragment.annotationDelegate.updateAnnotationEnableStatus(it)
                }
            }
        }

        private fun onAnnotationEnableChanged(fragment: ShareOutUiFragmentWrapper, value: Boolean?) {
            LogHelper.log(TAG, "[onChanged] SHAREVIEW_ANNOTATIONENABLE, value:$value", *arrayOfNulls(0))
            fragment.forwardToListeners {
                value?.let {
                    fragment.annotationDelegate.updateAnnotationEnableStatus(it)
                }
            }
        }

        private fun onAnnotateStatusChanged(fragment: ShareOutUiFragmentWrapper, value: AnnotateStatus?) {
            LogHelper.log(TAG, "[onChanged] SHAREVIEW_ANNOTATE_STATUS_CHANGED, value:$value", *arrayOfNulls(0))
            fragment.forwardToListeners {
                value?.let { fragment.getAnnotationDelegate().onAnnotateStatusChanged(it) }
            }
        }

        private fun onCloseAnnotationView(fragment: ShareOutUiFragmentWrapper, value: Boolean?) {
            LogHelper.log(TAG, "[onChanged] CLOSE_ANNOTATION_VIEW, value:$value", *arrayOfNulls(0))
            // Only an explicit true closes the view; false and null do nothing.
            if (value == true) {
                fragment.annotationDelegate.closeAnnotateView()
            }
        }
    }
}
