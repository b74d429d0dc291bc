/*
 * Hosts the launcher page as a lazily loaded fragment. It reads its start arguments in onCreate,
 * builds the view through the launcher component, and attaches a styled title bar on top. It
 * forwards lifecycle, back and trim-memory events to that component. The start page opens only in
 * lazyLoadData. The title bar and getZappAppInst both read the start arguments, so those must be
 * stored first. A nested service maps the apps page path to the zapp fragment route.
 */
package us.zoom.zapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity

import kotlin.LazyThreadSafetyMode

import us.zoom.android.navigation.BackPressable
import us.zoom.android.navigation.NavigationTarget
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.business.tab.BusinessTabItem
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.helper.ZappNavigationHelper

class ZappLauncherFragment : ZMILazyLoadFragment(), ZappFragmentHost, ZappPageInfoProvider, BusinessTabItem,
    NavigationTarget, BackPressable {

    companion object {
        private const val TAG = "ZappLauncherFragment"
    }

    //启动页配置
    private lateinit var zappStartArguments: ZappStartArguments

    //主对象
    private val mainUIComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappLauncherComponent(this)
    }
    /**
     * Building it reads zappAppInst, so the first access must come after onCreate has stored the
     * start arguments.
     */
    private val titleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, zappAppInst)
    }


//region 公开接口
    override fun fragment(): Fragment {
        return this
    }

    override fun getStartPageInfo(): ZappStartArguments =
        zappStartArguments

    override fun getTitleBarBottom(): Int =
        titleBarComponent.bottom

    override fun getZappAppInst(): ZappAppInst =
        startPageInfo.appInst
//region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.e(TAG, "onCreate")
        FragmentResultHelper.register(this, fragmentResultTargetId)
        arguments?.getParcelable<ZappStartArguments>("ZAPP_START_ARGUMENTS")?.let {
            zappStartArguments = it
        }
        disableFinishActivityByGesture()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogHelper.e(TAG, "onCreateView")
        // The main view is created before the title bar because inflaterTitleBar attaches to the
        // component's container view and returns without attaching when there is none.
        val layout = mainUIComponent.createView(inflater, container, savedInstanceState)
        inflaterTitleBar()
        requestTitleFocus()
        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.e(TAG, "onDestroy")
        mainUIComponent.onDestroy()
    }

    override fun onDestroyView() {
        LogHelper.e(TAG, "onDestroyView")
        // The component releases its view state before the base class tears down the view.
        mainUIComponent.onDestroyView()
        super.onDestroyView()
    }

    override fun onLoggedIn() {
        // Marks the fragment as needing its lazy load again; the start page itself is opened only
        // in lazyLoadData.
        setNeedLoad(true)

    }

    override fun onLoggedOut() {

    }


    override fun lazyLoadData() {
        mainUIComponent.openStartPage()
    }

    override fun onPause() {
        super.onPause()
        LogHelper.e(TAG, "onPause")
        mainUIComponent.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogHelper.e(TAG, "onResume")
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        LogHelper.e(TAG, "onStart")
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The meeting thumbnail is hidden only when the meeting service is available; if the
        // service is missing, this step is skipped.
        ServiceBridge.getInstance().getService(IZmMeetingService::class.java)?.hideThumbnail()
        mainUIComponent.onStop()
    }

//endregion

    override fun onBackPressed(): Boolean {
        // At the root page this returns false, leaving the back press to the caller; otherwise the
        // component navigates back and the press counts as handled.
        if (ZappNavigationHelper.isRootPage(zappAppInst)) {
            return false
        }
        mainUIComponent.onBackClick()
        return true
    }

    fun onTrimMemory(level: Int) {
        mainUIComponent.onTrimMemory(level)
    }
//endregion



//region 辅助方法

    private fun disableFinishActivityByGesture() {
        // Gesture finishing is disabled only for ZMActivity hosts; other activities are left
        // unchanged.
        requireActivity().takeIf { it is ZMActivity }?.let { it as ZMActivity }?.disableFinishActivityByGesture(true)
    }

    private fun inflaterTitleBar() {
         // The conference instance always gets the simple style. Other instances get a changed
         // background only if the main service exists and either reports a launch from settings
         // under Apps or the host is a SimpleActivity.
         val titleBarStyle = if (zappAppInst == ZappAppInst.CONF_INST) {
            TitleBarStyle.createSimple();
        } else {
             var isChangeBg = false
             val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
             if (mainService != null) {
                 val isAppsExist = mainService.queryIsLaunchFromSettingsByKey("Apps")
                 if (isAppsExist || activity is SimpleActivity) {
                     isChangeBg = true
                 }
             }

            TitleBarStyle.create(isChangeBg, true)
        }
        val containerView = mainUIComponent.getContainerView() ?: let {
            return
        }
        // The last argument is true on devices that ZmDeviceUtils.isTabletNew does not treat as
        // tablets.
        titleBarComponent.attach(containerView, titleBarStyle, !ZmDeviceUtils.isTabletNew())
    }

    fun requestTitleFocus(){
        // Focus is requested only with TalkBack on. The request is posted to the main thread so it
        // runs after the current work, and it is skipped if the container view is not attached to
        // a window by then.
        if(AccessibilityUtils.isTalkBackEnabled(context)){
            MainThreadRunner.post {
                mainUIComponent.getContainerView()?.takeIf {
                    it.isAttachedToWindow
                }?.requestFocus(View.FOCUS_UP)
            }

        }
    }
//endregion


    class ZAppLauncherPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
            // Registers under the apps page value. watch matches only that exact path, and replace
            // returns the same zapp fragment route for any path it receives.
            pathReplaceInterceptorMap.put(ExportablePageEnum.APPS.uiVal, object : PathReplaceInterceptor() {
                override fun replace(path: String): String {
                    return "/zapp/fragment/zapp"
                }

                override fun watch(path: String): Boolean {
                    return path == ExportablePageEnum.APPS.uiVal
                }
            })
        }
    }
}
