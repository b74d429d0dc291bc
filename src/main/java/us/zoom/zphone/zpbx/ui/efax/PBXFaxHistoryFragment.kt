package us.zoom.zphone.zpbx.ui.efax

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.LiveDataValue
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxFaxHistoryFilterLayoutBinding
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryFragmentBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.zpbx.ui.PbxSipItem
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment

/**
 * The fax history page: the faxes of one folder (inbox, sent, follow up, drafts, deleted), picked by
 * the chip tabs. A row's menu marks it read, follows it up, copies its number, restores it or
 * discards the draft; in select mode the checked rows are deleted or followed up together.
 */
class PBXFaxHistoryFragment : Fragment(), PBXFaxHistoryAdapter.OnItemEventListener {
    private var binding: ZmPbxFaxHistoryFragmentBinding? = null
    private var filterBinding: ZmFragmentPbxFaxHistoryFilterLayoutBinding? = null
    private lateinit var viewModel: PBXFaxHistoryViewModel
    private lateinit var adapter: PBXFaxHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmPbxFaxHistoryFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        viewModel = ViewModelProvider(this)[PBXFaxHistoryViewModel::class.java]
        adapter = PBXFaxHistoryAdapter(requireContext(), viewModel)
        adapter.setListener(this)
        // The adapter shows the view model's own list, which tells each change through handleListOperate.
        adapter.setItems(viewModel.itemsLiveData.value ?: emptyList())
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.historyFilterViewStub.layoutResource = R.layout.zm_fragment_pbx_fax_history_filter_layout
        val filterBinding = ZmFragmentPbxFaxHistoryFilterLayoutBinding.bind(binding.historyFilterViewStub.inflate())
        this.filterBinding = filterBinding
        filterBinding.tvTitle.setText(R.string.zm_pbx_fax_history_title_phone_fax)
        filterBinding.btSelect.setOnClickListener { setSelectMode(!adapter.isMultiSelectMode) }
        binding.btSelectAll.setOnClickListener {
            viewModel.checkAll()
            adapter.notifyDataSetChanged()
        }
        binding.btDelete.setOnClickListener {
            viewModel.onIdsRemoved(checkedPositions())
            setSelectMode(false)
        }
        binding.btFollowUp.setOnClickListener {
            viewModel.onIdsChanged(checkedPositions())
            setSelectMode(false)
        }
        binding.ivCreateFax.setOnClickListener { PBXFaxCreateFragment.show(this, REQUEST_CODE_NEW_FAX) }
        binding.btSync.setOnClickListener { onFaxHistoryClick(this, it) }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.isFaxAvailable()
            binding.refreshLayout.isRefreshing = false
        }
        val folders = intArrayOf(
            R.string.zm_pbx_fax_folder_inbox_phone_fax, R.string.zm_pbx_fax_folder_sent_phone_fax,
            R.string.zm_pbx_fax_folder_follow_up_phone_fax, R.string.zm_pbx_fax_folder_drafts_phone_fax,
            R.string.zm_pbx_fax_folder_deleted_phone_fax
        ).map { ZMPrismChipTabLayout.TabChipItem(getString(it)) }
        folders.forEachIndexed { index, item -> binding.chipTabs.addItem(item, index) }
        binding.chipTabs.onChipTabSelectListener = object : ZMPrismChipTabLayout.OnChipTabSelectListener {
            override fun onSelect(item: ZMPrismChipTabLayout.TabChipItem, selectLayout: ZMPrismChipTabLayout) {
                setSelectMode(false)
                viewModel.setFilterType(folders.indexOf(item))
            }
        }
        binding.chipTabs.selectChipAt(viewModel.getFilterType(), false)
        setSelectMode(false)

        viewModel.setChangeListener(ListOperateHandler(this))
        viewModel.emptyStateLiveData.observe(viewLifecycleOwner, Observer(NoFaxesHandler(this)))
        viewModel.filterActiveLiveData.observe(viewLifecycleOwner, Observer(ShowIvFilterHandler(this)))
        viewModel.toastLiveData.observe(viewLifecycleOwner, Observer(ShowTipHandler(this)))
        viewModel.copyTextLiveData.observe(viewLifecycleOwner, Observer(SmsHandler(this)))
        viewModel.openDetailLiveData.observe(viewLifecycleOwner, Observer(PickSipHandler(this)))
    }

    override fun onDestroyView() {
        viewModel.setChangeListener(null)
        binding = null
        filterBinding = null
        super.onDestroyView()
    }

    /** Redraws the rows a list change touched. */
    fun handleListOperate(change: FaxListChange) {
        when (change) {
            is FaxListChange.Inserted -> adapter.notifyItemInserted(change.position)
            is FaxListChange.RangeInserted -> adapter.notifyItemRangeInserted(change.start, change.count)
            is FaxListChange.Removed -> adapter.notifyItemRemoved(change.position)
            is FaxListChange.Changed -> adapter.notifyItemChanged(change.position)
            FaxListChange.Reset -> adapter.notifyDataSetChanged()
        }
    }

    /** The folder's placeholder came or went: nothing to select while it shows. */
    fun handleNoFaxes(noFaxes: Boolean) {
        filterBinding?.btSelect?.isEnabled = !noFaxes
        adapter.notifyDataSetChanged()
    }

    /** Shows the dot on the filter button while a filter beyond the folder is on. */
    fun handleShowIvFilter(show: Boolean) {
        filterBinding?.ivFilterNotifier?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun handleShowTipOnUI(event: LiveDataValue<String>) {
        Toast.makeText(requireContext(), event.value, Toast.LENGTH_SHORT).show()
    }

    /** Copies a row's number to the clipboard. */
    fun handleSms(event: LiveDataValue<String>) {
        val number = event.value
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, number))
        Toast.makeText(requireContext(), R.string.zm_pbx_fax_number_copied_phone_fax, Toast.LENGTH_SHORT).show()
    }

    /** The party of an opened fax: its number, to keep in the device's contacts. */
    fun handlePickSip(event: LiveDataValue<PbxSipItem>) {
        FaxItemActions.openContact(requireContext(), event.value.number)
    }

    /**
     * A row tapped: in select mode it is checked or unchecked, else its details open, and an unread fax is read (the
     * details offer only Mark as unread); a draft opens on the New fax page.
     */
    override fun onItemClick(view: View, i: Int, abstractContact: AbstractContact) {
        if (adapter.isMultiSelectMode) {
            abstractContact.isChecked = !abstractContact.isChecked
            adapter.notifyItemChanged(i)
        } else if (abstractContact is FaxContactItem) {
            if (abstractContact.readStatus == 0) viewModel.onItemLongClick(viewModel.indexOfItemId(abstractContact.id))
            val args = Bundle().apply { putString(FaxConstants.ARG_FAX_ID, abstractContact.id) }
            SimpleActivity.show(this, FaxDetailsFragment::class.java.name, args, REQUEST_CODE_DETAILS)
        } else if (abstractContact is PBXFaxHistoryItem) {
            PBXFaxCreateFragment.show(this, REQUEST_CODE_NEW_FAX, abstractContact.id)
        } else {
            viewModel.onItemClick(i)
        }
    }

    /** A row's more button or long press: the row's menu. */
    override fun onItemClick(view: View, abstractContact: AbstractContact) {
        val position = viewModel.indexOfItemId(abstractContact.id)
        if (position < 0) {
            return
        }
        val popup = PopupMenu(requireContext(), view)
        val menu = popup.menu
        if (abstractContact is PBXFaxHistoryItem) {
            menu.add(0, MENU_DISCARD, 0, R.string.zm_pbx_fax_menu_discard_draft_phone_fax)
        } else if (abstractContact is FaxContactItem) {
            menu.add(0, MENU_READ, 0, if (abstractContact.readStatus == 0) R.string.zm_pbx_fax_menu_mark_read_phone_fax else R.string.zm_pbx_fax_menu_mark_unread_phone_fax)
            menu.add(0, MENU_FOLLOW_UP, 0, if (abstractContact.isFollowedUp()) R.string.zm_pbx_fax_menu_unfollow_up_phone_fax else R.string.zm_pbx_fax_menu_follow_up_phone_fax)
            menu.add(0, MENU_COPY, 0, R.string.zm_pbx_fax_menu_copy_number_phone_fax)
            if (abstractContact.isDeleted) {
                menu.add(0, MENU_RESTORE, 0, R.string.zm_pbx_fax_menu_restore_phone_fax)
            }
        }
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                MENU_DISCARD -> viewModel.discardDraft(position)
                MENU_READ -> viewModel.onItemLongClick(position)
                MENU_FOLLOW_UP -> viewModel.onMoreClick(position)
                MENU_COPY -> viewModel.onShareClick(position)
                MENU_RESTORE -> viewModel.onRetryClick(position)
            }
            true
        }
        popup.show()
    }

    /** A row's delete button. */
    override fun onItemLongClick(view: View, i: Int, abstractContact: AbstractContact) {
        if (abstractContact is PBXFaxHistoryItem) {
            viewModel.discardDraft(i)
        } else {
            viewModel.onIdsRemoved(listOf(i))
        }
    }

    private fun setSelectMode(on: Boolean) {
        if (!on) {
            viewModel.setItemsEnabled(false)
        }
        adapter.isMultiSelectMode = on
        val binding = binding ?: return
        val visibility = if (on) View.VISIBLE else View.GONE
        binding.btSelectAll.visibility = visibility
        binding.btDelete.visibility = visibility
        binding.btFollowUp.visibility = visibility
        filterBinding?.btSelect?.setText(if (on) R.string.zm_pbx_fax_select_done_phone_fax else R.string.zm_pbx_fax_select_phone_fax)
        adapter.notifyDataSetChanged()
    }

    private fun checkedPositions(): List<Int> =
        adapter.getItems().indices.filter { (adapter.getItem(it) as? AbstractContact)?.isChecked == true }

    companion object {
        /** The sync button: the faxes are fetched again, as a pull to refresh does. */
        @JvmStatic
        fun onFaxHistoryClick(fragment: PBXFaxHistoryFragment, view: View) {
            fragment.viewModel.isFaxAvailable()
        }

        /**
         * A VIP group picked for a fax's contact: it joins the group (isAdding) or leaves it, as on
         * the call history page; which indexes groups, the list the menu was filled from.
         */
        @JvmStatic
        fun onVipItemClick(buddy: ZmBuddyMetaInfo?, isAdding: Boolean, groups: List<*>, view: View?, which: Int) {
            PhonePBXHistoryNewFragment.onVipMenuItem(buddy, isAdding, groups, view, which)
        }

        private const val MENU_DISCARD = 1
        private const val MENU_READ = 2
        private const val MENU_FOLLOW_UP = 3
        private const val MENU_COPY = 4
        private const val MENU_RESTORE = 5
        private const val REQUEST_CODE_NEW_FAX = 1
        private const val REQUEST_CODE_DETAILS = 2
    }
}
