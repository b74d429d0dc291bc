/*
 * Hosts the today screen on the shared front-line base fragment and finishes the permission
 * request that starts a push-to-talk channel. Permission results are handled half a second late on
 * a main-thread handler. Any denial stops the flow, and a settings dialog is shown when the system
 * no longer offers a rationale. A full grant for request 77 reads the pending request and channel
 * ids from the internal Zapp service, then starts and later opens that channel through the PBX
 * service.
 */
package us.zoom.frontline.fragment.today

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.SimpleActivity
import androidx.core.app.ActivityCompat
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.frontline.fragment.FrontLineUniteLogic
import us.zoom.frontline.fragment.ZmFrontLineBaseFragment
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.pbx.IPBXService
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.videomeetings.R

class ZmFrontLineTodayFragment : ZmFrontLineBaseFragment() {
    /**
     * Bound to the main looper, so the delayed permission handling and the delayed channel opening
     * both run on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val REQUEST_PERMISSION_START_CHANNEL: Int = 77

        fun show(activity: ZMActivity) {
            val bundle = Bundle()
            bundle.putInt("module_type", 35)
            SimpleActivity.show(activity, ZmFrontLineTodayFragment::class.java.name, bundle, 0, 1, false, 1)
        }

        @JvmStatic
        fun getInstance(): ZmFrontLineTodayFragment {
            return ZmFrontLineTodayFragment().apply {
                arguments = Bundle().apply { putInt("module_type", 35) }
            }
        }
    }

    override fun getModule(): String {
        return "flwtoday"
    }

    override fun initUniteLogic(): FrontLineUniteLogic {
        return FrontLineTodayLogic(this,R.string.zm_tab_today_782822)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Deferred by 500 ms. The fragment may have detached by then, and the activity lookup
        // below then returns early.
        mHandler.postDelayed({
            handleRequestPermissionResult(requestCode, permissions, grantResults)
        }, 500)
    }

    private fun handleRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Stops at the first denied permission, so the channel starts only when every entry is
        // granted. An empty permissions array, as after a cancelled request, skips the loop and
        // counts as fully granted.
        for (i: Int in permissions.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                val activity = this.activity ?: return
                // Permanently denied: point the user to the settings instead
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    PermissionUnableAccessDialog.showUnableAccessDialog(activity.supportFragmentManager, permissions[i])
                }
                return
            }
        }
        if (requestCode == REQUEST_PERMISSION_START_CHANNEL) {
            val pttService: IPBXService? = ServiceBridge.getInstance().getService(IPBXService::class.java);
            val service: IZmZappInternalPtService? = ServiceBridge.getInstance().getService(IZmZappInternalPtService::class.java)
            // Each step yields nothing if the Zapp service is missing, it has no pending ids, or
            // the PBX service is missing. That makes pttService!! below non-null whenever it runs.
            service.takeIf { service -> service != null }
                    ?.getCurrentJsReqIdAndChannelId()
                    ?.takeIf { pair -> pair != null && pttService != null }
                    ?.run {
                        pttService!!.startPttChannel(this.first, this.second)
                        // Opening waits a further 500 ms after startPttChannel and reuses the same
                        // id pair.
                        mHandler.postDelayed({ pttService.openChannel(this.first, this.second) }, 500)
                    }
        }
    }

    class ZmTodayPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(map: MutableMap<String, PathReplaceInterceptor>) {
            map.put(
                ExportablePageEnum.TODAY.uiVal,
                object : PathReplaceInterceptor() {
                    override fun watch(path: String): Boolean {
                        return ExportablePageEnum.TODAY.uiVal == path
                    }

                    override fun replace(path: String): String {
                        return "/frontline/fragment/flwToday"
                    }
                }
            )
        }
    }
}
