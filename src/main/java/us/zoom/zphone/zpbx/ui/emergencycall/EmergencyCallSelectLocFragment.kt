/*
 * Shows a searchable list of countries, states or cities for an emergency call location and hands
 * the tapped entry back to whoever opened it. The list type arrives as a parcelable argument. It
 * picks the title, and the list comes either from local data (the countries carried in the args,
 * or CmmSIPLocationManager lookups) or, when that yields null, from SelectLocViewModel through
 * LiveData observers. The full list stays in items while search text only narrows what the adapter
 * shows. A tap returns the choice through FragmentResultHelper on tablets or Activity.setResult
 * otherwise, then closes the fragment.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.Event
import com.belrozo.videobox.view.ZMSearchBar
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.ui.emergencycall.SelectLocArgs.CityArgs
import us.zoom.zphone.zpbx.ui.emergencycall.SelectLocArgs.CountryArgs
import us.zoom.zphone.zpbx.ui.emergencycall.SelectLocArgs.StateArgs
import us.zoom.core.helper.LogHelper

class EmergencyCallSelectLocFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Only observed when the local lookup in loadListItems returns null, so in the common path the
     * view model is never created.
     */
    private val viewModel: SelectLocViewModel by viewModels()

    /**
     * Unfiltered backing list; every search filters from this copy, so clearing the query restores
     * the full list without reloading.
     */
    private val items: MutableList<CityNameHolder> = mutableListOf()

    /**
     * Stays null when the arguments carry no list type. Then updateTitle logs an error and no list
     * is loaded.
     */
    private var listType : SelectLocArgs? = null

    private var adapter: LocationListAdapter? = null
    /**
     * Holds at most one shown waiting dialog so it can be dismissed when loading ends.
     */
    private var waitingDialog: WaitingDialog? = null

    private var titleView: TextView? = null
    private var searchBar: ZMSearchBar? = null

    private var backButton: Button? = null

    private var locationList: QuickSearchListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle at all nothing is checked here, so the fragment stays open with
        // an empty list.
        arguments?.let {
            listType = it.getParcelable(ARG_LIST_TYPE)

            listType ?: let {
                LogHelper.error(TAG, "[onCreate] listType must not null.")
                finishFragment(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_emergency_call_select_loc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.title)
        backButton = view.findViewById(R.id.btnBack)
        searchBar = view.findViewById(R.id.searchBar)
        locationList = view.findViewById(R.id.lvLocList)

        backButton?.setOnClickListener(this)
        // Row taps are routed to onClickItem, which decides whether the tapped holder fits the
        // current list type.
        adapter = LocationListAdapter(view.context).apply {
            onItemClick = { onClickItem(it) }
        }
        locationList?.setAdapter(adapter)

        updateTitle()

        listType?.let {
            loadListItems(it)
        }

        // The listener is attached after the list is filled, so only later text changes trigger
        // filtering.
        setupSearchBar()
    }

    override fun onClick(v: View?) {
        v ?: let {
            return
        }
        // The back button closes without setting any result.
        when (v.id) {
            R.id.btnBack -> {
                finishFragment(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        locationList?.refresh()
    }

    /**
     * A null result is ignored. Otherwise delivery relies on the result key and request code that
     * show or showInDialog put into the arguments.
     */
    override fun setTabletFragmentResult(result: Bundle?) {
        result ?: return
        FragmentResultHelper.sendResult(this, result)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. Both stateList and
     * cityList replace the whole list, and the loading flag drives the waiting dialog.
     */
    private fun handleListType(args: SelectLocArgs) {

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) showWaitingDialog() else dismissWaitingDialog()
        })

        viewModel.stateList.observe(viewLifecycleOwner, Observer {
            replaceItems(it)
        })

        viewModel.cityList.observe(viewLifecycleOwner, Observer {
            replaceItems(it)
        })

        viewModel.serverEvent.observe(viewLifecycleOwner, Observer {
            handleServerEvent(it)
        })

        // For CountryArgs no load is requested here, because a country list is only expected in
        // the arguments.
        when (args) {
            is CountryArgs -> {
                // nothing to do.
            }
            is StateArgs -> {
                // Selection values are set on the view model before the load call so they are in
                // place when loading starts.
                viewModel.updateCountry(args.country)
                viewModel.loadStates()
            }
            is CityArgs -> {
                viewModel.updateCountry(args.country)
                viewModel.updateState(args.state)
                viewModel.loadCities()
            }
        }

    }

    /**
     * Example: StateArgs for a country with cached contacts fills the list at once, while a null
     * lookup falls back to handleListType and a server load.
     */
    private fun loadListItems(args: SelectLocArgs) {
        val items = when (args) {
            is CountryArgs -> {
                args.countries
            }
            is StateArgs -> {
                CmmSIPLocationManager.instance.getEmergencyContacts(args.country)
            }
            is CityArgs -> {
                CmmSIPLocationManager.instance.getEmergencyAddresses(args.country, args.state)
            }
        }

        // No local list available: request it through the view model instead.
        if (items != null) {
            replaceItems(items)
        } else {
            handleListType(args)
        }
    }

    /**
     * Typing and the keyboard search action both read the bar's current text, and clearing shows
     * the full list. onEditorAction returns false so the key event is not consumed.
     */
    private fun setupSearchBar() {
        searchBar?.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            override fun afterTextChanged(s: Editable) {
                applySearchQuery(searchBar?.text)
            }

            override fun onClearSearch() {
                applySearchQuery(null)
            }

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    applySearchQuery(searchBar?.text)
                }
                return false
            }
        })
    }

    private fun updateTitle() {
        when (listType) {
            is CountryArgs -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_country_475046)
            }
            is StateArgs -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_state_475046)
            }
            is CityArgs -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_city_475046)
            }
            else -> {
                LogHelper.error(TAG, "setTitle, something wrong, unknown type: $listType")
            }
        }
    }

    /**
     * Skipped when the fragment is detached or the host is not a ZMActivity. Any previous dialog
     * is dismissed first so its reference is not lost when the field is overwritten.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }

        val activity = activity
        if (activity !is ZMActivity) {
            return
        }

        waitingDialog?.dismiss()
        val dialog: WaitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        dialog.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        waitingDialog = dialog
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Copies the new data into the backing list and shows it unfiltered. Search text already in
     * the bar is not reapplied until it changes.
     */
    private fun replaceItems(items: List<CityNameHolder>) {
        this.items.clear()
        this.items.addAll(items)
        refreshAdapter(items)
    }

    private fun refreshAdapter(items: List<CityNameHolder>) {
        // The adapter gets the list by reference, so later edits to a passed list show up on its
        // next redraw.
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    /**
     * Matching is a case-insensitive substring test: "san" keeps "San Jose" and "Pleasanton" but
     * not "Oakland". Entries whose name is null never appear in filtered results.
     */
    private fun applySearchQuery(str: String?) {
        if (str.isNullOrEmpty()) {
            refreshAdapter(items)
            return
        }
        val filteredList: MutableList<CityNameHolder> = mutableListOf()
        for (item in items) {
            item.name?.let {
                if (it.contains(str, true)) {
                    filteredList.add(item)
                }
            }
        }
        refreshAdapter(filteredList)
    }

    private fun handleServerEvent(event: Event<out EmergencyCallResult>) {
        // Only UnknownErrorResult is acted on. A null content or any other type just logs.
        when (event.getContentIfNotHandled()) {
            is EmergencyCallResult.UnknownErrorResult -> {
                // Confirming the error closes the fragment without a result.
                showErrorDialog(R.string.zm_alert_unknown_error) { _, _ ->
                    finishFragment(true)
                }
            }
            else -> {
                LogHelper.info(TAG, "[handleServerEvent], handled or not support event.")
            }
        }
    }

    /**
     * A tap counts only when the holder's class matches the list type, so a mismatched pair is
     * silently ignored.
     */
    private fun onClickItem(holder: CityNameHolder) {
        val currentListType = listType
        if (currentListType is CountryArgs && holder is CountryBean) {
            finishWithCountry(holder)
        } else if (currentListType is StateArgs && holder is StateBean) {
            finishWithState(holder)
        } else if (currentListType is CityArgs && holder is CityBean) {
            finishWithCity(holder)
        }
    }

    /**
     * Tablet and phone paths use the same key, "result_country_info". On phones a missing activity
     * returns early, leaving the fragment open.
     */
    private fun finishWithCountry(item: CountryBean) {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val bundle = Bundle().apply {
                putParcelable("result_country_info", item)
            }
            setTabletFragmentResult(bundle)
        } else {
            val activity = activity ?: return
            Intent().apply {
                putExtra("result_country_info", item)
            }.also { intent: Intent ->
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
        finishFragment(true)
    }

    private fun finishWithState(item: StateBean) {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val bundle = Bundle().apply {
                putParcelable("result_state_info", item)
            }
            setTabletFragmentResult(bundle)
        } else {
            val activity = activity ?: return
            Intent().apply {
                putExtra("result_state_info", item)
            }.also { intent: Intent ->
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
        finishFragment(true)
    }

    private fun finishWithCity(item: CityBean) {
        // Only the city name string is returned, not the CityBean itself.
        if (ZmDeviceUtils.isTabletNew()) {
            val bundle = Bundle().apply {
                putString("result_city_name", item.cityName)
            }
            setTabletFragmentResult(bundle)
        } else {
            val activity = activity ?: return
            Intent().apply {
                putExtra("result_city_name", item.cityName)
            }.also { intent: Intent ->
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
        finishFragment(true)
    }

    /**
     * Under the same guards as the waiting dialog, a skipped alert means the listener never runs
     * and the fragment stays open.
     */
    private fun showErrorDialog(@StringRes title: Int, listener: DialogInterface.OnClickListener? = null) {
        if (!isAdded) {
            return
        }

        val activity = getActivity()
        if (activity !is ZMActivity) {
            return
        }

        DialogUtils.showAlert(activity, null, getString(title), R.string.zm_btn_ok, listener)
    }

    companion object {
        private const val TAG = "EmergencyCallSelectLocFragment"

        private const val ARG_LIST_TYPE = "arg_list_type"

        /**
         * Inside a ZmContainerDialogFragment the new list replaces the current page in that
         * container. From a ZMDialogFragment a new container dialog is opened. Any other caller
         * gets nothing shown.
         */
        fun show(fragment: Fragment, listType: SelectLocArgs, requestCode: Int, resultKey: String) {
            val parentFragment = fragment.parentFragment

            if (parentFragment is ZmContainerDialogFragment) {
                val myFragment = EmergencyCallSelectLocFragment()
                val args = Bundle()
                args.putParcelable(ARG_LIST_TYPE, listType)

                FragmentResultHelper.putResultArgs(args, resultKey, requestCode)
                myFragment.arguments = args
                parentFragment.replaceFragment(myFragment)
            } else if (fragment is ZMDialogFragment) {
                val fragmentManager = fragment.getFragmentManagerByType(2)
                showInDialog(fragmentManager, listType, requestCode, resultKey)
            }
        }

        /**
         * No result key is stored here, so the caller reads the result through the request code
         * passed to SimpleActivity.
         */
        fun showInActivity(fragment: Fragment, listType: SelectLocArgs, requestCode: Int) {
            val className = EmergencyCallSelectLocFragment::class.java.name
            val args = Bundle().apply {
                putParcelable(ARG_LIST_TYPE, listType)
            }
            SimpleActivity.show(fragment, className, args, requestCode)
        }

        /**
         * Packs the list type and result routing into arguments for a new container dialog that
         * hosts this fragment by class name.
         */
        fun showInDialog(fragmentManager: FragmentManager?, listType: SelectLocArgs, requestCode: Int, resultKey: String) {
            val args = Bundle()
            args.putParcelable(ARG_LIST_TYPE, listType)

            FragmentResultHelper.putResultArgs(args, resultKey, requestCode)
            ZmContainerDialogFragment.showDialog(fragmentManager, EmergencyCallSelectLocFragment::class.java.name, args)
        }

    }

    /**
     * List adapter over CityNameHolder entries that reports taps through the onItemClick callback.
     */
    private class LocationListAdapter(private val context: Context) : QuickSearchListView.QuickSearchListDataAdapter() {

        var items: List<CityNameHolder> = mutableListOf()

        var onItemClick: ((CityNameHolder) -> Unit)? = null

        override fun getItem(position: Int): CityNameHolder? {
            return this.items.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0.
            return 0
        }

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Supplies each entry's name as its sort key for QuickSearchListView. Non-holder items
         * yield null.
         */
        override fun getItemSortKey(item: Any?): String? {
            if (item is CityNameHolder) {
                return item.name
            }
            return null
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            // An out-of-range position yields an empty placeholder View instead of throwing.
            val currentItem = getItem(position) ?: return View(context)

            val holder: ItemViewHolder

            // A recycled view is reused only when its tag is an ItemViewHolder, otherwise a new
            // row is inflated and tagged.
            val currentView = if (view == null || view.tag !is ItemViewHolder) {
                val temp = LayoutInflater.from(context).inflate(R.layout.zm_item_emergency_call_select_loc, null)
                holder = ItemViewHolder(temp)
                temp.tag = holder
                temp
            } else {
                holder = view.tag as ItemViewHolder
                view
            }

            bindItem(holder, currentItem)
            return currentView
        }

        private fun bindItem(holder: ItemViewHolder, item: CityNameHolder) {
            holder.nameView.text = item.name

            // The listener is replaced on every bind so a recycled row reports its current item,
            // not the one it showed before.
            holder.rootView.setOnClickListener {
                onItemClick?.invoke(item)
            }

        }

    }

    private class ItemViewHolder(val rootView: View) {
        /**
         * requireViewById throws if the row layout lacks tvName, so a layout change breaks binding
         * at once instead of leaving a null view.
         */
        val nameView: TextView = rootView.requireViewById(R.id.tvName)
    }

}
