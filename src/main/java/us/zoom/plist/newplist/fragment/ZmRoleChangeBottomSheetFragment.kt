/*
 * Shows a bottom sheet where the local user reviews per-option grant settings for another meeting
 * participant, then submits or clears them through the meeting SDK's user-action UI. The
 * companion's show() packs a dialog type and a serialized user key into the fragment arguments and
 * adds the fragment under a per-type tag. A process-wide flag blocks a second sheet until a
 * lifecycle callback clears it. onCreate parses the arguments back; after the view exists,
 * loadData() fetches grant data and the participant's display name, and turns each visible
 * status-map entry into an OptionItem rendered by OptionsAdapter. Confirm rebuilds a grant proto
 * from the adapter's current items, cancel asks the SDK to clear the grant, and updateData()
 * re-fetches and redraws an open sheet for the same user ID.
 */
package us.zoom.plist.newplist.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.model.message.ConfUiCommand
import com.belrozo.videobox.conference.model.message.UIMsgArgs
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.state.ConfEventBus
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.fragmentmanager.runSafeTransaction
import us.zoom.plist.OptionItem
import us.zoom.plist.newplist.adapter.OptionsAdapter
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentBottomSheetChangeHostBinding

/**
 * Bottom sheet for role change.
 */
class ZmRoleChangeBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "ZmRoleChangeBottomSheetFragment"

        private const val ARG_DIALOG_TYPE = "arg_dialog_type"
        private const val ARG_USER_KEY = "arg_user_key"

        /**
         * Held in the companion, so it is shared by every instance: while it is true, show() adds
         * no sheet of any dialog type. It is set in show() and cleared in onDestroyView, onCancel
         * and onDismiss.
         */
        private val showing = AtomicBoolean(false)

        @JvmStatic
        fun show(manager: FragmentManager, dialogType: Int, userKey: ByteArray) {
            if (showing.get()) {
                LogHelper.debug(TAG, "[show()]: fragment is already showing.")
                return
            }

            // The earlier get() only skips the common case cheaply. compareAndSet makes the claim
            // atomic, so if two callers both pass that check, only the one that flips false to
            // true goes on to add a sheet.
            if (!showing.compareAndSet(false, true)) {
                LogHelper.debug(TAG, "[show()]: another instance is showing.")
                return
            }

            // The tag embeds the dialog type, so type 2 gives "ZmRoleChangeBottomSheetFragment_2".
            // dismiss() rebuilds the same string to find the sheet.
            val tag = buildTag(dialogType)
            val dialog = ZmRoleChangeBottomSheetFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_DIALOG_TYPE, dialogType)
            bundle.putByteArray(ARG_USER_KEY, userKey)
            LogHelper.debug(TAG, "[show()]: dialogType: $dialogType, userKey: $userKey")
            dialog.arguments = bundle
            manager.runSafeTransaction {
                setReorderingAllowed(true)
                addWithTag(dialog, tag)
                setAnimated(false)
            }
        }

        @JvmStatic
        fun dismiss(manager: FragmentManager, dialogType: Int) {
            // If the tag lookup finds nothing, this scans the manager's fragments and matches on
            // each instance's current dialogType. That field can differ from the type baked into
            // the tag once updateData() has changed it.
            val fragment = manager.findFragmentByTag(buildTag(dialogType))
                ?: manager.fragments.firstOrNull {
                    it is ZmRoleChangeBottomSheetFragment && it.dialogType == dialogType
                }
            if (fragment is ZmRoleChangeBottomSheetFragment) {
                // This second match reads the argument value, which updateData() rewrites together
                // with the field, so both checks see the same type.
                if (fragment.arguments?.getInt(ARG_DIALOG_TYPE) == dialogType) {
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        fun buildTag(dialogType: Int): String {
            return "ZmRoleChangeBottomSheetFragment_$dialogType"
        }
    }

    /**
     * These view references are only valid between onViewCreated and onDestroyView; binding is
     * nulled when the view is destroyed.
     */
    private var binding: FragmentBottomSheetChangeHostBinding? = null
    private var optionsView: ZMPrismRecyclerView? = null
    private var cancelButton: ZMPrismButton? = null
    private var confirmButton: ZMPrismButton? = null
    private var titleView: ZMPrismTextView? = null
    private var contentView: ZMPrismTextView? = null

    /**
     * This stays 0 if the fragment has no arguments. In that case the title and content lookups
     * both fall through to an empty string.
     */
    private var dialogType: Int = 0
    /**
     * This is null when there are no arguments. loadData(), submitGrant() and revokeGrant() then
     * do nothing.
     */
    private var userKey: ConfAppProtos.UuiConfUserKeyProto? = null
    private var userName = ""
    /**
     * Holds the grant data fetched by the last loadData(). submitGrant() copies canGrant and
     * webSettingUrl from it, and sends nothing while it is null.
     */
    private var grantData: ConfAppProtos.UuiGrantCoOwnerDataProto? = null
    private var options: List<OptionItem> = mutableListOf()

    private var adapter: OptionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed here, before any view exists, so setupContent() already sees
        // dialogType and userKey.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentBottomSheetChangeHostBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        bindClickListeners()
        // bindViews() has to run first, because setupContent() writes text and visibility through
        // the view fields it assigns.
        setupContent()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // With FLAG_DIM_BEHIND set, 0.3f dims the content behind the sheet to 30 percent.
            window.setDimAmount(0.3f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The showing flag is reset on view destruction as well as on cancel and dismiss, so any
        // of these paths lets show() add the next sheet. Repeated resets have no further effect.
        resetShowingFlag()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resetShowingFlag()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowingFlag()
    }

    private fun initArgs() {
        arguments?.let {
            dialogType = it.getInt(ARG_DIALOG_TYPE)
            // parseFrom reads the bytes that show() stored under ARG_USER_KEY.
            userKey =
                ConfAppProtos.UuiConfUserKeyProto.parseFrom(it.getByteArray(ARG_USER_KEY))
        }
        LogHelper.debug(TAG, "[initArgs()]: dialogType: $dialogType, userKey: ${userKey?.userID}")
    }

    private fun bindViews() {
        val binding = binding ?: return
        optionsView = binding.rvOptions
        cancelButton = binding.btnCancel
        confirmButton = binding.btnConfirm
        titleView = binding.tvTitle
        contentView = binding.tvContent
    }

    private fun bindClickListeners() {
        cancelButton?.setOnClickListener { cancelGrant(it) }
        confirmButton?.setOnClickListener { confirmGrant(it) }
    }

    private fun resetShowingFlag() {
        showing.set(false)
    }

    private fun setupContent() {
        // loadData() must come first, because bindTitle() and bindContent() format userName and
        // initOptions() hands the filled options list to the adapter.
        loadData()
        bindTitle()
        bindContent()
        initOptions()
    }

    private fun initOptions() {
        setupOptionsList()
    }

    private fun bindTitle() {
        titleView?.text = getTitleText()
    }

    private fun bindContent() {
        contentView?.text = getContentText()
    }

    private fun confirmGrant(v: View) {
        submitGrant()
    }

    private fun cancelGrant(v: View) {
        revokeGrant()
    }

    private fun revokeGrant() {
        // Asks the SDK to clear the grant for this dialog type and user. Nothing is sent without a
        // user key.
        val userKey = userKey ?: return
        MeetingSdkMgr.INSTANCE.serviceContainer
            .universalUi
            .getUserActionUi()
            .clearGrant(dialogType, userKey)
    }

    private fun submitGrant() {
        val options = adapter?.getItems()
        // The keys are option ids, and each value copies the checked, visible and enabled state of
        // an adapter item. Only visible entries became items in loadData(), so hidden statuses are
        // not part of what is submitted.
        val statusMap = mutableMapOf<Int, ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto>()
        val grantCoOwnerDataBuilder = ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder()
        options?.forEach {
            statusMap[it.id] =
                ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto.newBuilder()
                    .setIsChecked(it.isChecked)
                    .setIsVisible(it.isVisible)
                    .setIsEnabled(it.isEnabled)
                    .build()
        }
        // The status map is built before these guards, but nothing reaches the SDK unless both a
        // user key and previously fetched grant data exist.
        val userKey = userKey ?: return
        val grantCoOwnerData = grantData ?: return
        grantCoOwnerDataBuilder.setCanGrant(grantCoOwnerData.canGrant)
        grantCoOwnerDataBuilder.setWebSettingUrl(grantCoOwnerData.webSettingUrl)
        // Wrapping the map in a TreeMap orders the entries by ascending option id before they are
        // copied into the builder.
        grantCoOwnerDataBuilder.putAllStatusMap(TreeMap(statusMap))
        MeetingSdkMgr.INSTANCE.serviceContainer
            .universalUi
            .getUserActionUi()
            .setGrantData(
                dialogType,
                userKey,
                grantCoOwnerDataBuilder.build()
            )
    }

    private fun setupOptionsList() {
        adapter = OptionsAdapter()
        adapter?.setItems(options)
        // The listener acts only when the tapped option is disabled. It then dispatches, for the
        // current conference instance type, a meeting tip shown at the top with the locked-setting
        // error text.
        adapter?.setOnCheckChangedListener { value, enabled, checked ->
            if (!enabled) {
                ConfEventBus.getInstance().getDispatcher().dispatch(
                    ConfUiCommand(
                        UIMsgArgs(
                            ConfInstMgr.getInstance().computeConfInstType(),
                            ZmConfUICmdType.ON_SHOW_MEETING_TIP
                        ), MeetingTip.MeetingBasicTip(
                            MeetingTipsID.TIP_COHOST_NEW_ABILITIES_ERROR,
                            getString(R.string.zm_role_change_bottom_sheet_error_setting_locked_933409),
                            position = MeetingTipsPosition.TOP
                        )
                    )
                )
            }
        }
        optionsView?.adapter = adapter
    }

    private fun refreshOptions() {
        bindTitle()
        bindContent()
        adapter?.setItems(options)
        // refreshOptions() can run before the adapter is attached, and then it attaches it.
        // Otherwise notifyDataSetChanged() redraws every row with the new list.
        if (optionsView?.adapter == null) {
            optionsView?.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    // Option keys: 1 = meeting summary, 2 = cloud recording
    private fun getOptionText(option: Int): String {
        // An unknown key yields an empty label, but loadData() still adds the item if it is
        // visible.
        return when (option) {
            2 -> {
                getString(R.string.zm_role_change_bottom_sheet_cohost_abilities_meeting_cloud_recording_933409)
            }
            1 -> {
                getString(R.string.zm_meeting_summary_647125)
            }
            else -> ""
        }
    }

    // Dialog types: 1 = make host, 2 = make co-host, 3 = modify co-host permissions
    private fun getTitleText(): String {
        return when (dialogType) {
            2 -> {
                getString(R.string.zm_role_change_bottom_sheet_cohost_title_933409, userName)
            }
            3 -> {
                getString(R.string.zm_role_change_bottom_sheet_modify_someone_permission_933409, userName)
            }
            1 -> {
                getString(R.string.zm_dlg_title_change_host_819649)
            }
            else -> ""
        }
    }

    private fun getContentText(): String {
        // Types 2 and 3 share one text that takes no name. Type 1 formats userName into its text,
        // and any other type gives an empty string.
        return when (dialogType) {
            1 -> {
                getString(R.string.zm_role_change_bottom_sheet_host_content_933409, userName)
            }
            2,
            3 -> {
                getString(R.string.zm_role_change_bottom_sheet_cohost_content_933409)
            }
            else -> ""
        }
    }

    private fun loadData() {
        val updatedOptions = mutableListOf<OptionItem>()
        // Without a user key nothing is fetched, and options, grantData and userName keep their
        // earlier values.
        userKey?.let {
            val grantCoOwnerDialogData =
                MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getUserActionUi().getGrantData(
                    dialogType,
                    it
                )
            grantData = grantCoOwnerDialogData
            LogHelper.debug(
                TAG,
                "[getDataFromUUI()], grantCoOwnerDialogData: $grantCoOwnerDialogData"
            )
            val user = MeetingSdkMgr.INSTANCE.serviceContainer.user.newUserInfo(
                it.confInstType,
                it.roomID,
                it.userID
            )
            userName = MeetingSdkMgr.INSTANCE.serviceContainer.user.userPropertyAccessor.getDisplayName(user)
            LogHelper.debug(TAG, "[getDataFromUUI()], userName: $userName")
            // The body text is hidden when the SDK reports no option statuses, and shown
            // otherwise. On the first pass contentView is already bound by bindViews().
            if (grantCoOwnerDialogData.statusMapMap.size <= 0) {
                contentView?.visibility = View.GONE
            } else {
                contentView?.visibility = View.VISIBLE
            }
            LogHelper.debug(
                TAG,
                "[getDataFromUUI()], count: ${grantCoOwnerDialogData.statusMapMap.size}"
            )
            // The TreeMap sorts entries by key, so keys {2, 1} become rows 1 then 2. Entries whose
            // isVisible is false produce no row.
            TreeMap(grantCoOwnerDialogData.statusMapMap).forEach { (k, v) ->
                LogHelper.debug(
                    TAG,
                    "[getDataFromUUI()], key: $k, value.isChecked: ${v.isChecked}, ${v.isEnabled}, ${v.isVisible}"
                )
                if (v.isVisible) {
                    val x = OptionItem(
                        k,
                        getOptionText(k),
                        v.isChecked,
                        v.isEnabled,
                        v.isVisible
                    )
                    updatedOptions.add(x)
                }
            }
            options = updatedOptions
        }

    }

    /**
     * A key whose user ID differs from the current one is logged and ignored. A matching key
     * updates dialogType in both the field and the arguments, which is what dismiss() matches and
     * what a recreated fragment rereads, then reloads the data and redraws.
     */
    fun updateData(dialogType: Int, userKey: ByteArray) {
        val userKeyProto = ConfAppProtos.UuiConfUserKeyProto.parseFrom(userKey)
        if (userKeyProto.userID != this.userKey?.userID) {
            LogHelper.debug(TAG, "[updateData()]: newUserKey.userID: ${userKeyProto.userID}, this.userKey?.userID: ${this.userKey?.userID}")
            return
        }
        this.dialogType = dialogType
        arguments?.putInt(ARG_DIALOG_TYPE, dialogType)
        this.userKey = userKeyProto
        LogHelper.debug(TAG, "[updateData()]: dialogType: $dialogType, userKey: ${userKeyProto.userID}")
        loadData()
        refreshOptions()
    }
}
