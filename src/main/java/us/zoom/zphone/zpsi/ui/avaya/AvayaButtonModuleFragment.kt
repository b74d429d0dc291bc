/*
 * Shows a list of Avaya feature buttons, fed by the view model's LiveData, inside a dialog
 * fragment that is laid out as an ordinary embedded screen. Registration results and bulk button
 * changes make the view model reload the whole list. Per-button events only redraw the rows that
 * are already there. Taps on rows go to a handler chosen by item type: it changes state directly,
 * opens a context-menu dialog, launches the call-forwarding screen or refreshes the module.
 * Listeners are added in onCreateView and removed in onDestroyView, so they live only as long as
 * the view.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaButtonModuleBinding
import us.zoom.zphone.SipCallItem
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI
import us.zoom.zphone.zpsi.server.avaya.IFNUButton
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI

public final class AvayaButtonModuleFragment : ZMDialogFragment() {
    /**
     * Set in onCreateView. Reading it earlier throws, which is why observation waits for
     * onViewCreated.
     */
    private lateinit var mViewBinding: ZmAvayaButtonModuleBinding
    /**
     * Lazy, so requireContext() runs only on first use, in onCreateView, when the fragment is
     * attached. The adapter gets the view model so rows can call into it.
     */
    private val adapter: AvayaButtonModuleAdapter by lazy {
        AvayaButtonModuleAdapter(requireContext(), viewModel)
    }
    private val viewModel: AvayaButtonModuleViewModel by viewModels()
    /**
     * The result's contents are ignored. Every registration result, of any outcome, reloads the
     * buttons.
     */
    private val callServiceListener = object : ICallServiceListenerUI.CallServiceListenerAdapter() {
        override fun OnRegisterResult(result: SipCallItem) {
            viewModel.reloadButtons()
        }
    }
    private val avayaFeatureButtonServiceListener = object : IAvayaFeatureButtonServiceListenerUI.CallServiceListenerAdapter() {
        override fun OnClearAll() {
            viewModel.reloadButtons()
        }

        override fun OnButtonsUpdated(buttons: List<IFNUButton>) {
            viewModel.reloadButtons()
        }
    }
    /**
     * These events never replace the item list. They only rebind every row, so any changed state
     * must be read when a row is bound.
     */
    private val fnuButtonUniversalServiceListener = object : IFNUButtonUniversalListenerUI.Listener {
        override fun onUpdated(buttonId: String) {
            notifyListChanged()
        }

        override fun onSubmitResult(buttonId: String, enabled: Boolean, state: Int, states: Map<Int, Int>) {
            notifyListChanged()
        }

        override fun onStatusUpdated(buttonId: String, status: Int, reason: Int) {
            notifyListChanged()
        }

        override fun onSubmitActionResult(buttonId: String, value: Int) {
            notifyListChanged()
        }
    }

    /**
     * Uses the adapter's item count, so it reflects what the adapter actually holds after
     * setItems.
     */
    private fun updateEmptyVisibility() {
        val isEmpty: Boolean = adapter.itemCount == 0
        // Exactly one of the list and the empty placeholder is shown.
        mViewBinding.rvContent.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mViewBinding.layoutNoButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * statusType becomes the dialog content, description the hint, and isLocked the toggle's
     * enabled flag. On submit, the edited text and toggle state go to setFeatureState. If the
     * fragment has no activity, nothing is shown.
     */
    private fun showContextMenu(buttonId: String, title: String,
        description: String?,
        statusType: String? = null, isEditable: Boolean = false,
        isLocked: Boolean = false) {
        val builder = AvayaButtonModuleContextMenuDialog.Builder(requireContext())
            .withButtonId(buttonId)
            .withTitle(title)
            .withContent(statusType)
            .withHint(description)
            .withShowToggle(isEditable)
            .withEnabled(isLocked)
            .withActionListener(object : AvayaButtonModuleContextMenuDialog.ActionListener {
                override fun submit(buttonId: String, edit: String, status: Boolean?) {
                    viewModel.setFeatureState(buttonId, edit, status)
                }
            })
        activity?.supportFragmentManager?.let { builder.show(it) }
    }

    private fun observeViewModel() {
        val vm: AvayaButtonModuleViewModel = viewModel
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and added again for
        // a new view.
        vm.itemsLiveData.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            updateEmptyVisibility()
        }
        // The view model observes the fragment's own lifecycle, not the view's.
        lifecycle.addObserver(vm)
    }

    private fun notifyListChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog fragment places its view in the host layout instead of opening a separate
        // dialog window.
        setShowsDialog(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        mViewBinding = ZmAvayaButtonModuleBinding.inflate(inflater, container, false)
        val rvContent = mViewBinding.rvContent
        rvContent.layoutManager = LinearLayoutManager(rvContent.context)
        rvContent.adapter = adapter
        // Only tablets show the close button and title. Closing finishes the whole host activity.
        if (ZmDeviceUtils.isTabletNew()) {
            val btnClose = mViewBinding.btnClose
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { activity?.finish() }
            mViewBinding.tvTitle.visibility = View.VISIBLE
        }
        adapter.setItemClickListener(object : AvayaButtonModuleAdapter.ItemClickListener {
            override fun onItemClick(v: View, position: Int, item: AvayaListItem) {
                // Only toggle rows pass a switch as the clicked view. In every other branch it
                // stays null.
                var prismSwitch: ZMPrismSwitch? = null
                if (v is ZMPrismSwitch) {
                    prismSwitch = v
                }
                // Items that are not button items map to null, match no branch, and do nothing
                // when clicked.
                when (if (item is AvayaButtonModuleButtonItem) item.type else null) {
                    // Submits true with no edit text.
                    9 -> {
                        viewModel.setFeatureState((item as AvayaButtonModuleButtonItem).buttonId, null, true)
                    }
                    4 -> {
                        showContextMenu((item as AvayaButtonModuleButtonItem).buttonId, item.label, activity?.getString(R.string.zm_psi_avaya_hint_group_pickup_917955))
                    }
                    5 -> {
                        showContextMenu((item as AvayaButtonModuleButtonItem).buttonId, item.label, activity?.getString(R.string.zm_psi_avaya_hint_extension_917955))
                    }
                    2 -> {
                        // If the button is not found, command is null and the dialog opens without
                        // prefilled content.
                        val btn: IFNUButton? = CmmAvayaServiceHelper.instance.findButtonById((item as AvayaButtonModuleButtonItem).buttonId)
                        val command: String? = btn?.getParameter(0)
                        // The button's first parameter is prefilled. A toggle is shown, enabled
                        // when status is 3.
                        showContextMenu(item.buttonId, item.label, activity?.getString(R.string.zm_psi_avaya_hint_number_917955), command, true, item.status == 3)
                    }
                    8 -> {
                        // Only acts when the switch differs from the button's current status
                        if (prismSwitch != null && prismSwitch.isChecked != ((item as AvayaButtonModuleButtonItem).status != 3)) {
                            // Submits the inverse of the switch. Example: status 1 with the switch
                            // unchecked gives false != true, so true is sent.
                            viewModel.setFeatureState(item.buttonId, null, !prismSwitch.isChecked)
                        }
                    }
                    6 -> {
                        // Submits the switch state as is. Example: status 3 with the switch
                        // unchecked gives false != true, so false is sent.
                        if (prismSwitch != null && prismSwitch.isChecked != ((item as AvayaButtonModuleButtonItem).status == 3)) {
                            viewModel.setFeatureState(item.buttonId, null, prismSwitch.isChecked)
                        }
                    }
                    7 -> {
                        // Launched only when the host is a ZMActivity; otherwise the click is
                        // ignored.
                        if (activity is ZMActivity) {
                            AvayaEnhancedCallForwardingFragment.launch(activity as ZMActivity)
                        }
                    }
                    3 -> {
                        viewModel.refreshModule()
                    }
                }
            }
        })
        // Each listener added here is removed in onDestroyView, so recreating the view never
        // stacks duplicates.
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(avayaFeatureButtonServiceListener)
        IFNUButtonUniversalListenerUI.instance.addListener(fnuButtonUniversalServiceListener)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(avayaFeatureButtonServiceListener)
        IFNUButtonUniversalListenerUI.instance.removeListener(fnuButtonUniversalServiceListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen resumes, in addition to the listener-driven reloads.
        viewModel.reloadButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts observing only after the binding exists, because the observer touches
        // mViewBinding.
        observeViewModel()
    }

    public companion object {
        @JvmStatic
        public fun newInstance(): AvayaButtonModuleFragment {
            return AvayaButtonModuleFragment()
        }

        public fun show(activity: ZMActivity) {
            // Opens this fragment by class name in a SimpleActivity host, with no argument bundle.
            SimpleActivity.show(activity, AvayaButtonModuleFragment::class.java.name, null, 0, 1, false, 1)
        }
    }
}
