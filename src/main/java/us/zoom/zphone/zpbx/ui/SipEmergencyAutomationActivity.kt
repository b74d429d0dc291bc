/*
 * Opens the emergency automation screen for a given number. start shows a
 * ZmContainerDialogFragment on tablets and launches this activity on phones. In both cases the
 * number travels as "arg_emergency_number" and ends up in SipEmergencyAutomationFragment.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Intent
import android.os.Bundle
import com.belrozo.videobox.utils.AnimationUtils2
import us.zoom.libtools.fragmentmanager.runInActivityTransaction
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

class SipEmergencyAutomationActivity : ZMActivity() {

    companion object {
        /**
         * Omitting the argument uses "933", while passing null explicitly stores null. A null
         * context does nothing.
         */
        fun start(context: ZMActivity?, emergencyNumber: String? = "933") {
            context ?: return

            val args = Bundle()
            args.putString("arg_emergency_number", emergencyNumber)
            if (ZmDeviceUtils.isTabletNew(context)) {
                ZmContainerDialogFragment.showDialog(
                    context.supportFragmentManager,
                    SipEmergencyAutomationFragment::class.java.name,
                    args
                )
            } else {
                val intent = Intent(context, SipEmergencyAutomationActivity::class.java)
                // CLEAR_TOP closes any activities above an existing instance of this activity in
                // the task instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtras(args)
                ActivityUtils.startActivityWithoutFlags(context, intent)
                AnimationUtils2.overrideTransition(context, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start keeps a single copy.
        if (savedInstanceState == null) {
            runInActivityTransaction {
                setAnimated(true)
                addToContainerWithTag(
                    android.R.id.content,
                    SipEmergencyAutomationFragment.newInstance(
                        intent.getStringExtra("arg_emergency_number")),
                    SipEmergencyAutomationFragment::class.java.name
                )
            }
        }
    }
}
