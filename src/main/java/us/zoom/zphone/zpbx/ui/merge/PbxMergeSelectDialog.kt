/*
 * Shows a bottom sheet where the user picks one call or conference and merges it into the
 * conference built from the dialog's call, with or without hold. Construction looks up the line
 * call for callId and queues unknown ids in pendingQueryList. onCreate binds the views, registers
 * sinkListener, fills the list through initListView and fills the header through showTitle.
 * Member-list query results reach sinkListener, which caches them in participantMap and refreshes
 * list counts and the header. Either merge button turns conferenceInfo and the selected item into
 * a MergeCallParamBean, passes it to the MergeCallListener, reports the time since onStart and
 * dismisses.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Objects
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxMergeSelectBottomSheetDialogBinding
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.zpbx.LineCallItem
import us.zoom.zphone.zpbx.conference.ConferenceManager
import us.zoom.zphone.zpbx.conference.MergeCallParamBean
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean
import us.zoom.zphone.zpbx.monitor.CallMonitor
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.cbarge.PbxConfBargeMenuDialog
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper

/**
 * callId may name a line call or a local call; isHost decides whether conferenceInfo is keyed by
 * callId itself (type 1) or by the related local call (type 0), and picks the value 8 or 4 in
 * every tracking call.
 */
open class PbxMergeSelectDialog(
    private val context: Context,
    private val callId: String?,
    private val isHost: Boolean
) : ZMPrismBottomSheetDialog(context), View.OnClickListener {

    companion object {
        const val TAG = "PbxMergeSelectDialog"
    }

    /**
     * Receives the parameters built by doMerge, which is its only caller here; the dialog itself
     * never performs the merge.
     */
    interface MergeCallListener {
        fun onMergeRequested(param: MergeCallParamBean, isHost: Boolean)
    }

    /**
     * Does nothing, so subclasses override only the callback they need.
     */
    open class DefaultMergeCallListener : MergeCallListener {
        override fun onMergeRequested(param: MergeCallParamBean, isHost: Boolean) {}
    }

    /**
     * These lateinit views are assigned only in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mergeCallCallerName: TextView
    lateinit var mergeCalleeName: TextView
    lateinit var mergeBtn: Button
    lateinit var mergeAndHoldBtn: Button
    lateinit var cancelBtn: TextView
    lateinit var mCallersDialog: TextView
    lateinit var mArrow: AppCompatImageView
    private lateinit var mListView: RecyclerView

    /**
     * When no listener is set, doMerge still reports the duration and dismisses, so a merge tap
     * has no other effect.
     */
    private var mergeListener: MergeCallListener? = null
    private var bargeMenuDialog: PbxConfBargeMenuDialog? = null

    /**
     * Holds 0 until onStart sets it, and reportMergeDuration puts it back to 0 after each report.
     */
    private var startTime: Long = 0
    /**
     * Remains null when callId is null, or when the user is not host and the line call has no
     * related local call; then the list stays empty and doMerge only dismisses.
     */
    var conferenceInfo: MergeCallUnitBean? = null
    private var adapter: PbxMergeSelectAdapter? = null
    /**
     * Ids with no known line call. queryConferenceMembers sends this whole list, not only the id
     * it was given.
     */
    private val pendingQueryList = mutableListOf<String>()
    /**
     * Keyed by line call id; a later result for the same id replaces the earlier participant list.
     */
    private val participantMap = HashMap<String, PhoneProtos.ConferenceParticipantListProto>()

    /**
     * Looked up once at construction and never refreshed, so later state changes of the line call
     * are not seen through this field.
     */
    private var callItem = CmmSIPLineMgr.getInstance().findLineCall(callId)
    private var currentCallId = callItem?.relatedLocalCallId
    /**
     * Property initializers run in declaration order, so pendingQueryList must stay declared above
     * this line or add() would hit an uninitialized list. A non-empty callId with no line call
     * gets queued for a member query.
     */
    private val isSingleCall = CmmSIPLineMgr.getInstance().hasLineCall(callId).also {
        if (!it && !StringUtils.isEmptyOrNull(callId)) {
            pendingQueryList.add(callId!!)
        }
    }

    /**
     * Registered in onCreate and removed in onDetachedFromWindow, so results only arrive while the
     * dialog is attached.
     */
    private val sinkListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        // Works on a copy of the adapter data and hands the copy back through setData. Only type 1
        // items whose id matches a result are replaced. participantMap is filled from every result
        // before the item loop.
        override fun onQueryConferenceMemberList(results: MutableList<PhoneProtos.PBXQueryConferenceMemberListResultProto>?) {
            super.onQueryConferenceMemberList(results)
            val adapterItems = adapter?.getCurrentList()
            // Stays null when there is no adapter yet, and then submitList(null) at the end is a
            // no-op on a missing adapter.
            val updatedItems: ArrayList<PbxMergeSelectItem>? =
                if (adapter == null || adapterItems == null) null
                else ArrayList<PbxMergeSelectItem>(adapterItems)

            results?.forEach { result ->
                participantMap.put(result.getLineCallId(), result.getPlist())
            }
            // Each item is checked against every result. Example: items [A type 0, B type 1] and
            // one result for B with 3 participants while B is in conference mode: index 1 becomes
            // a new item with callersNum 3, and A is untouched.
            adapterItems?.forEachIndexed { index, item ->
                results?.forEach { result ->
                    if (item.getPosition() == 1 && StringUtils.isSameString(result.getLineCallId(), item.getLineCallId())) {
                        val lineCall = CmmSIPLineMgr.getInstance().getCmmLineCallItem(item.getLineCallId())
                        val updatedItem = PbxMergeSelectItem(item.getLineCallId(), 1).apply {
                            this.titleName = item.getTitleName()
                            this.subTitleName = item.getSubTitleName()
                            // The count is 0 when the line call cannot be found or is not in
                            // conference mode, even if the result lists participants.
                            this.callersNum = if (lineCall != null && lineCall.isConfMode()) {
                                result.getPlist().getPListCount()
                            } else {
                                0
                            }
                        }
                        updatedItems?.set(index, updatedItem)
                        LogHelper.e(TAG,"OnQueryConferenceMemberList, change PbxMergeSelectItem info, old:$item, new:$updatedItem")
                    }
                }
            }

            adapter?.submitList(updatedItems)
            // The map is empty only when no result has ever arrived with entries; the header is
            // then left as it was.
            if (participantMap.isEmpty()) {
                LogHelper.e(TAG,"OnQueryConferenceMemberList, error, mNonLocalConfMap no data")
            } else {
                updateParticipantCount()
            }
        }
    }

    private val adapterListener = object : PbxMergeSelectAdapter.SelectionListener {
        override fun onItemSelected(item: PbxMergeSelectItem, position: Int) {
            updateMergeAndHoldButton()
        }
    }

    fun setMergeCallListener(listener: MergeCallListener) {
        mergeListener = listener
    }

    /**
     * Must run after mListView is bound in onCreate, because the adapter is attached to it here.
     */
    private fun initListView() {
        // Type 0 items are local calls, type 1 items are line calls
        adapter = PbxMergeSelectAdapter { item, _ ->
            if (item.getPosition() == 0) {
                showCallDialog(item.getLineCallId())
            } else {
                onLineCallItemClick(item.getLineCallId())
            }
        }.apply {
            setSelectionListener(adapterListener)
        }
        mListView.adapter = adapter

        val items = mutableListOf<PbxMergeSelectItem>()
        // Must run first, since conferenceInfo is read right after.
        resolveConferenceInfo()
        conferenceInfo?.let { info ->
            val mergeableMembers = if (PhoneConfig.isCallMergeEnabled()) {
                ConferenceManager.getInstance().getMergeableMembers(info)
            } else {
                ConferenceManager.getInstance().getMembers(info)
            }
            // Line call items are added before local call items, so they come first in the list.
            // An id is queued when the line manager has no line call for it, and an item is added
            // only when findLineCall returns one.
            ConferenceManager.getInstance().getMemberIds(info).forEach { memberId ->
                if (!CmmSIPLineMgr.getInstance().hasLineCall(memberId)) {
                    pendingQueryList.add(memberId)
                }
                CmmSIPLineMgr.getInstance().findLineCall(memberId)?.let { lineCallItem ->
                    items.add(
                        PbxMergeSelectItem(memberId, 1).apply {
                            titleName = resolveCallerName(lineCallItem)
                            subTitleName = getRemoteDisplayName(lineCallItem)
                            // This call may start a member query; the real count then arrives
                            // later through sinkListener.
                            callersNum = loadParticipantCount(memberId)
                        }
                    )
                }
            }
            mergeableMembers?.forEach { memberId ->
                items.add(
                    PbxMergeSelectItem(memberId, 0).apply {
                        titleName = resolveDisplayName(memberId)
                        subTitleName = getSelfLabel(memberId)
                        callersNum = getParticipantCountFor(memberId)
                    }
                )
            }
        }
        // An empty list is submitted when conferenceInfo is null.
        adapter?.submitList(items)
    }

    /**
     * A known line call takes its count from the resolved call id. An unknown one triggers a query
     * and shows 0 until results come back.
     */
    private fun loadParticipantCount(memberId: String): Int {
        return if (CmmSIPLineMgr.getInstance().hasLineCall(memberId)) {
            getParticipantCountFor(CmmSIPLineMgr.getInstance().resolveCallId(memberId))
        } else {
            queryConferenceMembers(memberId)
            0
        }
    }

    private fun registerSinkListener() {
        CmmSIPLineMgr.getInstance().addListener(sinkListener)
    }

    /**
     * Caller names first, then the hold button state, the participant count and the cancel button
     * description; all of them read views bound in onCreate.
     */
    private fun showTitle() {
        updateCallerName()
        updateMergeAndHoldButton()
        updateParticipantCount()
        updateCancelDescription()
    }

    /**
     * Returns the "you" string when the line call belongs to the current user. Otherwise it falls
     * back in order: search helper name, then ownerName, then an empty string.
     */
    private fun getRemoteDisplayName(lineCall: LineCallItem): String {
        val isConnectedToMe = CmmSIPLineMgr.getInstance()
            .getCmmLineCallItem(lineCall.lineCallId)?.isBelongToMe() == true
        return if (isConnectedToMe) {
            ZmBaseApplication.getAppContext()?.getString(R.string.zm_qa_you) ?: ""
        } else {
            ZMPhoneSearchHelper.getInstance().getDisplayName(lineCall.ownerNumber, false).takeIf {
                !StringUtils.isEmptyOrNull(it)
            }
                ?: lineCall.ownerName
                ?: ""
        }
    }

    /**
     * The button is hidden when merge-hold or call merge is off, or when an item is selected and
     * the current call is monitored. Enablement comes from canMerge with hold set to true, and
     * stays true when no item or no conferenceInfo exists.
     */
    private fun updateMergeAndHoldButton() {
        var isHide = !PhoneConfig.isMergeHoldEnabled() || !PhoneConfig.isCallMergeEnabled()
        var isEnableBtn = true

        // A null adapter or selection falls back to position 0, the first item.
        val item = adapter?.getItemAt(adapter?.selectedPosition ?: 0)
        item?.let {
            isHide = isHide || isCallMonitored()
            conferenceInfo?.let { info ->
                val param = MergeCallParamBean(info.idValue, info.typeValue, it.getLineCallId(), it.getPosition(), true)
                isEnableBtn = ConferenceManager.getInstance().canMerge(param)
                LogHelper.e(TAG,"updateMergeAndHoldBtn, doNotShowBtn:$isHide,isEnableBtn:$isEnableBtn")
            }

        }
        if (isHide) {
            mergeAndHoldBtn.visibility = View.GONE
        } else {
            mergeAndHoldBtn.visibility = View.VISIBLE
        }
        mergeAndHoldBtn.isEnabled = isEnableBtn
    }

    /**
     * Sends the merge request only when an item is selected and conferenceInfo exists, but always
     * dismisses. The cost is whole seconds by integer division: 2500 ms gives 2.
     */
    private fun doMerge(isNeedHold: Boolean) {
        val selectedItem = adapter?.getItemAt(adapter?.selectedPosition ?: 0)
        selectedItem?.let {
            conferenceInfo?.let { info ->
                val param = MergeCallParamBean(
                    info.idValue, info.typeValue, it.getLineCallId(), it.getPosition(), isNeedHold
                )
                mergeListener?.onMergeRequested(param, isHost)
                val cost = (System.currentTimeMillis() - startTime) / 1000L
                reportMergeDuration(callId, cost.toInt())
                LogHelper.e(TAG,"doMergeCall ,bean: $param")
            }
        }
        dismiss()
    }

    /**
     * callId only selects which line and line call are checked. A query is sent only when the line
     * is registered, the call has conference enabled and is in conference mode, and
     * pendingQueryList is not empty.
     */
    private fun queryConferenceMembers(callId: String) {
        CmmSIPLineMgr.getInstance().getCmmLineCallItem(callId)?.let { lineCallItem ->
            CmmSIPLineMgr.getInstance().getLineById(lineCallItem.getLineId())?.let { line ->
                if (line.isRegistered() && lineCallItem.isConfEnabled() && lineCallItem.isConfMode()
                    && pendingQueryList.isNotEmpty()
                ) {
                    CmmSIPLineMgr.getInstance().queryConferenceMemberList(pendingQueryList)
                    LogHelper.e(TAG,"queryConferenceMemberList, list:$pendingQueryList")
                }
            }
        }
    }

    /**
     * Prefers the formatted display number, then the peer number, then an empty string when no
     * call item is found.
     */
    fun resolveDisplayName(callId: String?): String {
        val sipCallItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        val displayNumber = sipCallItem?.let {
            CmmSIPCallManager.getInstance().getDisplayNumber(it)
        } ?: ""
        return if (TextUtils.isEmpty(displayNumber)) sipCallItem?.getPeerNumber() ?: "" else displayNumber
    }

    /**
     * A monitored call opens the barge menu for the resolved id. Otherwise it opens a participant
     * sheet filled from participantMap under the original callId. An empty callId returns before
     * tracking, and every other path is tracked.
     */
    open fun onCallItemClick(callId: String?) {
        val tempCallId = CmmSIPLineMgr.getInstance().resolveCallId(callId)
        if (CallMonitor.getInstance()
                .isMonitoring(CmmSIPCallManager.getInstance().getCallItem(tempCallId))
        ) {
            showBargeMenu(tempCallId)
        } else {
            if (StringUtils.isEmptyOrNull(callId)) {
                return
            }
            ParticipantListSheet(getContext(), MergeCallUnitBean(callId!!, 1)).apply {
                setSheetType(4)
                behavior.isDraggable = false
                setTintColor(getContext().getColor(R.color.zm_v2_bottom_sheet_bg))
                setParticipants(participantMap[callId]?.getPListList())
                show()
            }
        }
        sendMergeRequest(callId)
    }

    /**
     * Same flow as onCallItemClick, reached from type 1 list items.
     */
    private fun onLineCallItemClick(callId: String?) {
        val tempCallId = CmmSIPLineMgr.getInstance().resolveCallId(callId)
        if (CallMonitor.getInstance()
                .isMonitoring(CmmSIPCallManager.getInstance().getCallItem(tempCallId))
        ) {
            showBargeMenu(tempCallId)
        } else {
            if (StringUtils.isEmptyOrNull(callId)) {
                return
            }
            ParticipantListSheet(getContext(), MergeCallUnitBean(callId!!, 1)).apply {
                setSheetType(4)
                behavior.isDraggable = false
                setTintColor(getContext().getColor(R.color.zm_v2_bottom_sheet_bg))
                setParticipants(participantMap[callId]?.getPListList())
                show()
            }
        }
        sendMergeRequest(callId)
    }

    /**
     * Needs a ZMActivity context to get a fragment manager; with any other context nothing is
     * shown. Any open barge menu is closed first.
     */
    private fun showBargeMenu(tempCallId: String?) {
        if (!TextUtils.isEmpty(tempCallId)) {
            dismissBargeMenu()
            if (context is ZMActivity) {
                bargeMenuDialog = PbxConfBargeMenuDialog.newInstance(tempCallId!!)
                bargeMenuDialog?.show(context.supportFragmentManager)
            }
        }
    }

    /**
     * A line call id is reported through its related local call id; any other id is reported as
     * given.
     */
    private fun sendMergeRequest(callId: String?) {
        val lineCall = CmmSIPLineMgr.getInstance().findLineCall(callId)
        val id = if (lineCall != null) lineCall.relatedLocalCallId else callId
        // Report the interaction to the call tracking service
        CmmSIPCallManager.getInstance().trackInteractionEvent(
            id,
            30,
            2,
            5,
            155, if (isHost) {
                8
            } else {
                4
            }
        )
    }

    /**
     * Used for type 0 list items. The sheet gets no cached participants, and tracking uses callId
     * unchanged.
     */
    fun showCallDialog(callId: String) {
        if (CallMonitor.getInstance()
                .isMonitoring(CmmSIPCallManager.getInstance().getCallItem(callId))
        ) {
            showBargeMenu(callId)
        } else {
            ParticipantListSheet(getContext(), MergeCallUnitBean(callId, 0)).apply {
                setSheetType(4)
                behavior.isDraggable = false
                setTintColor(getContext().getColor(R.color.zm_v2_bottom_sheet_bg))
                setParticipants(null)
                show()
            }
        }
        sendDirectMergeRequest(callId)
    }

    private fun sendDirectMergeRequest(callId: String) {
        CmmSIPCallManager.getInstance().trackInteractionEvent(
            callId,
            30,
            2,
            5,
            155, if (isHost) {
                8
            } else {
                4
            }
        )
    }

    /**
     * The reference is cleared only when the menu is still showing; a menu that is already closed
     * stays referenced until showBargeMenu replaces it.
     */
    private fun dismissBargeMenu() {
        bargeMenuDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                bargeMenuDialog = null
            }
        }
    }

    /**
     * Needs both a current line call for callId and the callItem found at construction. When the
     * caller and callee names match, the caller line shows the line call's displayName, so the
     * same text does not appear twice.
     */
    open fun updateCallerName() {
        CmmSIPLineMgr.getInstance().getCmmLineCallItem(callId)?.let {
            callItem?.let { lineCall ->
                val callerName = resolveCallerName(lineCall)
                val calleeName = getRemoteDisplayName(lineCall)
                mergeCalleeName.text = calleeName
                mergeCallCallerName.text =
                    if (StringUtils.isSameString(callerName, calleeName)) lineCall.displayName else callerName
            }
        }
    }

    /**
     * Uses the related local call's number or peer number, falling back to the line call's
     * displayName when that is empty.
     */
    private fun resolveCallerName(lineCall: LineCallItem): String {
        val callerName = resolveDisplayName(lineCall.relatedLocalCallId)
        return if (TextUtils.isEmpty(callerName)) lineCall.displayName else callerName
    }

    /**
     * Host: type 1 keyed by callId. Non-host: type 0 keyed by the related local call id, and only
     * when that id is non-empty. In every other case conferenceInfo keeps its previous value.
     */
    open fun resolveConferenceInfo() {
        if (callId == null) {
            return
        }
        if (isHost) {
            conferenceInfo = MergeCallUnitBean(callId, 1)
        } else if (!StringUtils.isEmptyOrNull(callItem?.relatedLocalCallId)) {
            conferenceInfo = MergeCallUnitBean(
                Objects.requireNonNull<String>(callItem?.relatedLocalCallId),
                0
            )
        }
    }

    /**
     * The isSingleCall path counts the related local call directly. The other path reads
     * participantMap[callId]; an empty map sends a query instead and leaves the views as they are.
     * Example: 3 participants give the plural text, which is also wrapped in the accessibility
     * button description.
     */
    open fun updateParticipantCount() {
        if (isSingleCall) {
            updateParticipantCountFor(currentCallId)
        } else {
            val callId = this.callId
            callId?.let { id ->
                if (participantMap.isEmpty()) {
                    queryConferenceMembers(id)
                } else {
                    val proto = participantMap[id]
                    val participantCount: Int = proto?.getPListCount() ?: 0
                    if (proto != null && participantCount > 0) {
                        mCallersDialog.visibility = View.VISIBLE
                        mArrow.visibility = View.VISIBLE
                        val content = getContext().resources
                            .getQuantityString(
                                R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903,
                                participantCount, participantCount
                            )
                            .let {
                                mCallersDialog.text = it
                                it
                            }
                        mCallersDialog.contentDescription = getContext().getString(
                            R.string.zm_accessibility_button_99142,
                            content
                        )
                    } else {
                        mCallersDialog.visibility = View.GONE
                        mArrow.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A monitored call reports the count from its monitor info. Otherwise it uses the size of the
     * conference node's participant list, and any missing step gives 0.
     */
    fun getParticipantCountFor(callId: String?): Int {
        val cmmSIPCallItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        return cmmSIPCallItem?.let {
            if (CallMonitor.getInstance().isMonitoring(cmmSIPCallItem)) {
                cmmSIPCallItem.getMonitorInfo()?.getParticipantCount() ?: 0
            } else {
                cmmSIPCallItem.getConferenceNode()?.getParticipantList()?.size ?: 0
            }
        } ?: 0
    }

    /**
     * Shows the count and arrow only for a count above 0 and hides both otherwise; an empty id
     * changes nothing.
     */
    fun updateParticipantCountFor(callId: String?) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        getParticipantCountFor(callId).takeIf { it > 0 }
            ?.let { count ->
                mCallersDialog.visibility = View.VISIBLE
                mArrow.visibility = View.VISIBLE
                mCallersDialog.text = getContext().resources.getQuantityString(
                    R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903,
                    count, count
                )
            }
            ?: run {
                mCallersDialog.visibility = View.GONE
                mArrow.visibility = View.GONE
            }
    }

    /**
     * Checks the related local call captured at construction, not the selected list item.
     */
    open fun isCallMonitored(): Boolean {
        return CallMonitor.getInstance()
            .isMonitoring(CmmSIPCallManager.getInstance().getCallItem(currentCallId))
    }

    /**
     * Formats the label with the user's name from the main service; when the service is missing, a
     * null name is passed to the format.
     */
    fun getSelfLabel(memberId: String): String {
        return context.getString(
            R.string.zm_pbx_you_100064,
            ServiceBridge.getInstance().getService(IMainService::class.java)
                ?.getMyName()
        )
    }

    /**
     * Reports costUI together with the resolved id, then resets startTime so the measured time
     * starts from 0 again.
     */
    private fun reportMergeDuration(callId: String?, costUI: Int) {
        val lineCall = CmmSIPLineMgr.getInstance().findLineCall(callId)
        val id = if (lineCall != null) lineCall.relatedLocalCallId else callId
        CmmSIPCallManager.getInstance().trackInteractionEvent(
            id,
            30,
            2,
            5,
            46,
            if (isHost) {
                8
            } else {
                4
            }, costUI
        )
        startTime = 0
    }

    /**
     * Gives the cancel button the same accessibility button wording as the participant count.
     */
    private fun updateCancelDescription() {
        cancelBtn.contentDescription = getContext().getString(
            R.string.zm_accessibility_button_99142,
            getContext().getString(R.string.zm_pbx_live_transcript_search_cancel_288876)
        )
    }


    /**
     * Views are bound before the listener is registered and before initListView and showTitle,
     * which all touch them. A result that arrives before the adapter exists is handled by the null
     * checks in sinkListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ZmPbxMergeSelectBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mergeCallCallerName = binding.mergeCallCallerName
        mergeCalleeName = binding.mergeCalleeName
        mListView = binding.callList
        mergeBtn = binding.mergeBtn
        mergeAndHoldBtn = binding.mergeAndHoldBtn
        cancelBtn = binding.cancelBtn
        mCallersDialog = binding.callersDialog
        mArrow = binding.arrow
        mergeBtn.setOnClickListener(this)
        mergeAndHoldBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        mCallersDialog.setOnClickListener(this)
        mArrow.setOnClickListener(this)
        registerSinkListener()
        initListView()
        showTitle()
    }

    /**
     * Removing the listener here stops results from reaching the views after the dialog leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CmmSIPLineMgr.getInstance().removeListener(sinkListener)
    }

    /**
     * Starts the merge duration clock each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    /**
     * The participant count text and its arrow both open the participant view for the dialog's own
     * callId, not for the selected item.
     */
    override fun onClick(v: View?) {
        when (v) {
            mergeBtn -> {
                doMerge(false)
            }
            mergeAndHoldBtn -> {
                doMerge(true)
            }
            mCallersDialog, mArrow -> {
                onCallItemClick(callId)
            }
            cancelBtn -> {
                dismiss()
            }
        }
    }
}
