/*
 * Binds one row of the phone call history list. `createViewHolder` inflates the row binding, and
 * `bindViewHolder` fills every child view from a `CallHistoryItem`. While binding it asks the
 * owning adapter for select mode, selection and feature flags, and asks
 * `CmmPBXCallHistoryNewManager` for the block and spam state of the peer number. The subtitle
 * comes from `buildSubtitle` when the item has a call status code, otherwise from
 * `buildCallDescription`, and a missed-call text fills in when both give nothing.
 * `updateLayoutConstraints` and `updateContentDescription` read the visibilities and texts set
 * earlier, so they run at the end of a bind; `bindWithPayloads` only refreshes the checkbox.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.view.AvatarView
import unnamed.ArgsBuilder
import unnamed.ListUtils
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.zpbx.history.CallHistoryItem
import us.zoom.zphone.zpbx.history.CallLogEntity
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.ui.phonetab.CallHistoryViewHolder

/**
 * Keeps no per-row state besides the context. Holders are recycled, so each bind sets visibility
 * on both branches for most views, so that a flag left over from an earlier item does not survive.
 */
class PhonePBXHistoryNewRenderer (private val context: Context) :
    MultipleTypeRenderer<CallHistoryItem, CallHistoryViewHolder>() {

    /**
     * Looked up on every access instead of being cached. The `!!` throws a NullPointerException if
     * `getAdapter` returns null, so binding needs this renderer attached to a
     * `PhonePBXHistoryNewAdapter`.
     */
    private val historyAdapter: PhonePBXHistoryNewAdapter
        get() = getAdapter<PhonePBXHistoryNewAdapter>()!!

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CallHistoryViewHolder {
        // `attachToParent` is false because the RecyclerView adds the row itself. Passing the
        // parent still lets the root layout params be built for it.
        return CallHistoryViewHolder(ZmSipPbxHistoryItemBinding.inflate(layoutInflater, parent,
            false ))
    }

    override fun bindViewHolder(holder: CallHistoryViewHolder, position: Int, item: CallHistoryItem) {
        // The row, the checkbox and the dialog icon all call `handleItemClick` with their own
        // view, so the adapter can tell which one was tapped.
        holder.itemView.setOnClickListener { view -> historyAdapter.handleItemClick(view, item) }
        // Read once; it later decides whether the name falls back to the number, whether a
        // location replaces the second line, and which emergency texts are used.
        val isNormalMode = item.isNormalCall()
        if (item.isMissedCall()) {
            holder.buddyName.setTextColor(context.getColor(R.color.zm_v2_txt_desctructive))
        } else {
            holder.buddyName.setTextColor(context.getColor(R.color.zm_v2_txt_primary))
        }

        // 显示spam标识
        val spamInfo = item.getSpam()
        // Only a null spam value hides the label. An empty string would still leave it visible
        // with no text.
        if (spamInfo == null) {
            holder.spamInfo.visibility = View.GONE
        } else {
            holder.spamInfo.text = spamInfo
            holder.spamInfo.visibility = View.VISIBLE
        }

        // zra 标识
        if (item.isZraCall()) {
            // Picks the "for" or the "from" format by call direction and places the label string
            // inside it.
            holder.zraInfo.text =
                context.getString(
                    if (item.isInbound()) R.string.zm_sip_for_upper_label_756120 else R.string.zm_sip_from_upper_label_756120,
                    context.getString(R.string.zm_sip_zra_label_756120)
                )
            holder.zraInfo.visibility = View.VISIBLE
        } else {
            holder.zraInfo.visibility = View.GONE
        }

        if (item.isInTrash()) {
            val start = item.getDeleteTime()
            val trashLeftDay = Math.ceil(
                (start + 24 * 3600 * 1000L * historyAdapter.userId - CmmTime.getCurrentTime()).toDouble() / (24 * 3600 * 1000L)
            ).toInt()
            holder.trashLeftDay.visibility = View.VISIBLE
            holder.trashLeftDay.text =
                context.resources.getQuantityString(R.plurals.zm_mm_msg_day_439129, trashLeftDay, trashLeftDay)
        } else {
            holder.trashLeftDay.visibility = View.GONE
        }
        // Starts as the item's display name; the block, spam and fallback checks below may replace
        // it.
        var callerName = item.getDisplayName()

        // Check if caller is blocked
        var blockStatus = 0
        var spamStatus = 0
        var isBlockCall = false

        // Both lookups are keyed on the peer number. Their results are only compared against fixed
        // codes below.
        blockStatus = CmmPBXCallHistoryNewManager.getInstance().getBlockCount(item.getPeerPhoneNumber())
        spamStatus = CmmPBXCallHistoryNewManager.getInstance().getBlockType(item.getPeerPhoneNumber())

        // A block count of 2, 3 or 5 gives the blocked icon; values outside this set leave
        // `isBlockCall` false.
        if (blockStatus == 2 || blockStatus == 5 || blockStatus == 3) {
            isBlockCall = true
        }

        // The threat label (count 5 or 50) wins over the spam labels, which win over the number
        // fallback. Internal calls keep their name whatever the lookups return. Example: count 5
        // and spam type 2 on an external call gives the threat label; on an internal call the
        // display name stays.
        if ((blockStatus == 5 || blockStatus == 50) && !item.isInternalCall()) {
            callerName = context.getString(R.string.zm_sip_history_threat_359118)
        } else {
            if (spamStatus == 2 && !item.isInternalCall()) {
                callerName = context.getString(R.string.zm_sip_history_spam_183009)
            } else if (spamStatus == 3 && !item.isInternalCall()) {
                callerName = context.getString(R.string.zm_sip_history_maybe_spam_183009)
            } else if (isNormalMode && StringUtils.isEmptyOrNull(callerName)) {
                callerName = item.getDisplayPhoneNumber()
            }
        }

        // For inbound calls the direction icon appears only when blocked. INVISIBLE, not GONE,
        // keeps its space. Outbound calls always show an icon, either blocked or outgoing.
        if (item.isInbound()) {
            if (isBlockCall) {
                holder.imgOutCall.visibility = View.VISIBLE
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
            } else {
                holder.imgOutCall.visibility = View.INVISIBLE
            }
            holder.buddyName.text = callerName
            // The name plus a direction phrase is kept as the name view's description, and
            // `updateContentDescription` reads it back.
            holder.buddyName.contentDescription = callerName + " " + context.getString(R.string.zm_accessibility_sip_call_history_in_calling_62592)
        } else {
            holder.imgOutCall.visibility = View.VISIBLE
            if (isBlockCall) {
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
            } else {
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_outgoing_call)
            }
            holder.buddyName.text = callerName
            holder.buddyName.contentDescription = callerName + " " + context.getString(R.string.zm_accessibility_sip_call_history_out_calling_62592)
        }

        // The result is stored on the item, so later binds of the same item skip this. The empty
        // regex splits the display number between every character, and the pieces are joined with
        // spaces.
        if (TextUtils.isEmpty(item.getFormattedNumber())) {
            val parts = item.getDisplayPhoneNumber()
            val partsArray = if (parts != null) {
                parts.split("".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }

            item.setFormattedNumber(StringUtils.join(partsArray, " " ))
        }
        var isEmergency = item.isEmergencyCall()
        // True when the shown name is really just the number, for example an unknown caller that
        // fell back to item.getDisplayPhoneNumber(). Normal mode then shows a location on the second line
        // instead of the number twice. callerName may already be a threat or spam label here.
        var isParticipant = StringUtils.isSameString(AsrEngineNames.normalizeNumber(callerName), AsrEngineNames.normalizeNumber(item.getDisplayPhoneNumber()))

        // Only external emergency calls keep the number line; internal ones may have it replaced
        // by a location.
        var is911 = item.isEmergencyCall() && !item.isInternalCall()

        var callnumName = item.getDisplayPhoneNumber()
        var callnumDesc = item.getFormattedNumber()

        // Reset to visible first, because the location branch below may hide it.
        holder.callNo.setVisibility(View.VISIBLE)

        if (isNormalMode) {
            // When the shown name is the number itself, the second line shows the peer's location
            // instead. The location is taken from the from-entity for inbound calls and the
            // to-entity for outbound ones, and the line is hidden if there is none. Delegated
            // calls keep the number.
            if (!is911 && !item.isDelegatedCall() && isParticipant) {
                var location = if (item.isInbound()) item.getFromEntity()?.getLocation() else item.getToEntity()?.getLocation()
                if (location == null) {
                    location = ""
                }
                callnumName = location
                holder.callNo.setVisibility(if (StringUtils.isEmptyOrNull(callnumName)) View.GONE else  View.VISIBLE)
                callnumDesc = callnumName
            }

            // Emergency calls force the line visible again, even when the location was empty.
            // Inbound calls wrap the name and description in the emergency format, or use the
            // title alone when empty. Outbound calls show the emergency national number title for
            // both.
            if (isEmergency) {
                holder.callNo.setVisibility(View.VISIBLE)
                if (item.isInbound()) {
                    if (StringUtils.isEmptyOrNull(callnumName)) {
                        callnumName =
                            context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        callnumName =
                            context.getString(R.string.zm_sip_history_emergency_call_131441, callnumName)
                    }
                    if (StringUtils.isEmptyOrNull(callnumDesc)) {
                        callnumDesc =
                            context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        callnumDesc =
                            context.getString(
                                R.string.zm_sip_history_emergency_call_131441,
                                callnumDesc
                            )
                    }
                } else {
                    val info = item.getEmergencyInfo()
                    callnumName = context.getString(R.string.zm_sip_emergency_title_131441, info.getEmergencyNationalNumber() ?: "")
                    callnumDesc = callnumName
                }
            }
        } else {
            // Outside normal mode only inbound emergency calls change, wrapping the raw and
            // formatted numbers.
            if (isEmergency && item.isInbound()) {
                callnumName = context.getString(R.string.zm_sip_history_emergency_call_131441, item.getDisplayPhoneNumber())
                callnumDesc = context.getString(R.string.zm_sip_history_emergency_call_131441, item.getFormattedNumber())
            }
        }

        // Text and description differ: the description uses the spaced formatted number unless a
        // branch above replaced it.
        holder.callNo.setText(callnumName)
        holder.callNo.contentDescription = callnumDesc

        // play record outgoing
        // view summary
        val canPlayRecord: Boolean
        val canVoiceSummary: Boolean
        // A recording is playable only with an id, `hasRecording`, and a type whose feature is on.
        // `&&` binds tighter than `||`: type 20 needs the phone section visible, and type 10 needs
        // the phone feature enabled. Example: type 10 with the section visible but the feature off
        // gives false.
        if (StringUtils.isEmptyOrNull(item.getRecordingId()) || !item.hasRecording()) {
            canPlayRecord = false
        } else {
            val nRecordFlag = item.getRecordingType()
            canPlayRecord =
                    historyAdapter.isPhoneSectionVisible() && nRecordFlag == 20 || historyAdapter.isPhoneFeatureEnabled() && nRecordFlag == 10
        }
        holder.playRecordingIcon.visibility = if (canPlayRecord) View.VISIBLE else View.GONE
        if (canPlayRecord) {
            // Online the icon is always enabled. Offline it is enabled only if the local media
            // file exists, and a null media item counts as missing.
            if (AudioTypeUtils.isNetworkAvailable(context)) {
                holder.playRecordingIcon.isEnabled = true
            } else {
                val mediaFile = item.getRecording().getMediaFileItem()
                val fileExist = mediaFile?.isFileExist() ?: false

                holder.playRecordingIcon.isEnabled = fileExist
            }
        } else {
            holder.playRecordingIcon.setClickable(false)
        }

        // The icon shows for any state above 0. It stays enabled offline only for state 2.
        canVoiceSummary = item.getSummaryState() > 0
        holder.viewSummaryIcon.visibility = if (canVoiceSummary) View.VISIBLE else View.GONE
        if (canVoiceSummary) {
            holder.viewSummaryIcon.isEnabled = AudioTypeUtils.isNetworkAvailable(context) || item.getSummaryState() == 2
        } else {
            holder.viewSummaryIcon.isClickable = false
        }

        // The panel is hidden only when both indicator icons are gone.
        holder.indicatorsPanel.visibility = if (holder.playRecordingIcon.getVisibility() == View.GONE && holder.viewSummaryIcon.visibility == View.GONE) View.GONE else View.VISIBLE

        holder.date.text = TimeFormatUtils.formatDate(context, item.getCreateTime())
        holder.time.text = TimeFormatUtils.formatTime(context, item.getCreateTime())

        // selected controls
        holder.checkSelect.visibility = if (historyAdapter.isSelectMode()) View.VISIBLE else View.GONE
        if (holder.checkSelect.visibility == View.VISIBLE) {
            // Registered before `isChecked` is assigned, so both a programmatic check and a user
            // tap rewrite the row description. It replaces the listener from the previous bind.
            holder.checkSelect.setOnCheckedChangeListener { _, _ ->
                updateContentDescription(holder)
            }
            holder.checkSelect.isChecked = historyAdapter.isItemSelected(item.getId())
            holder.checkSelect.setOnClickListener { view -> historyAdapter.handleItemClick(view, item) }
        } else {
            holder.checkSelect.setOnClickListener(null)
        }

        // Always the opposite of the checkbox: the dialog icon and its listener exist only outside
        // select mode.
        holder.showDialogIcon.visibility = if (historyAdapter.isSelectMode()) View.GONE else View.VISIBLE
        if (!historyAdapter.isSelectMode()) {
            holder.showDialogIcon.setOnClickListener { view -> historyAdapter.handleItemClick(view, item) }
        } else {
            holder.showDialogIcon.setOnClickListener(null)
        }

        // 处理 callStatusInfo 字段显示
        var subTitle: String?
        if (CallHistoryDisplay.hasCallStatusCode(item)) {
            // 存在 callStatusCode 时显示新的状态描述
            subTitle = buildSubtitle(item)
        } else {
            // Used only when no status code exists; it can return null for calls with no other
            // operator.
            subTitle = buildCallDescription(item)
        }

        // Fallback used only when a missed call got no subtitle and is not flagged to skip it.
        // Result 4202 gives the rejected text. A non-empty reason gives "missed - reason".
        // Otherwise the plain missed text is used.
        if (item.isMissedCall() && subTitle.isNullOrEmpty() && !item.isSkipMissedLabel()) {
            val strReason = item.getReason(false)
            if (item.getCallResult() == 4202) {
                subTitle = context.getString(R.string.zm_sip_history_rejected_939285)
            } else if (!strReason.isNullOrEmpty()) {
                val strMissedBy = context.getString(R.string.zm_sip_history_missed_106004)
                subTitle = ListUtils.concat(strMissedBy, " - ", strReason)
            } else {
                subTitle = context.getString(R.string.zm_sip_history_missed_106004)
            }
        }

        // Hidden for both null and empty subtitles.
        if (!subTitle.isNullOrEmpty()) {
            holder.slaInfo.visibility = View.VISIBLE
            holder.slaInfo.text = subTitle
        } else {
            holder.slaInfo.visibility = View.GONE
        }

        // Hidden first, so only the emergency branches below make it visible.
        holder.emergencyInfo.visibility = View.GONE
        if (isEmergency) {
            val ebean = item.getEmergencyInfo()
            if (isNormalMode) {
                // Normal-mode location order: street address first. If there is none and a GPS id
                // exists, the GPS description, longitude and latitude go on three lines. If still
                // empty, the raw GPS value goes into a prefix string; otherwise the no-address
                // text is used.
                var tmp = ebean.getAddr()
                if (TextUtils.isEmpty(tmp)) {
                    val strGpsId = ebean.getGpsId()
                    if (!strGpsId.isNullOrEmpty()) {
                        tmp = ebean.getGpsDescription() + "\n" + ebean.getGpsLon() + "\n" + ebean.getGpsLat()
                    }
                }
                if (!TextUtils.isEmpty(tmp)) {
                    holder.emergencyInfo.text = tmp
                } else if (!TextUtils.isEmpty(ebean.getGps())) {
                    holder.emergencyInfo.text =
                        context.getString(R.string.zm_sip_e911_location_inhistory_prefix_166977, ebean.getGps())
                } else {
                    holder.emergencyInfo.text =
                        context.getString(R.string.zm_sip_e911_no_addr_inhistory_166977)
                }
                holder.emergencyInfo.visibility = View.VISIBLE
            } else {
                // Outside normal mode the national emergency number title is shown instead of a
                // location.
                holder.emergencyInfo.text =
                    context.getString(R.string.zm_sip_emergency_title_131441, ebean.getEmergencyNationalNumber() ?: "")
                holder.emergencyInfo.visibility = View.VISIBLE
            }
        } else {
            holder.emergencyInfo.visibility = View.GONE
        }

        val buddy = item.getBuddyMetaInfo()
        if (buddy != null) {
            holder.avatarView.show(BuddyAvatarHelper.getAvatarInfo(buddy))

            // Personal, shared-directory, AAD and VIP-disabled contacts get an avatar but no
            // presence indicator. All other buddies have their presence state set and refreshed.
            if (buddy.isPersonalContact() || buddy.isSharedGlobalDirectory() || buddy.isAADContact() || buddy.isVIPContactVCDisabled()) {
                holder.presenceView.visibility = View.GONE
            } else {
                holder.presenceView.visibility = View.VISIBLE
                holder.presenceView.setState(buddy)
                holder.presenceView.refresh()
            }
        } else {
            holder.presenceView.visibility = View.GONE
            // With no buddy info, a default avatar is shown and presence is hidden.
            holder.avatarView.show(AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null))
        }

        item.setRead(false)
        // Hidden in select mode or when the item does not ask for a bubble.
        holder.bubbleIcon.visibility = if (historyAdapter.isSelectMode() || !item.isShowBubble()) View.GONE else View.VISIBLE

        // Must come last: both calls read the visibility and text of views set earlier in this
        // bind.
        updateLayoutConstraints(holder)
        updateContentDescription(holder)
    }

    /**
     * An empty payload list falls back to a full bind through super. Otherwise only the first
     * payload is read: a Boolean sets the checked state when the checkbox is visible, and any
     * other payload leaves the row unchanged.
     */
    override fun bindWithPayloads(holder: CallHistoryViewHolder, position: Int, item: CallHistoryItem, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.bindWithPayloads(holder, position, item, payloads)
        } else {
            val payload = payloads.getOrNull(0)
            if (payload is Boolean && holder.checkSelect.getVisibility() == View.VISIBLE) {
                holder.checkSelect.setChecked(payload)
            }
        }
    }

    /**
     * Result 4202 selects the rejected wording and 4908 or 4909 the restricted wording; anything
     * else gets plain missed. The first block uses "for" phrasing, and `extLevel` 3 switches to
     * "from" phrasing. A null `callerLog` returns an empty string. Example: 4909 with `extLevel` 3
     * gives the restricted "from" text.
     */
    private fun buildMissedCallText(callResult: Int, callerLog: CallLogEntity?): String {
        val isRejected = callResult == 4202
        val isMissedRestricted = callResult == 4908 || callResult == 4909
        var warnMsg = ""

        if (callerLog != null) {
            warnMsg = when {
                isRejected -> context.getString(R.string.zm_sip_history_rejected_for_939285, callerLog.name)
                isMissedRestricted -> context.getString(R.string.zm_pbx_call_log_missed_for_restricted_730786, callerLog.name)
                else -> context.getString(R.string.zm_sip_history_missed_for_106004, callerLog.name)
            }
        }

        if (callerLog != null && callerLog.extLevel == 3) {
            warnMsg = when {
                isRejected -> context.getString(R.string.zm_sip_history_rejected_from_939285, callerLog.name)
                isMissedRestricted -> context.getString(R.string.zm_pbx_call_log_missed_from_restricted_730786, callerLog.name)
                else -> context.getString(R.string.zm_sip_history_missed_from_141818, callerLog.name)
            }
        }

        return warnMsg
    }

    /**
     * Returns null when there is no operator, when the operator has the same eid as the owner, or
     * when the operator eid is empty. The owner is the to-entity for inbound calls and the
     * from-entity for outbound ones.
     */
    private fun buildCallDescription(item: CallHistoryItem): String? {
        val strFromFor: String
        val warnMsg: String

        val ownerLog = if (item.isInbound()) item.getToEntity() else item.getFromEntity()

        val callerLog = item.getOperatorInfo()
        if (callerLog == null || ownerLog?.eid == callerLog.eid || callerLog.eid.isNullOrEmpty()) {
            return null
        }

        var bUserInGroup = false
        // Non-group calls and call type 1640 count as the user being in the group, but an excluded
        // item never does; not being in the group returns null.
        if (!item.isGroupCall() || item.getCallType() == 1640) {
            bUserInGroup = true
        }
        if (item.isExcluded()) {
            bUserInGroup = false
        }
        if (!bUserInGroup) {
            return null
        }

        val strYou = context.getString(R.string.zm_sip_history_you_82852)
        // The owner name comes from the callee, with the "others" text when empty.
        var strOwnerName = item.getCallee()?.name
        if (strOwnerName.isNullOrEmpty()) {
            strOwnerName = context.getString(R.string.zm_pbx_call_log_others_730786)
        }

        val toName = callerLog.name

        // Inbound missed calls are handed to `buildMissedCallText`. When the call was handled by
        // another party or has status 100, type 1840 gives "answered by operator for you" and type
        // 1850 with `extLevel` 1 gives "answered by operator"; otherwise owner and operator fill
        // the "for" format. Without those, `extLevel` 1 or 13 gives "answered by you for
        // operator", 3 gives "from", and anything else the plain "for" text.
        if (item.isInbound()) {
            if (item.isMissedCall()) {
                return buildMissedCallText(item.getCallResult(), callerLog)
            }

            strFromFor = context.getString(R.string.zm_sip_history_for_106004, toName)

            if (item.isHandledByOther() || item.getCallStatusCode() == 100) {
                if (item.getCallType() == 1840) {
                    warnMsg = context.getString(
                            R.string.zm_sip_history_answered_by_for_106004,
                            toName,
                            strYou
                    )
                } else if (item.getCallType() == 1850 && callerLog.extLevel == 1) {
                    warnMsg = context.getString(
                            R.string.zm_sip_history_answered_by_106004,
                            toName
                    )
                } else {
                    warnMsg =
                        context.getString(R.string.zm_sip_history_answered_by_for_106004, strOwnerName, toName)
                }
            } else {
                if (callerLog.extLevel == 1 || callerLog.extLevel == 13) {
                    warnMsg = context.getString(R.string.zm_sip_history_answered_by_for_106004, strYou, toName)
                } else if (callerLog.extLevel == 3) {
                    warnMsg = context.getString(R.string.zm_pbx_from_141814, toName)
                } else {
                    warnMsg = strFromFor
                }
            }
        } else {
            // Same pattern for outbound calls with the outgoing formats, plus type 1820 ("for")
            // and 1830 ("from"). Status 100 is not checked here, only `isHandledByOther`.
            strFromFor = context.getString(R.string.zm_sip_history_for_106004, toName)

            if (item.isHandledByOther()) {
                if (item.getCallType() == 1840) {
                    warnMsg = context.getString(
                            R.string.zm_sip_history_outgoing_by_for_82852,
                            toName,
                            strYou
                    )
                } else if (item.getCallType() == 1820) {
                    warnMsg = context.getString(
                            R.string.zm_sip_history_for_106004,
                            toName
                    )
                } else if (item.getCallType() == 1830) {
                    warnMsg = context.getString(
                            R.string.zm_pbx_from_141814,
                            toName
                    )
                } else if (item.getCallType() == 1850 && callerLog.extLevel == 1) {
                    warnMsg = context.getString(
                            R.string.zm_sip_history_outgoing_by_82852,
                            toName
                    )
                } else {
                    warnMsg =
                        context.getString(R.string.zm_sip_history_outgoing_by_for_82852, strOwnerName, toName)
                }
            } else {
                if (callerLog.extLevel == 1 || callerLog.extLevel == 13) {
                    warnMsg = context.getString(R.string.zm_sip_history_outgoing_by_for_82852, strYou, toName)
                } else {
                    warnMsg = strFromFor
                }
            }
        }
        return warnMsg
    }

    /**
     * Builds one comma-separated sentence in a fixed order: checkbox state, name description,
     * presence, number description, date and time. Each optional line is appended only when
     * visible, and a trailing checkbox role is added in select mode. Example: a selected row with
     * a subtitle reads "checked, name, number, date, time, subtitle, checkbox" in the resource
     * texts.
     */
    private fun updateContentDescription(holder: CallHistoryViewHolder) {
        val sb = StringBuilder()
        if (holder.checkSelect.visibility == View.VISIBLE) {
            sb.append((if (holder.checkSelect.isChecked) holder.itemView.resources.getString(R.string.zm_txt_checkbox_checked_179487) else holder.itemView.resources.getString(R.string.zm_txt_checkbox_unchecked_179487)) + ",")
        }
        // Reads the content descriptions set in bind, not the visible text, so the direction
        // phrase and spaced number are spoken.
        sb.append(" " + holder.buddyName.contentDescription + ",")
        if (holder.presenceView.visibility == View.VISIBLE) {
            sb.append(" " + holder.presenceView.presenceDescription + ",")
        }
        sb.append(" " + holder.callNo.contentDescription + ",")
        sb.append(" " + holder.date.text + ",")
        sb.append(" " + holder.time.text)
        if (holder.emergencyInfo.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.emergencyInfo.getText(), sb)
        }
        if (holder.slaInfo.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.slaInfo.getText(), sb)
        }
        if (holder.spamInfo.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.spamInfo.getText(), sb)
        }
        if (holder.playRecordingIcon.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.playRecordingIcon.contentDescription, sb)
        }
        if (holder.viewSummaryIcon.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.viewSummaryIcon.contentDescription, sb)
        }
        if (holder.trashLeftDay.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.trashLeftDay.getText(), sb)
        }
        if (holder.zraInfo.visibility == View.VISIBLE) {
            ArgsBuilder.appendSeparated(", ", holder.zraInfo.getText(), sb)
        }
        if (holder.checkSelect.visibility == View.VISIBLE) {
            sb.append(", " + holder.itemView.resources.getString(R.string.zm_txt_checkbox_179487))
        }
        holder.itemView.setContentDescription(sb.toString())
    }

    /**
     * `i` counts the visible lines from `callNo` onward. Each next view ends at `showDialog` if
     * any earlier line is visible, otherwise at `linearTime`. Example: `callNo` gone and
     * `emergencyInfo` visible gives emergency ending at `linearTime` and `slaInfo` at
     * `showDialog`.
     */
    private fun updateLayoutConstraints(holder: CallHistoryViewHolder) {
        var i = 1
        i += if (holder.callNo.visibility == View.GONE) 0 else 1
        setEndConstraint(holder.emergencyInfo, i > 1)
        i += if (holder.emergencyInfo.visibility == View.GONE) 0 else 1
        setEndConstraint(holder.slaInfo, i > 1)
        i += if (holder.slaInfo.visibility == View.GONE) 0 else 1
        setEndConstraint(holder.spamInfo, i > 1)
        i += if (holder.spamInfo.visibility == View.GONE) 0 else 1
        setEndConstraint(holder.zraInfo, i > 1)
        i += if (holder.zraInfo.visibility == View.GONE) 0 else 1
        setEndConstraint(holder.indicatorsPanel, i > 1)
        if (holder.indicatorsPanel.visibility == View.GONE) {
        }
    }

    private fun setEndConstraint(r: View, isEnd: Boolean) {
        // The cast throws ClassCastException unless the view sits in a ConstraintLayout.
        val params: ConstraintLayout.LayoutParams = r.layoutParams as ConstraintLayout.LayoutParams
        if (isEnd) {
            params.endToStart = R.id.showDialog
        } else {
            params.endToStart = R.id.linearTime
        }
        // The params are reassigned so the view requests a new layout with the changed constraint.
        r.layoutParams = params
    }

    /**
     * 根据通话状态码构建副标题
     */
    private fun buildSubtitle(item: CallHistoryItem): String? {
        // `needShowAs` is true when the caller name is non-empty and differs from the callee name.
        // In that case the two-name "by callee for caller" format is used; otherwise only the
        // callee is named. Example: status 200 with caller "A" and callee "B" gives picked up by B
        // for A.
        val callerDisplayName = CallHistoryDisplay.getCallerDisplayName(item)
        val calleeDisplayName = CallHistoryDisplay.getCalleeDisplayName(item)
        val needShowAs = (callerDisplayName != null && callerDisplayName.isNotEmpty() && callerDisplayName != calleeDisplayName)

        // Only statuses 100, 200 and 300 produce text. Any other code returns null, which lets
        // bind fall back to the missed-call text.
        return when (item.getCallStatusCode()) {
            // answered (type 100)
            100 -> {
                if (needShowAs) {
                    context.getString(
                        R.string.zm_sip_history_answered_by_for_106004,
                        calleeDisplayName, callerDisplayName
                    )
                } else {
                    context.getString(R.string.zm_sip_history_answered_by_106004, calleeDisplayName)
                }
            }
            // picked up by (type 200)
            200 -> {
                if (needShowAs) {
                    context.getString(
                        R.string.zm_sip_history_picked_up_by_for_977029,
                        calleeDisplayName, callerDisplayName
                    )
                } else {
                    context.getString(R.string.zm_sip_history_picked_up_by_977029, calleeDisplayName)
                }
            }
            // outgoing by (type 300)
            300 -> {
                if (needShowAs) {
                    context.getString(
                        R.string.zm_sip_history_outgoing_by_for_82852,
                        calleeDisplayName, callerDisplayName
                    )
                } else {
                    context.getString(R.string.zm_sip_history_outgoing_by_82852, calleeDisplayName)
                }
            }
            else -> null
        }
    }

    companion object {
        const val TAG = "PhonePBXHistoryNewRenderer"
    }
}
