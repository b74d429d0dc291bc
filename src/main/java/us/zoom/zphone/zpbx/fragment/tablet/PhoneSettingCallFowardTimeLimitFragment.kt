/*
 * Lets the user pick how long call forwarding stays on (15 minutes, 30 minutes, 1 hour, 2 hours or
 * until stopped) and returns both the duration in milliseconds and a display string. Callers open
 * it through a companion launcher and pass the current duration, which preselects a radio button.
 * A later check change goes through onTimeLimitChecked to setDurationResult. On a tablet that
 * hands a Bundle to setTabletFragmentResult and dismisses; otherwise it sets an OK activity result
 * with Intent extras and finishes. Back and cancel go through cancelAndDismiss instead.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.interfaces.TabletFragmentResultReceiver
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

class PhoneSettingCallFowardTimeLimitFragment : ZMDialogFragment(), TabletFragmentResultReceiver {

    companion object {
        /**
         * Both the tablet Bundle and the phone Intent use these result keys, so readers of either
         * path use the same names.
         */
        const val RESULT_DURATION = "result_duration"
        const val RESULT_DISPLAY_TIME = "result_display_time"
        private const val PARAM_CURRENT_DURATION = "param_current_duration"

        /**
         * Durations are in milliseconds, for example 15 × 60 × 1000 = 900,000. Zero means
         * forwarding stays on until stopped.
         */
        const val DURATION_UNTIL_STOP = 0L
        const val DURATION_15_MIN = 900_000L
        const val DURATION_30_MIN = 1_800_000L
        const val DURATION_1_HOUR = 3_600_000L
        const val DURATION_2_HOURS = 7_200_000L

        @JvmStatic
        fun showFragment(manager: FragmentManager?, resultTargetId: String, requestCode: Int, currentDuration: Long) {
            val args = Bundle()
            FragmentResultHelper.putResultArgs(args, resultTargetId, requestCode)
            args.putInt("request_code", requestCode)
            args.putLong(PARAM_CURRENT_DURATION, currentDuration)
            ZmContainerDialogFragment.showDialog(manager, PhoneSettingCallFowardTimeLimitFragment::class.java.name, args)
        }

        @JvmStatic
        fun launchFragment(parent: Fragment?, resultTargetId: String, requestCode: Int, currentDuration: Long) {
            // Inside an existing container dialog the picker replaces the current page, so dismiss
            // can pop back to it. Otherwise a new container is shown on the parent's child
            // fragment manager.
            if (parent is ZmContainerDialogFragment) {
                val fragment = PhoneSettingCallFowardTimeLimitFragment()
                val bundle = Bundle()
                FragmentResultHelper.putResultArgs(bundle, resultTargetId, requestCode)
                bundle.putInt("request_code", requestCode)
                bundle.putLong(PARAM_CURRENT_DURATION, currentDuration)
                fragment.arguments = bundle
                parent.replaceFragment(fragment)
            } else {
                showFragment(parent?.childFragmentManager, resultTargetId, requestCode, currentDuration)
            }
        }

        @JvmStatic
        fun launchActivity(parent: Fragment?, requestCode: Int, currentDuration: Long) {
            val bundle = Bundle().apply {
                putInt("request_code", requestCode)
                putLong(PARAM_CURRENT_DURATION, currentDuration)
            }
            SimpleActivity.show(parent!!, PhoneSettingCallFowardTimeLimitFragment::class.java.name, bundle, requestCode, 2)
        }

        /**
         * Maps the checked button to its duration and localized label. An id not listed here
         * produces no result.
         */
        private fun onTimeLimitChecked(fragment: PhoneSettingCallFowardTimeLimitFragment, group: RadioGroup?, checkedId: Int) {
            when (checkedId) {
                R.id.radioTimeLimit15Min -> {
                    val displayTime = fragment.getString(R.string.zm_pbx_call_forward_time_limit_15_min_356266)
                    fragment.setDurationResult(DURATION_15_MIN, displayTime)
                }

                R.id.radioTimeLimit30Min -> {
                    val displayTime = fragment.getString(R.string.zm_pbx_call_forward_time_limit_30_min_356266)
                    fragment.setDurationResult(DURATION_30_MIN, displayTime)
                }

                R.id.radioTimeLimit1Hour -> {
                    val displayTime = fragment.getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266)
                    fragment.setDurationResult(DURATION_1_HOUR, displayTime)
                }

                R.id.radioTimeLimit2Hour -> {
                    val displayTime = fragment.getString(R.string.zm_pbx_call_forward_time_limit_2_hours_356266)
                    fragment.setDurationResult(DURATION_2_HOURS, displayTime)
                }

                R.id.radioTimeLimitUntilStop -> {
                    val displayTime = fragment.getString(R.string.zm_pbx_call_forward_time_limit_always_424846)
                    fragment.setDurationResult(DURATION_UNTIL_STOP, displayTime)
                }
            }
        }
    }

    /**
     * Hides the keyboard. When hosted in an activity rather than shown as a dialog, it marks the
     * result as cancelled before closing, so the caller gets no duration.
     */
    private fun cancelAndDismiss() {
        activity?.let {
            SoftInputUtils.hideSoftInput(it, view)
        }
        if (!showsDialog) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
        dismiss()
    }

    override fun dismiss() {
        // On a tablet inside a container, one page is popped if the back stack has entries;
        // otherwise the whole container closes. On other devices the host is finished instead.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentDialogFragment = parentFragment
            if (parentDialogFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack()
                } else {
                    parentDialogFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_fowrard_time_limit, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        v.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(v.context)) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() = cancelAndDismiss()
                override fun onCancel() = cancelAndDismiss()
            }
        }

        val radioGroup = v.findViewById<RadioGroup>(R.id.radioGroupTimeLimit)!!
        // A missing argument falls back to one hour, and any unlisted value also selects the
        // one-hour button; for example, 600,000 ms shows as 1 hour.
        val currentDuration = arguments?.getLong(PARAM_CURRENT_DURATION, DURATION_1_HOUR) ?: DURATION_1_HOUR
        radioGroup.check(
            when (currentDuration) {
                DURATION_UNTIL_STOP -> R.id.radioTimeLimitUntilStop
                DURATION_15_MIN -> R.id.radioTimeLimit15Min
                DURATION_30_MIN -> R.id.radioTimeLimit30Min
                DURATION_2_HOURS -> R.id.radioTimeLimit2Hour
                else -> R.id.radioTimeLimit1Hour
            }
        )
        // The listener is attached after the initial check, so preselecting the current duration
        // does not send a result and close the screen.
        radioGroup.setOnCheckedChangeListener { group, id ->
            onTimeLimitChecked(this, group, id)
        }
    }

    /**
     * Tablet result sink: forwards the bundle to the registered target and then closes. A null
     * bundle is ignored and the screen stays open.
     */
    override fun setTabletFragmentResult(result: Bundle?) {
        if (result == null) return
        FragmentResultHelper.sendResult(this, result)
        dismiss()
    }

    /**
     * On tablets the fragment passes itself as the receiver, so the result reaches
     * setTabletFragmentResult. Other devices return it through the activity.
     */
    private fun setDurationResult(duration: Long, displayTime: String?) {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            deliverResult(this, duration, displayTime)
        } else {
            finishActivityWithResult(activity, duration, displayTime)
        }
    }

    /**
     * Does nothing when detached. Otherwise the activity finishes with RESULT_OK and both extras,
     * e.g. 1,800,000 and the 30-minute label.
     */
    private fun finishActivityWithResult(activity: Activity?, duration: Long, displayTime: String?) {
        activity?.let {
            val data = Intent().apply {
                putExtra(RESULT_DURATION, duration)
                putExtra(RESULT_DISPLAY_TIME, displayTime)
            }
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    private fun deliverResult(target: TabletFragmentResultReceiver?, duration: Long, displayTime: String?) {
        if (target != null) {
            val resultBundle = Bundle()
            resultBundle.putLong(RESULT_DURATION, duration)
            resultBundle.putString(RESULT_DISPLAY_TIME, displayTime)
            target.setTabletFragmentResult(resultBundle)
        }
    }
}
