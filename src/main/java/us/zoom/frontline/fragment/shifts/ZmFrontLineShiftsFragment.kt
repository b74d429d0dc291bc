/*
 * Hosts the shifts screen on the shared front-line base fragment, giving it the "flwshifts" module
 * key and a FrontLineShiftsLogic titled with the shifts tab string. Both companion entry points
 * put the same module_type value in the arguments: one launches the fragment inside a
 * SimpleActivity, and the other returns a bare instance for embedding.
 */
package us.zoom.frontline.fragment.shifts

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.frontline.fragment.FrontLineUniteLogic
import us.zoom.frontline.fragment.ZmFrontLineBaseFragment
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class ZmFrontLineShiftsFragment : ZmFrontLineBaseFragment() {

    companion object {
        fun show(activity: ZMActivity) {
            val bundle = Bundle()
            bundle.putInt("module_type", 36)
            SimpleActivity.show(activity, ZmFrontLineShiftsFragment::class.java.name, bundle, 0, 1, false, 1)
        }

        @JvmStatic
        fun getInstance(): ZmFrontLineShiftsFragment {
            return ZmFrontLineShiftsFragment().apply {
                arguments = Bundle().apply { putInt("module_type", 36) }
            }
        }
    }

    override fun getModule(): String {
        return "flwshifts"
    }

    override fun initUniteLogic(): FrontLineUniteLogic {
        return FrontLineShiftsLogic(this, R.string.zm_tab_shifts_782825)
    }

    class ZmShiftsPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun registerPathReplaceInterceptor(map: MutableMap<String, PathReplaceInterceptor>) {
            // Keyed by the page's uiVal. Because watch accepts only that exact string, replace
            // only ever rewrites it to the fragment's router path.
            map.put(ExportablePageEnum.SHIFTS.uiVal, object : PathReplaceInterceptor() {
                override fun watch(path: String): Boolean = ExportablePageEnum.SHIFTS.uiVal == path
                override fun replace(path: String): String = "/frontline/fragment/flwShifts"
            })
        }
    }
}
