/*
 * Hosts a Zapp app page in a fragment: each lifecycle callback is forwarded to a lazily built
 * ZappAppComponent that owns the view, and a title bar and action sheet are layered onto that
 * component's container. The start arguments are read in onCreate and decide the app instance,
 * which in turn sets the view model, the title bar style and whether the scene listener is
 * registered. A boolean flow from the callback view model triggers camera permission requests, and
 * their results open or close meeting video. Activity results and any other permission results go
 * to the hybrid file chooser service, which also serves web file pickers.
 */
package us.zoom.zapp.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.hybrid.PermissionNavigatorHelper
import us.zoom.hybrid.HybridServices
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.customview.actionsheet.ZappActionSheetComponent
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.external.ZappSceneSwitchedListener
import us.zoom.zapp.helper.ZappBuddyHelper
import us.zoom.zapp.viewmodel.ZappCallBackViewModel

class ZappAppFragment : ZMFragment(), ZappPageInfoProvider, FileChooserHandler {
    /**
     * Assigned in onCreate from getInstance for the current app instance, before any view exists,
     * so the collector started in onCreateView can rely on it.
     */
    private lateinit var zappCallBackViewModel: ZappCallBackViewModel

    /**
     * Assigned only when the fragment arguments hold a ZappStartArguments under
     * "ZAPP_START_ARGUMENTS"; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var zappStartArguments: ZappStartArguments
    /**
     * Unsynchronized lazy, first touched in onCreate, so every later lifecycle forward reuses the
     * same component.
     */
    private val mainUIComponent: ZappAppComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappAppComponent(this)
    }
    /**
     * Reads the app instance when first built, so its first access (inflaterTitleBar or
     * getTitleBarBottom) must come after onCreate.
     */
    private val titleBarComponent: ZappTitleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, getZappAppInst())
    }
    private val actionSheetComponent: ZappActionSheetComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappActionSheetComponent(this)
    }

    private val sceneSwitchedListener by lazy(LazyThreadSafetyMode.NONE) { ZappSceneSwitchedListener() }

    private fun bindSceneSwitchedListener(root: View) {
        // Only the conference instance registers; the fragment is passed as owner together with
        // the listener.
        if (zappStartArguments.appInst == ZappAppInst.CONF_INST) {
            SwitchSceneHelper.getSwitchSceneViewModel(requireActivity())
                ?.registerSceneSwitchedListener(this, sceneSwitchedListener)
        }
    }

    /**
     * Stops the host activity from being finished by a swipe gesture.
     */
    private fun disableFinishActivityByGesture() {
        val activity = requireActivity()
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(true)
        }
    }

    private fun inflaterTitleBar() {
        val titleStyle =
            if (getZappAppInst() == ZappAppInst.CONF_INST) TitleBarStyle.createSimple() else {
                val iMainService =
                    ServiceBridge.getInstance().getService(IMainService::class.java)
                val isFromSettingLaunch =
                    iMainService != null && (iMainService.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity)
                TitleBarStyle.create(isFromSettingLaunch, true)
            }
        // The container is created by mainUIComponent.onCreateView, which is why onCreateView
        // calls this afterwards; with no container the title bar is not attached.
        mainUIComponent.getContainer()?.let {
            titleBarComponent.attach(it, titleStyle)
        }
    }

    private fun initActionSheetComponent() {
        actionSheetComponent.init()
    }

    private fun initCallbackViewModelObserver() {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Tied to the view lifecycle: collection stops on stop, restarts on start, and ends
            // with the view, while each recreated view launches a fresh collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zappCallBackViewModel.getVideoPermissionFlow().collect(VideoPermissionCollector())
            }
        }
    }

    private fun initViewModel() {
        zappCallBackViewModel = ZappCallBackViewModel.getInstance(getZappAppInst())
    }

    private inner class VideoPermissionCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onVideoPermissionChanged(value)
        }

        private suspend fun onVideoPermissionChanged(isOpen: Boolean) {
            requestVideoPermission(isOpen)
        }
    }

    private fun requestVideoPermission(isOpen: Boolean) {
        // An emitted true maps to code 4 and false to code 5; onRequestPermissionsResult turns
        // those codes back into openOrCloseVideo(true) or (false).
        val code = if (isOpen) REQUEST_CODE_OPEN_VIDEO_PERMISSION else REQUEST_CODE_CLOSE_VIDEO_PERMISSION
        zm_requestPermissions(arrayOf(Manifest.permission.CAMERA), code)
    }

    override fun getStartPageInfo(): ZappStartArguments = zappStartArguments

    override fun getTitleBarBottom(): Int = titleBarComponent.bottom

    override fun getZappAppInst(): ZappAppInst {
        return getStartPageInfo().appInst
    }

    override fun handleFileChooser(xValueCallback: ValueCallback<Array<Uri>>, xFileChooserParams: WebChromeClient.FileChooserParams) {
        // With no host activity nothing happens, and the web callback is never invoked.
        activity?.run {
            HybridServices.getFileChooserService().openFileChooser(
                this@ZappAppFragment,
                PermissionNavigatorHelper.getInstance(),
                xValueCallback,
                xFileChooserParams
            )
        }
    }

    override fun fileChooserCallback(result: Array<Uri>?) {
        HybridServices.getFileChooserService().fileChooserCallback(result)
    }

    override fun fragment(): Fragment {
        return this@ZappAppFragment
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val hostActivity = activity
        // A non-OK result, or no host activity, sends null to the file chooser callback so a
        // pending web chooser is still answered.
        if (hostActivity != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1001 carries one selected buddy for sendAppInConf, and 1002 a list for
                // onBuddiesSelected; missing intent data or a null parse result is ignored.
                1001 -> {
                    data?.let { intentData ->
                        val selectBuddyInfo = ZappBuddyHelper.instance.getSelectedBuddyInfo(intentData)
                        selectBuddyInfo?.let { buddyInfo ->
                            mainUIComponent.sendAppInConf(buddyInfo)
                        }
                    }
                }

                1002 -> {
                    data?.let { intentData ->
                        val selectedList =
                            ZappBuddyHelper.instance.getSelectedBuddyList(intentData)
                        selectedList?.let { buddyList ->
                            mainUIComponent.onBuddiesSelected(buddyList)
                        }
                    }
                }
            }
            // Every OK result, buddy codes included, also reaches the file chooser service, which
            // gets the raw request code.
            HybridServices.getFileChooserService()
                .onActivityResult(hostActivity, requestCode, resultCode, data)
        } else {
            fileChooserCallback(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments lack this entry, zappStartArguments stays unset and initViewModel below
        // throws when it reads the app instance.
        arguments?.getParcelable<ZappStartArguments>("ZAPP_START_ARGUMENTS")
            ?.let {
                zappStartArguments = it
            }
        disableFinishActivityByGesture()
        initViewModel()

        // Runs after initViewModel so the component can already use the view model and start
        // arguments.
        mainUIComponent.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The component's view must exist first: the title bar, action sheet and focus request all
        // work on its container.
        val retView = mainUIComponent.onCreateView(inflater, container, savedInstanceState)
        inflaterTitleBar()
        initActionSheetComponent()
        // Posts to the main thread, so focus is requested after the view has had a chance to
        // attach.
        requestTitleFocus()
        mainUIComponent.attach(this)
        initCallbackViewModelObserver()
        return retView
    }

    override fun onDestroy() {
        super.onDestroy()
        mainUIComponent.onDestroy()
    }

    fun onNewIntent(arguments: Bundle?) {
        mainUIComponent.handleStartArguments(arguments)
    }

    override fun onPause() {
        super.onPause()
        mainUIComponent.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When no meeting service is available, a granted camera permission changes nothing.
        val confService = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
        when (requestCode) {
            REQUEST_CODE_OPEN_VIDEO_PERMISSION -> {
                // Acts on the first granted entry only; the break keeps video from being toggled
                // more than once, and empty result arrays from a cancelled request do nothing.
                for ((index, _) in permissions.withIndex()) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        confService?.openOrCloseVideo(true)
                        break
                    }
                }
            }

            REQUEST_CODE_CLOSE_VIDEO_PERMISSION -> {
                for ((index, _) in permissions.withIndex()) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        confService?.openOrCloseVideo(false)
                        break
                    }
                }
            }

            else -> {
                // Every other code, including ones the file chooser itself requested, goes to the
                // file chooser service.
                HybridServices.getFileChooserService().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSceneSwitchedListener(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainUIComponent.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        mainUIComponent.onStop()
    }

    /**
     * Moves accessibility focus to the title area when TalkBack is on.
     */
    fun requestTitleFocus() {
        if (AccessibilityUtils.isTalkBackEnabled(context)) {
            // When the posted block runs, the container may be missing or already detached; in
            // either case focus is not requested.
            MainThreadRunner.post {
                mainUIComponent.getContainer()?.let {
                    if (it.isAttachedToWindow) {
                        it.requestFocus(View.FOCUS_UP)
                    }
                }
            }
        }
    }

    companion object{
        private const val TAG = "ZappAppFragment"
        /**
         * 打开/关闭视频权限
         */
        private const val REQUEST_CODE_OPEN_VIDEO_PERMISSION = 4
        /**
         * These codes are matched in onRequestPermissionsResult before the fallthrough to the file
         * chooser, so they must differ from any code it uses.
         */
        private const val REQUEST_CODE_CLOSE_VIDEO_PERMISSION = 5
    }
}
