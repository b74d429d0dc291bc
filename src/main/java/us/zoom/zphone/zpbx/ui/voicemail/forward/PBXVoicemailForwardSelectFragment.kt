/*
 * Lets the user pick recipients from a searchable list, capped at a server-provided count (10 when
 * the server gives none), and mirrors each pick as a chip (BuddySpan) inside the search field. The
 * launcher packs the preselected list and arg_type into arguments. onCreate reads the cap and
 * builds the view model, and onViewCreated seeds the list and wires listeners. List toggles add or
 * remove chips through onSelectionChanged, while deleting chip text posts a SpanRefreshTask that
 * deselects those recipients. Text typed after the last chip is the query, debounced before
 * reaching the view model. Add returns the selection as a fragment result on tablets or an
 * activity result otherwise, then dismisses.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.belrozo.videobox.SimpleActivity
import android.text.method.ArrowKeyMovementMethod

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.core.interfaces.FragmentResultSender
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMEditText
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.TagBackgroundSpan
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.ShareRecipient

class PBXVoicemailForwardSelectFragment : ZMDialogFragment(),
  PBXVoicemailForwardSelectListView.SelectionListener, View.OnClickListener, FragmentResultSender {

  companion object Launcher {
    private const val MAX_SELECTION_LIMIT = 10

    /**
     * Also stores requestKey and resultCode through FragmentResultHelper, so
     * setTabletFragmentResult can later route the chosen recipients back to the caller.
     */
    fun showInFragmentManager(
      fragmentManager: FragmentManager?,
      argType: String,
      requestKey: String,
      selectedList: ArrayList<PBXVoicemailForwardParcel>?,
      resultCode: Int
    ) {
      val bundle = Bundle().apply {
        putParcelableArrayList("args_share_selected_recipient_list", selectedList)
        FragmentResultHelper.putResultArgs(this, requestKey, resultCode)
        putString("arg_type", argType)
      }
      ZmContainerDialogFragment.showDialog(
        fragmentManager,
        PBXVoicemailForwardSelectFragment::class.java.name,
        bundle
      )
    }

    /**
     * No FragmentResultHelper args are stored here; resultCode goes to SimpleActivity.show, and
     * the phone branch of submitSelection answers with an Activity RESULT_OK Intent.
     */
    fun showInActivity(
      activity: Fragment,
      argType: String,
      selectedList: ArrayList<PBXVoicemailForwardParcel>?,
      resultCode: Int
    ) {
      val bundle = Bundle().apply {
        putParcelableArrayList("args_share_selected_recipient_list", selectedList)
        putString("arg_type", argType)
      }
      SimpleActivity.show(
        activity,
        PBXVoicemailForwardSelectFragment::class.java.name,
        bundle,
        resultCode
      )
    }

    fun showInDialog(
      parent: Fragment,
      argType: String,
      requestKey: String,
      selectedList: ArrayList<PBXVoicemailForwardParcel>?,
      resultCode: Int
    ) {
      // A container parent swaps this fragment in place of its current content. Any other
      // ZMDialogFragment opens it as a new dialog on its type-2 fragment manager. Other parents
      // show nothing.
      when (parent) {
        is ZmContainerDialogFragment -> {
          val fragment = PBXVoicemailForwardSelectFragment()
          val bundle = Bundle().apply {
            putParcelableArrayList(
              "args_share_selected_recipient_list",
              selectedList
            )
            FragmentResultHelper.putResultArgs(this, requestKey, resultCode)
            putString("arg_type", argType)
          }
          fragment.arguments = bundle
          parent.replaceFragment(fragment)
        }

        is ZMDialogFragment -> {
          val fragmentManager: FragmentManager? =
            parent.getFragmentManagerByType(2)
          showInFragmentManager(fragmentManager, argType, requestKey, selectedList, resultCode)
        }
      }
    }
  }

  private var maxCount = 0

  private var argType: String? = null

  private lateinit var cancelButton: Button

  private lateinit var addButton: Button

  private lateinit var searchEditText: ZMEditText

  internal lateinit var selectListView: PBXVoicemailForwardSelectListView

  private lateinit var selectedCountView: TextView

  private lateinit var emptyView: TextView

  private lateinit var selectViewModel: PBXVoicemailForwardSelectViewModel

  /**
   * Pending debounced search; replaced on each keystroke and cancelled by Enter/Done or view
   * destruction.
   */
  private var searchJob: Job? = null

  override fun onResume() {
    super.onResume()
    selectListView.refresh()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    maxCount = PhoneServerUtil.getMaxForwardCount()
    argType = arguments?.getString("arg_type")
    // Zero or negative values from the server fall back to the default cap of 10.
    if (maxCount <= 0) {
      maxCount = MAX_SELECTION_LIMIT
    }
    val viewModelFactory =
      PBXVoicemailForwardSelectViewModel.Companion.Factory(argType ?: "")
    selectViewModel =
      ViewModelProvider(this, viewModelFactory)[PBXVoicemailForwardSelectViewModel::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(
      R.layout.zm_fragment_pbx_voicemail_forward_select,
      container,
      false
    )
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // lifecycleScope outlives the view, so a pending delayed search would otherwise touch
    // emptyView after it is destroyed.
    searchJob?.cancel(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    cancelButton = view.findViewById(R.id.btnCancel)!!
    addButton = view.findViewById(R.id.btnAdd)!!
    searchEditText = view.findViewById(R.id.edtSearch)!!
    if (argType == "arg_share_summary") {
      searchEditText.hint = getString(R.string.zm_pbx_call_summary_share_search_hint_611081)
    }
    selectListView = view.findViewById(R.id.multiSelectListView)!!
    selectedCountView = view.findViewById(R.id.tvSelectedCount)!!
    emptyView = view.findViewById(R.id.tvEmptyView)!!

    // The list is seeded before initListeners registers this fragment as its selection listener.
    selectListView.maxCount = maxCount
    selectListView.selectedItems = loadSelectedRecipients().toMutableList()
    initListeners()
    observeViewModel()
    searchEditText.movementMethod = ArrowKeyMovementMethod.getInstance()
    // Shows the preselected count right away and enables Add when that count is above zero.
    refreshSelectionUi()
  }

  override fun setTabletFragmentResult(bundle: Bundle?) {
    bundle?.let {
      FragmentResultHelper.sendResult(this, it)
    }
  }

  /**
   * Keeps chips in step with the list. Adding reuses a chip whose buddy has the same JID and only
   * refreshes its buddy; otherwise it appends a new chip. Removing deletes the chip's characters
   * along with the span.
   */
  private fun updateRecipientSpan(buddy: ZmBuddyMetaInfo, add: Boolean) {
    val editable = searchEditText.text ?: return
    var existingSpan: BuddySpan? = null
    val allSpans = editable.getSpans(0, editable.length, BuddySpan::class.java)
    for (span in allSpans) {
      if (isSameBuddy(span.buddy, buddy)) {
        existingSpan = span
        break
      }
    }
    if (add) {
      if (existingSpan != null) {
        existingSpan.buddy = buddy
        return
      }
      // Drop any free text typed after the last recipient chip before appending a new one
      if (allSpans.isNotEmpty()) {
        val lastSpanEnd = editable.getSpanEnd(allSpans[allSpans.size - 1])
        if (lastSpanEnd < editable.length) {
          editable.delete(lastSpanEnd, editable.length)
        }
      } else {
        editable.clear()
      }
      val context = ZmBaseApplication.getAppContext()
      // If the app context is unavailable, the text is still appended but carries no BuddySpan.
      val span = if (context != null) {
        BuddySpan(context, buddy).apply {
          setPadding(UiUtils.dpToPxWithContext(this@PBXVoicemailForwardSelectFragment.context, 2f))
        }
      } else {
        null
      }
      // The name is cut to 150dp and padded with one space per side, so "Ann" becomes " Ann " (5
      // chars); appended at length 6 it spans 6..11.
      val spanText =
        " " + TextUtils.ellipsize(buddy.screenName, searchEditText.paint, UiUtils.dpToPxWithContext(
          ZmBaseApplication.getAppContext(),
          150f
        ).toFloat(), TextUtils.TruncateAt.END) + " "
      val start = editable.length
      val end = start + spanText.length
      editable.append(spanText)
      editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // Cursor goes after the new chip, so further typing lands in the query region that
      // extractPlainQuery reads.
      searchEditText.setSelection(end)
      searchEditText.isCursorVisible = true
    } else {
      existingSpan?.let {
        val spanStart = editable.getSpanStart(it)
        val spanEnd = editable.getSpanEnd(it)
        // getSpanStart/getSpanEnd return -1 for a span no longer attached; the guard avoids
        // deleting with invalid bounds.
        if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
          editable.removeSpan(it)
          editable.delete(spanStart, spanEnd)
        }
      }
    }
  }

  private fun observeViewModel() {
    selectViewModel.getBuddyListLiveData().observe(viewLifecycleOwner) { list ->
      emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
      selectListView.setData(list)
    }
    selectViewModel.getSearchDoneLiveData().observe(viewLifecycleOwner) { result ->
      if (result.getContent() == true) {
        dismissSelf()
      }
    }
    // true and false pick different footer calls; a null content leaves the footer unchanged.
    selectViewModel.getResultLiveData().observe(viewLifecycleOwner) { result ->
      val value = result.getContent()
      if (value == true) {
        selectListView.ensureViewMoreFooter()
      } else if (value == false) {
        selectListView.showViewMoreFooter()
      }
    }
  }

  private fun initListeners() {
    cancelButton.setOnClickListener(this)
    addButton.setOnClickListener(this)

    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // after < count means characters are being removed. Example: deleting one char at 5 gives
        // start=5, count=1, after=0, so chips overlapping 5..6 are collected. Deselection is
        // posted so it runs after this edit completes.
        if (after < count) {
          val editable: Spanned = searchEditText.text ?: return
          val spans = editable.getSpans(start + after, start + count, BuddySpan::class.java)
          searchEditText.post(SpanRefreshTask(spans, this@PBXVoicemailForwardSelectFragment))
        }
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        // Posted so the reorder's setText runs outside this watcher callback; the query is
        // extracted only after text is moved behind the chips.
        searchEditText.post {
          reorderSearchSpans()
          delaySearch(extractPlainQuery())
        }
      }
    })
    // Events arriving without a KeyEvent return false, even for IME_ACTION_DONE, so only key-event
    // paths trigger the immediate search.
    searchEditText.setOnEditorActionListener { _, actionId, event ->
      if (event == null) {
        false
      } else if (actionId == EditorInfo.IME_ACTION_DONE
        || event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
      ) {
        searchImmediately(extractPlainQuery())
        true
      } else {
        false
      }
    }

    selectListView.apply {
      setSelectionListener(this@PBXVoicemailForwardSelectFragment)
      // Hide the keyboard as soon as the user touches the list
      setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
          SoftInputUtils.hideSoftInput(context, searchEditText)
        }
        false
      }
      // The remote search uses the same query as local search, meaning only text after the last
      // chip.
      onClickViewMore = {
        selectViewModel.searchRemote(extractPlainQuery())
        // The footer goes away while the remote search runs.
        selectListView.showViewMoreFooter()
      }
    }
  }

  private fun refreshSelectionUi() {
    val selectedCount = selectListView.selectedItems.size
    selectedCountView.text =
      getString(R.string.zm_pbx_voicemail_forward_selected_count_330349, selectedCount, maxCount)
    addButton.isEnabled = selectedCount > 0
    updateSelectedCountDescription(selectedCount, maxCount)
  }

  private fun updateSelectedCountDescription(selectedCount: Int, maxLimit: Int) {
    val description =
      getString(R.string.zm_pbx_voicemail_accessibility_of_330349, selectedCount, maxLimit)
    selectedCountView.contentDescription = description
  }

  /**
   * Each call cancels the previous job, so within 300 ms only the last keystroke reaches
   * setSearchKey.
   */
  private fun delaySearch(text: String) {
    searchJob?.cancel(null)
    searchJob = lifecycleScope.launch {
      delay(300)
      emptyView.visibility = View.GONE
      selectViewModel.setSearchKey(text)
    }
  }

  /**
   * Cancelling stops an older debounced search from later overwriting this key.
   */
  private fun searchImmediately(text: String) {
    emptyView.visibility = View.GONE
    searchJob?.cancel(null)
    selectViewModel.setSearchKey(text)
  }

  // Moves any text found between recipient chips to the end, after the last chip
  private fun reorderSearchSpans() {
    val editable = searchEditText.text ?: return
    val spans = StringUtils.getSpans(editable, BuddySpan::class.java)
    if (spans.isNullOrEmpty()) {
      return
    }

    val builder = SpannableStringBuilder(editable)
    var needReorder = false

    // Each gap between the previous chip's end (0 for the first) and this chip's start is cut and
    // reinserted at the last chip's end, ahead of any text already trailing there. Example: "ab" +
    // chip at 2..7 becomes chip at 0..5 + "ab". Positions are re-read each pass because replace
    // shifts the spans.
    for (i in spans.indices) {
      val start = builder.getSpanStart(spans[i])
      val end = if (i == 0) 0 else builder.getSpanEnd(spans[i - 1])
      if (start != end) {
        val subStrAtStart = builder.subSequence(end, start)
        builder.replace(end, start, "")
        val lastEnd = builder.getSpanEnd(spans[spans.size - 1])
        builder.replace(lastEnd, lastEnd, subStrAtStart)
        needReorder = true
      }
    }

    // setText fires the watcher again and posts another reorder; that pass finds no gaps and stops
    // here, so the loop ends.
    if (needReorder) {
      searchEditText.setText(builder)
      searchEditText.setSelection(builder.length)
    }
  }

  /**
   * On tablets inside a container, pops the type-1 back stack when it has entries, otherwise
   * dismisses the whole container. Other tablet hosts dismiss only this dialog; phones finish the
   * hosting activity.
   */
  private fun dismissSelf() {
    if (ZmDeviceUtils.isTabletNew(context)) {
      val parentFragment = parentFragment
      if (parentFragment is ZmContainerDialogFragment) {
        val fragmentManager: FragmentManager? =
          getFragmentManagerByType(1)
        if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
          fragmentManager.popBackStack()
        } else {
          parentFragment.dismissAllowingStateLoss()
        }
      } else {
        dismissAllowingStateLoss()
      }
    } else {
      finishFragment(true)
    }
  }

  /**
   * Each parcel's value is resolved as a JID through the buddy provider. In share-summary mode, an
   * unresolved ShareRecipient is rebuilt from its name and email. Any other unresolved entry is
   * dropped.
   */
  private fun loadSelectedRecipients(): List<PBXVoicemailForwardItem> {
    val resultList = ArrayList<PBXVoicemailForwardItem>()
    val list = arguments?.getParcelableArrayList<PBXVoicemailForwardParcel>(
      "args_share_selected_recipient_list"
    )
    list?.forEach {
      var meta = MessengerModule.getInstance().getBuddyProvider().getBuddyByJid(it.value)
      if (meta == null && argType == "arg_share_summary" && it is ShareRecipient) {
        meta = ZmBuddyMetaInfo(MessengerModule.getInstance()).apply {
          screenName = it.name
          setAccoutEmail(it.email)
        }
      }
      if (meta != null) {
        val item =
          PBXVoicemailForwardItem(meta, it.getKind(), true)
        resultList.add(item)
      }
    }
    return resultList
  }

  /**
   * Items whose address-book entry has no JID are skipped. Share-summary mode emits ShareRecipient
   * parcels with JID, email and name; other modes emit JID plus recipient type code.
   */
  private fun buildRecipientList(items: List<PBXVoicemailForwardItem>): ArrayList<PBXVoicemailForwardParcel> {
    val recipients: ArrayList<PBXVoicemailForwardParcel> = ArrayList()
    if (argType == "arg_share_summary") {
      items.forEach {
        it.getAddrBookItem().jid?.let { jid ->
          val parcel = ShareRecipient()
          parcel.value = jid
          parcel.email = it.getAddrBookItem().accountEmail
          parcel.name = it.getAddrBookItem().screenName
          recipients.add(parcel)
        }
      }
    } else {
      items.forEach {
        it.getAddrBookItem().jid?.let { jid ->
          val parcelable = PBXVoicemailForwardParcel(jid, it.getRecipientTypeCode())
          recipients.add(parcelable)
        }
      }
    }

    return recipients
  }

  /**
   * Both paths use the key "args_share_recipient_list". Without an attached activity on a phone,
   * nothing is set and the screen stays open.
   */
  private fun submitSelection() {
    if (ZmDeviceUtils.isTabletNew(context)) {
      val result = Bundle().apply {
        putParcelableArrayList("args_share_recipient_list", buildRecipientList(selectListView.selectedItems))
      }
      setTabletFragmentResult(result)
    } else {
      val activity = activity ?: return
      val resultData = Intent().apply {
        putParcelableArrayListExtra("args_share_recipient_list", buildRecipientList(selectListView.selectedItems))
      }
      activity.setResult(Activity.RESULT_OK, resultData)
    }
    dismissSelf()
  }

  /**
   * Only text after the last chip counts. Example: chip " Ann " at 0..5 followed by "bo" gives
   * "bo". Without chips, the whole text is returned, and text ending exactly at a chip gives "".
   */
  private fun extractPlainQuery(): String {
    val editable = searchEditText.text ?: return ""
    val spans = editable.getSpans(0, editable.length, BuddySpan::class.java)
    if (spans.isEmpty()) {
      return editable.toString()
    }

    val tailStart = editable.getSpanEnd(spans.last())
    val tailEnd = editable.length
    return if (tailStart < tailEnd) {
      editable.subSequence(tailStart, tailEnd).toString()
    } else {
      ""
    }
  }

  /**
   * A null JID on either side never matches, so such a buddy always gets a new chip when added and
   * is never found for removal.
   */
  private fun isSameBuddy(left: ZmBuddyMetaInfo, right: ZmBuddyMetaInfo?): Boolean {
    if (right == null) {
      return false
    }
    return if (left.jid != null && right.jid != null) {
      left.jid == right.jid
    } else {
      false
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnCancel -> {
        dismissSelf()
      }

      R.id.btnAdd -> {
        submitSelection()
      }
    }
  }

  /**
   * Called by the list for every toggle; chip and counter are updated together.
   */
  override fun onSelectionChanged(item: ZmBuddyMetaInfo, isSelected: Boolean) {
    updateRecipientSpan(item, isSelected)
    refreshSelectionUi()
  }

  internal class BuddySpan(context: Context, buddy: ZmBuddyMetaInfo) :
    TagBackgroundSpan(context) {
    /**
     * Mutable so re-adding an already chipped recipient can refresh its data without rebuilding
     * the text.
     */
    var buddy: ZmBuddyMetaInfo = buddy
  }
}
