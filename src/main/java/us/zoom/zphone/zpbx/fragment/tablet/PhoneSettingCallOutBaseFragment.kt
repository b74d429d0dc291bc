/*
 * Shared base for call-out setting screens. Subclasses supply the layout, and this class wires the
 * top bar's back and cancel actions to the same closing path. It subscribes to the event bus when
 * the view is created and unsubscribes in onDestroy; any CallOutEvent received closes the screen
 * through dismiss. In onCreate it registers with FragmentResultHelper under the fragment's result
 * target id. It also offers a tagged waiting dialog, which showWaitingDialog opens and
 * dismissWaitingDialog closes.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.common.eventbus.Subscribe
import us.zoom.core.interfaces.TabletFragmentResultReceiver
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.CallOutEvent

abstract class PhoneSettingCallOutBaseFragment : ZMDialogFragment(), View.OnClickListener, TabletFragmentResultReceiver {

    var navigationButton: ImageButton? = null
    var titleView: TextView? = null
    var actionButton: Button? = null

    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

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
        EventBus.getInstance().addSubscriberMethods(this)
    }

    /**
     * Sets a cancelled activity result only when hosted by an activity rather than shown as a
     * dialog, then closes.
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

    open fun showWaitingDialog(cancelable: Boolean) {
        // With no fragment manager, no waiting dialog is shown. The tag must match the one
        // dismissWaitingDialog looks up.
        val fragmentManager = fragmentManager ?: return
        val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        dialog.isCancelable = cancelable
        dialog.show(fragmentManager, "WaitingDialog")
    }

    @Subscribe
    open fun onEvent(event: CallOutEvent) {
        dismiss()
    }

    override fun dismiss() {
        // Tablet containers pop one page if their back stack has entries and otherwise close
        // entirely. On other devices the fragment finishes its host.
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

    open fun dismissWaitingDialog() {
        // Only a ZMDialogFragment found under that tag is closed; if there is none, nothing
        // happens.
        val waitDlg = fragmentManager?.findFragmentByTag("WaitingDialog")
        if (waitDlg is ZMDialogFragment) {
            waitDlg.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultTargetId = getFragmentResultTargetId()
        FragmentResultHelper.register(this, resultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutBaseFragment"
    }
}
