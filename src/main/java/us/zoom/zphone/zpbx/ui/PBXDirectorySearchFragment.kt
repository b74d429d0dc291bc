package us.zoom.zphone.zpbx.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.interfaces.TabletFragmentResultReceiver
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment

/**
 * Searches the directory for a contact with a phone number and hands the picked number back to the
 * page that opened it: as the activity result on phones, through FragmentResultHelper on tablets.
 * Picked for call forwarding (REQUEST_CODE_CONTACT), the result also carries the contact's jid, id,
 * forward target type and extension level.
 */
class PBXDirectorySearchFragment : ZMDialogFragment(), TabletFragmentResultReceiver {

    private var results: List<ZoomBuddy> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_directory_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() = dismiss()
                override fun onCancel() = dismiss()
            }
        }
        val listView = view.findViewById<ListView>(R.id.listResults)!!
        val adapter = ArrayAdapter<String>(view.context, android.R.layout.simple_list_item_1)
        listView.adapter = adapter
        view.findViewById<EditText>(R.id.edtSearch)!!.doAfterTextChanged { text ->
            // Only contacts with a number can be picked.
            results = MessengerModule.getInstance().zoomMessenger?.searchBuddiesByKey(text?.toString())
                ?.filter { !StringUtils.isEmptyOrNull(it.phoneNumber) } ?: emptyList()
            adapter.clear()
            adapter.addAll(results.map { "${it.screenName} ${it.phoneNumber}" })
        }
        listView.setOnItemClickListener { _, _, position, _ -> pick(results[position]) }
    }

    private fun pick(buddy: ZoomBuddy) {
        val result = if (arguments?.getInt("request_code") == PhoneSettingCallForwardFragment.REQUEST_CODE_CONTACT) {
            contactResult(buddy.phoneNumber, ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance()))
        } else {
            numberResult(buddy.phoneNumber, buddy.screenName)
        }
        if (ZmDeviceUtils.isTabletNew(context)) {
            setTabletFragmentResult(result)
        } else {
            finishWithResult(activity, result)
        }
    }

    override fun setTabletFragmentResult(result: Bundle?) {
        if (result == null) return
        FragmentResultHelper.sendResult(this, result)
        dismiss()
    }

    override fun dismiss() {
        // As the other pickers: inside a tablet container the container steps back, else it closes.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    companion object {
        const val RESULT_PHONE_NUMBER = "RESULT_PHONE_NUMBER"
        const val RESULT_DISPLAY_NAME = "RESULT_DISPLAY_NAME"

        /** Tablets: shown in a container dialog; the result goes to targetId with requestCode. */
        @JvmStatic
        fun open(fragment: Fragment?, targetId: String?, requestCode: Int) {
            val args = bundleOf("request_code" to requestCode)
            FragmentResultHelper.putResultArgs(args, targetId, requestCode)
            if (fragment is ZmContainerDialogFragment) {
                fragment.replaceFragment(PBXDirectorySearchFragment().apply { arguments = args })
            } else {
                ZmContainerDialogFragment.showDialog(fragment?.childFragmentManager, PBXDirectorySearchFragment::class.java.name, args)
            }
        }

        /** Phones: shown in its own activity, started for requestCode. */
        @JvmStatic
        fun open(fragment: Fragment, requestCode: Int) {
            SimpleActivity.show(fragment, PBXDirectorySearchFragment::class.java.name, bundleOf("request_code" to requestCode), requestCode, 2)
        }

        @JvmStatic
        fun returnSelectedNumber(host: TabletFragmentResultReceiver?, number: String?, screenName: String?) {
            host?.setTabletFragmentResult(numberResult(number, screenName))
        }

        @JvmStatic
        fun returnSelectedNumber(activity: Activity?, number: String?, screenName: String?) {
            finishWithResult(activity, numberResult(number, screenName))
        }

        @JvmStatic
        fun returnSelectedNumber(host: TabletFragmentResultReceiver?, number: String?, buddyInfo: ZmBuddyMetaInfo?) {
            host?.setTabletFragmentResult(contactResult(number, buddyInfo))
        }

        @JvmStatic
        fun returnSelectedNumber(activity: Activity?, number: String?, buddyInfo: ZmBuddyMetaInfo?) {
            finishWithResult(activity, contactResult(number, buddyInfo))
        }

        private fun numberResult(number: String?, displayName: String?): Bundle =
            bundleOf(RESULT_PHONE_NUMBER to number, RESULT_DISPLAY_NAME to displayName)

        /** The forward target of the contact's number, typed as the forwarding manager types a typed-in number. */
        private fun contactResult(number: String?, buddyInfo: ZmBuddyMetaInfo?): Bundle {
            val manager = CmmSIPCallForwardingManager.instance
            val targetType = manager.getContactType(number, buddyInfo)
            return numberResult(number, manager.buildCallerLabel(number, buddyInfo)).apply {
                putString(PhoneSettingCallForwardFragment.KEY_RESULT_JID, buddyInfo?.jid)
                putString(PhoneSettingCallForwardFragment.KEY_RESULT_TARGET_ID, buddyInfo?.buddyId)
                putInt(PhoneSettingCallForwardFragment.KEY_RESULT_TARGET_TYPE, targetType)
                putInt(PhoneSettingCallForwardFragment.KEY_RESULT_EXTENSION_LEVEL, manager.getContactTypeCode(buddyInfo, targetType))
            }
        }

        private fun finishWithResult(activity: Activity?, result: Bundle) {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().putExtras(result))
                finish()
            }
        }
    }
}
