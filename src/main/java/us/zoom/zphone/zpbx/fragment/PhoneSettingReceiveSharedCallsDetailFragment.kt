/*
 * Shows the detail screen for one receive-shared-calls category, which the fragment reads from its
 * arguments and hands to an activity-scoped view model. The type is set first, then the views are
 * built, because the feature name and checkbox setup depend on it. The views are two lists:
 * editable items and read-only items that cannot be turned off. A feature option row gates whether
 * the editable items can be changed. User clicks go to the view model, and LiveData observers draw
 * the results back. One-shot events for item changes, errors, opt-out reasons and conflicts are
 * acted on only while not yet handled.
 */
package us.zoom.zphone.zpbx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.RouteHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.adapter.ReceiveSharedCallsDetailBean
import us.zoom.zphone.zpbx.ui.adapter.SharedCallsOptionAdapter
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

class PhoneSettingReceiveSharedCallsDetailFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneSettingReceiveSharedCallsDetailFragment"

        /**
         * The value is the enum constant's name as a string, turned back into the type with
         * valueOf.
         */
        const val ARG_RECEIVE_SHARED_CALLS_TYPE = "receive_shared_calls_type"
    }

    private var detailRecyclerView: RecyclerView? = null
    private var detailAdapter: SharedCallsOptionAdapter? = null
    private var detailListContainer: View? = null
    private var featureOptionCheckBox: ZMCheckedTextView? = null
    private var featureOptionView: View? = null
    private var featureNameText: TextView? = null
    private var extraInfoText: TextView? = null
    private var notAllowedRecyclerView: RecyclerView? = null
    private var notAllowedAdapter: SharedCallsOptionAdapter? = null
    private var notTurnOffContainer: View? = null
    private var notTurnOffText: TextView? = null
    /**
     * The instance is shared with the host activity, so its state and events can come from other
     * screens of the same activity.
     */
    private val viewModel: PhoneSettingReceiveSharedCallsViewModel by activityViewModels()

    /**
     * This stays the category when the argument is missing or its name does not match any
     * constant.
     */
    private var receiveSharedCallsType: ReceiveSharedCallsType = ReceiveSharedCallsType.TYPE_CALL_QUEUES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_receive_shared_call_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A missing argument falls back to call queues, and an unknown name makes valueOf
            // throw. When it throws, the field keeps its default and the view model is not told.
            val type = arguments?.getString(ARG_RECEIVE_SHARED_CALLS_TYPE) ?: ReceiveSharedCallsType.TYPE_CALL_QUEUES.name
            setReceiveSharedCallsType(ReceiveSharedCallsType.valueOf(type))
        } catch (ex: IllegalArgumentException) {
            LogHelper.error(TAG, "receive_shared_calls_type error")
        }
        // This must come after the type is set, since the feature name text and checkbox
        // visibility read the field.
        initViews(view)
        observeViewModel()
        // Registers the view model for this fragment's lifecycle callbacks, after the observers
        // are attached.
        lifecycle.addObserver(viewModel)
    }

    private fun setReceiveSharedCallsType(type: ReceiveSharedCallsType) {
        receiveSharedCallsType = type
        // The local copy lets showChangeFailedTip ignore errors for other categories without
        // asking the view model.
        viewModel.changeCurrentType(type)
    }

    private fun initViews(view: View) {
        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            // Back and cancel both go through closeSelf, which picks the tablet route or a back
            // press.
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeSelf()
                }

                override fun onCancel() {
                    closeSelf()
                }
            }
        }
        featureOptionView = view.findViewById(R.id.optionFeature)
        featureNameText = view.findViewById(R.id.txtFeatureName)
        featureNameText?.text = getString(
            when (receiveSharedCallsType) {
                ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> R.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> R.string.zm_intergeated_phone_receive_shared_calls_slg_507595
                else -> R.string.zm_intergeated_phone_receive_shared_calls_cq_507595
            }
        )

        extraInfoText = view.findViewById(R.id.txtExtraInfo)
        featureOptionCheckBox = view.findViewById(R.id.chkFeatureOption)

        // Shared line appearances get no checkbox and no row listener, so onClick never toggles
        // the feature for them.
        if (receiveSharedCallsType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) {
            // hide TYPE_SHARED_LINE_APPEARANCES checkbox
            featureOptionCheckBox?.visibility = View.GONE
        } else {
            featureOptionView?.setOnClickListener(this)
        }

        // shared call list
        detailAdapter = SharedCallsOptionAdapter(view.context).apply {
            setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
                override fun onItemClick(view: View, position: Int) {
                    // A row click toggles the item only if the row has its checkbox and that
                    // checkbox is enabled. The feature option observer controls that state through
                    // setItemsEnabled.
                    val item = detailAdapter?.getItem(position) as ReceiveSharedCallsDetailBean?
                    view.findViewById<ZMCheckedTextView>(R.id.chkReceiveCallsFromSpecificCallQueue)?.let {
                        if (it.isEnabled && item != null) {
                            viewModel.toggleItemSelection(item)
                        }
                    }
                }

                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }
            })
        }
        // The container is shown or hidden as a whole by the items observer.
        detailListContainer = view.findViewById(R.id.cateDetailList)
        detailRecyclerView = view.findViewById<RecyclerView>(R.id.listReceiveSharedCallsDetail)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailAdapter
        }

        // not allowed turn off list
        notAllowedAdapter = SharedCallsOptionAdapter(view.context).apply { setItemsEnabled(false) }
        notAllowedRecyclerView = view.findViewById<RecyclerView>(R.id.listReceiveSharedCallsNotAllowedTurnoff)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = notAllowedAdapter
        }
        notTurnOffContainer = view.findViewById(R.id.cateNotTurnOff)
        notTurnOffText = view.findViewById(R.id.txtNotTurnOff)
    }

    private fun observeViewModel() {
        viewModel.getItemsLiveData().observe(viewLifecycleOwner) {
            // A null or empty list hides the section and disables the feature checkbox, so onClick
            // ignores the row.
            detailListContainer?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE

            // disable the feature option if the list is empty
            featureOptionCheckBox?.isEnabled = !(it.isNullOrEmpty())
            detailAdapter?.setData(it)
        }
        // events that were already handled are skipped
        viewModel.getItemChangedLiveData().observe(viewLifecycleOwner) {
            if (!it.isHandled) {
                val item = it.content
                // The view model is activity-scoped and may emit changes for another category, so
                // only items whose type matches the current one update the adapter.
                if (item != null && viewModel.getCurrentType() == item.type) {
                    detailAdapter?.update(item)
                }
            }
        }

        viewModel.getOptOutItemsLiveData().observe(viewLifecycleOwner) {
            // On an empty list, the adapter keeps its previous data and is only hidden.
            if (it.isNullOrEmpty()) {
                notTurnOffContainer?.visibility = View.GONE
                notTurnOffText?.visibility = View.GONE
            } else {
                notTurnOffContainer?.visibility = View.VISIBLE
                notTurnOffText?.visibility = View.VISIBLE
                notAllowedAdapter?.setData(it)
            }
        }
        // Items are editable only when the option is both enabled and checked. For example,
        // enabled true with checked false leaves every item disabled. A null extraInfo leaves the
        // text untouched, while an empty one hides it.
        viewModel.getFeatureOptionLiveData().observe(viewLifecycleOwner) { (enabled, checked, extraInfo) ->
            featureOptionView?.isClickable = enabled
            featureOptionCheckBox?.isEnabled = enabled
            featureOptionCheckBox?.isChecked = checked
            detailAdapter?.setItemsEnabled(enabled && checked)

            extraInfo?.let {
                extraInfoText?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                extraInfoText?.text = it
            }
        }
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            if (!it.isHandled) {
                // Errors are passed on with their category, and showChangeFailedTip drops any that
                // do not match this screen.
                it.content?.let { type ->
                    showChangeFailedTip(type)
                }
            }
        }
        viewModel.getCallQueueLiveData().observe(viewLifecycleOwner) {
            if (!it.isHandled) {
                // The reasons are shown in a separate dialog that is given this fragment's tag.
                it.content?.let { reasons ->
                    showOptOutReasonDialog(reasons)
                }
            }
        }
        viewModel.getFeatureConflictLiveData().observe(viewLifecycleOwner) {
            if (!it.isHandled) {
                // Only a true payload closes the screen; false or null is ignored.
                if (it.content == true) {
                    closeSelf()
                }
            }
        }
    }

    private fun showChangeFailedTip(type: ReceiveSharedCallsType) {
        // Nothing is shown when the fragment is detached or the failure belongs to another
        // category.
        if (activity == null || type != receiveSharedCallsType) {
            return
        }
        // A host that is not a ZMActivity gets a reported ClassCastException instead of a dialog.
        if (activity is ZMActivity) {
            DialogUtils.showMessageDialog(
                activity as ZMActivity,
                R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595,
                R.string.zm_btn_ok_88102
            )
        } else {
            ErrorReporter.reportRuntimeException(ClassCastException("$TAG -> onUpdateFeatureOptionFailed: $activity"))
        }
    }

    private fun showOptOutReasonDialog(optOutReasons: List<String>) {
        val activity = activity
        val tag = tag
        // The dialog needs both a host activity and this fragment's tag. Without either, the code
        // shows the call-queue failure tip and restores the option as clickable and checked, with
        // items enabled.
        if (activity != null && tag != null) {
            CallQueueOptOutReasonFragment.showDialog(activity.supportFragmentManager, optOutReasons, tag)
        } else {
            showChangeFailedTip(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
            featureOptionView?.isClickable = true
            featureOptionCheckBox?.isChecked = true
            detailAdapter?.setItemsEnabled(true)
        }
    }

    /**
     * This only forwards the reason and flag; the outcome comes back through the feature option,
     * error and conflict observers.
     */
    fun updateFeatureOption(optOutReason: String, optOut: Boolean) {
        viewModel.updateOptOutAllReason(optOutReason, optOut)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.optionFeature -> {
                // Clicks are ignored while the checkbox is disabled, for example when the item
                // list is empty.
                if (featureOptionCheckBox?.isEnabled == true) {
                    viewModel.toggleFeatureOption()
                }
            }
        }
    }

    private fun closeSelf() {
        // On tablets, closing is a route action on the fragment manager of type 1, and nothing
        // happens if it is absent. On phones, the activity's back press is used.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            val fragmentManagerByType = getFragmentManagerByType(1) ?: return
            RouteHelper.sendRouteAction(fragmentManagerByType, "route_action", "fragment_route_close", "tablet_settings_fragment_route")
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
