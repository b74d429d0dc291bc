/*
 * Shows the details screen for one fax history entry, looked up by the id passed in the fragment
 * arguments. onCreateView binds the views and copies the entry's flags into boolean fields once;
 * onViewCreated then fills the views from those fields, routes every button through one onClick
 * dispatcher and registers a preview listener that onDestroyView removes. Delete, recover, mark
 * and follow-up send requests to PBXFaxManager, and all but follow-up then close the screen. The
 * overflow menu builds FaxMenuItem entries whose action codes handleMenuAction dispatches. The VIP
 * create path stores the number, waits for a contacts cache update and then sends a VIP group add
 * request.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.view.AvatarView
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import us.zoom.libtools.utils.FileUtils
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.business.buddy.BuddyManager
import us.zoom.business.buddy.model.ContactsListener
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxDetailsFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.CallIdFormatDialog
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.PbxCallRecordType
import us.zoom.zphone.zpbx.ui.efax.FaxContactItem
import us.zoom.zphone.zpbx.ui.efax.FaxItemActions
import us.zoom.zphone.zpbx.ui.efax.FaxMenuItem
import us.zoom.zphone.zpbx.ui.efax.VIPContactItemType
import us.zoom.zphone.zpbx.ui.efax.listener.FaxEventSinkAdapter
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContactListener
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils

/**
 * Also acts as a PBXMessageContactListener, so it can open SMS to a contact that is picked by
 * number.
 */
class FaxDetailsFragment : ZMDialogFragment(), View.OnClickListener, PBXMessageContactListener {
    
    /**
     * All view fields are assigned in onCreateView, so reading any of them before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var btBack: Button
    private lateinit var avatarView: AvatarView
    private lateinit var imgPresence: IMPresenceStateView
    private lateinit var tvName: TextView
    private lateinit var icBlock: ImageView
    private lateinit var btAddress: Button
    private lateinit var btPhone: ImageButton
    private lateinit var btSms: ImageButton
    private lateinit var btMore: ImageButton
    private lateinit var addressBanner: LinearLayout
    private lateinit var tvPeerDirection: TextView
    private lateinit var tvPeerName: TextView
    private lateinit var tvPeerNumber: TextView
    private lateinit var btCopy: ImageButton
    private lateinit var tvMyDirection: TextView
    private lateinit var tvMyName: TextView
    private lateinit var tvMyNumber: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvFaxPeerNumber: TextView
    private lateinit var tvPageNumber: TextView
    private lateinit var btView: Button
    private lateinit var imgPreview: ImageView
    private lateinit var btMark: Button
    private lateinit var btFollowUp: Button
    private lateinit var btDelete: Button
    private lateinit var btRecover: Button
    /**
     * Stays null when there are no arguments or the lookup returns nothing; every flag below then
     * keeps its false default, and bindFaxDetails falls back to empty or zero values.
     */
    private var faxItem: FaxContactItem? = null
    /**
     * These flags are snapshots taken once in onCreateView; only isFollowedUp is changed
     * afterwards, by toggleFollowUp, and the rest never follow later changes to the history entry.
     */
    private var isNew = false
    private var isToYou = false
    private var isFollowedUp = false
    private var isInTrash = false
    private var isSent = false
    private var canDelete = false
    private var canView = false
    private var isRead = false
    private var isBlocked = false
    private var faxId: String? = null
    /**
     * Set together with pendingNumber by the VIP create path; cleared only in contactsListener,
     * and only once an assistant VIP group is found.
     */
    private var awaitingContactCache = false
    private var pendingNumber: String? = null
    /**
     * Weak references to the last overflow and VIP group menus, so showing a menu again first
     * dismisses the previous one if it is still reachable.
     */
    private var moreMenuRef: WeakReference<SimpleContextMenuDialog?>? =
        null
    private var groupMenuRef: WeakReference<SimpleContextMenuDialog?>? =
        null
    
    /**
     * Only the views wired in setClickListeners reach this method; a null view or any other id is
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btBack -> finishFragment(true)
                R.id.btAddress -> toggleAddressBanner()
                R.id.btPhone -> dialPeer()
                R.id.btSms -> openSms()
                R.id.btMore -> showMoreMenu()
                R.id.btCopy -> copyFaxNumber()
                R.id.btView -> openFaxDownload()
                R.id.btMark -> toggleMark()
                R.id.btFollowUp -> toggleFollowUp()
                R.id.btDelete -> confirmDelete()
                R.id.btRecover -> recoverFax()
                else -> {}
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmFaxDetailsFragmentBinding.inflate(inflater, container, false)
        
        // 绑定控件到binding
        btBack = binding.btBack
        avatarView = binding.avatarView
        imgPresence = binding.imgPresence
        tvName = binding.tvName
        icBlock = binding.icBlock
        btAddress = binding.btAddress
        btPhone = binding.btPhone
        btSms = binding.btSms
        btMore = binding.btMore
        addressBanner = binding.addressBanner
        tvPeerDirection = binding.tvPeerDirection
        tvPeerName = binding.tvPeerName
        tvPeerNumber = binding.tvPeerNumber
        btCopy = binding.btCopy
        tvMyDirection = binding.tvMyDirection
        tvMyName = binding.tvMyName
        tvMyNumber = binding.tvMyNumber
        tvTime = binding.tvTime
        tvFaxPeerNumber = binding.tvFaxPeerNumber
        tvPageNumber = binding.tvPageNumber
        btView = binding.btView
        imgPreview = binding.imgPreview
        btMark = binding.btMark
        btFollowUp = binding.btFollowUp
        btDelete = binding.btDelete
        btRecover = binding.btRecover
        
        // Without arguments faxId stays null and nothing is looked up; with arguments but no id,
        // finishFragment is requested, yet this method still returns the inflated view with
        // faxItem null.
        val args = arguments
        if (args != null) {
            faxId = args.getString("arg_fax_id")
            if (faxId == null) {
                finishFragment(true)
            } else {
                faxItem =
                    PBXFaxManager.INSTANCE.getFaxHistoryItemByID(faxId!!)
            }
        }
        if (faxItem != null) {
            // Each flag is read straight from the entry's methods as named; isBlocked is the only
            // one worked out through FaxItemActions rather than the entry itself.
            isNew = faxItem!!.needsDisplayName()
            isToYou = faxItem!!.usePrimary()
            isFollowedUp = faxItem!!.isFollowedUp()
            isInTrash = faxItem!!.isDeleted()
            isSent = faxItem!!.isLoaded()
            canDelete = faxItem!!.canDelete()
            canView = faxItem!!.canDownload()
            isRead = faxItem!!.isFailed()
            isBlocked = FaxItemActions.isBlocked(faxItem!!)
        }
        
        return binding.getRoot()
    }
    
    
    /**
     * Pairs with addListener in setClickListeners, which runs once for each created view, so
     * preview callbacks stop touching imgPreview once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IPBXFaxEventSinkUI.getInstance().removeListener(previewListener)
    }
    
    /**
     * contactsListener may still be registered here if no cache update arrived or no assistant VIP
     * group was found, so it is removed when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        BuddyManager.getInstance().removeListener(contactsListener)
        super.onDestroy()
    }
    
    /**
     * While a VIP create is pending, each return to the started state, for example after the
     * contact editor closes, asks BuddyManager to sync; contactsListener handles the resulting
     * cache update.
     */
    override fun onStart() {
        super.onStart()
        if (awaitingContactCache) {
            BuddyManager.getInstance().syncContacts()
        }
    }
    
    /**
     * The views are filled before the listeners are attached, so no click can run against a
     * half-bound screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        bindFaxDetails()
        setClickListeners()
        setAccessibilityDelegates()
    }
    
    /**
     * Uses the entry's search number; nothing happens when there is no entry.
     */
    private fun openSms() {
        faxItem?.let { openChat(it.getSearchNumber()) }
    }
    
    /**
     * canView is false whenever faxItem is null, so once this guard passes, faxId is the id that
     * was read from the arguments.
     */
    private fun openFaxDownload() {
        if (isInTrash || !canView) return
        FaxDownloadFragment.show(this, faxId)
    }
    
    private fun saveContact() {
        var phoneNumber: String? = null
        if (faxItem != null) phoneNumber = faxItem!!.getSearchNumber()
        AsrEngineNames.openDeviceContact(requireContext(), phoneNumber, false)
    }
    
    /**
     * The chat is opened only when the hosting activity is a ZMActivity; with any other host the
     * tap does nothing.
     */
    private fun openChat(phoneNumber: String?) {
        val activity = activity
        if (activity != null && activity is ZMActivity) {
            FaxItemActions.openSmsChat(
                activity as ZMActivity?,
                getChildFragmentManager(),
                phoneNumber
            )
        }
    }
    
    /**
     * Clears the reference even when the dialog was already collected, so the next showMoreMenu
     * starts clean.
     */
    private fun dismissMoreMenu() {
        val menuDialog = if (moreMenuRef != null) moreMenuRef!!.get() else null
        if (menuDialog != null) menuDialog.dismiss()
        moreMenuRef = null
    }
    
    private fun dismissGroupMenu() {
        val dialog = if (groupMenuRef != null) groupMenuRef!!.get() else null
        if (dialog != null) dialog.dismiss()
        groupMenuRef = null
    }
    
    /**
     * Builds the overflow entries. The result is empty when there is no entry or no search number.
     * VIP entries appear only with a messenger, a network connection and VIP contacts enabled. Add
     * (17) needs addable groups and remove (18) needs removable ones, so both can appear together.
     * Create (19) needs neither kind of group, no buddy for the number and canAddAssistantVip.
     * Each entry is added even for a blocked peer, but marked disabled. Example: one addable group
     * and no removable group yields [17], plus 6 and 7 when the contact condition holds.
     */
    private fun buildMenuItems(): List<FaxMenuItem> {
        val items: MutableList<FaxMenuItem> = ArrayList()
        if (faxItem == null) return items
        val phoneNumber = faxItem!!.getSearchNumber()
        if (phoneNumber == null) return items
        val number = faxItem!!.getNumber()
        // The buddy is looked up by both the raw number and the search number; its VIP groups
        // decide which of the three VIP entries appear.
        val buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(number, phoneNumber)
        if (MessengerModule.getInstance().hasZoomMessenger() && AudioTypeUtils.isNetworkAvailable(
                context
            ) && CmmSIPCallManager.getInstance().isVipContactEnabled()
        ) {
            val zoomGroups = CmmSIPCallManager.getInstance().getAddableVipGroups(buddyMetaInfo)
            val groupList = CmmSIPCallManager.getInstance().getRemovableVipGroups(buddyMetaInfo)
            if (!CollectionUtils.isCollectionEmpty(zoomGroups)) {
                val item =
                    FaxMenuItem(
                        17,
                        getString(FaxMenuItem.getAddToVipLabel())
                    )
                item.setDisabled(FaxItemActions.isBlocked(faxItem))
                items.add(item)
            }
            if (!CollectionUtils.isCollectionEmpty(groupList)) {
                val item =
                    FaxMenuItem(
                        18,
                        getString(FaxMenuItem.getRemoveFromVipLabel())
                    )
                item.setDisabled(FaxItemActions.isBlocked(faxItem))
                items.add(item)
            }
            if (CollectionUtils.isCollectionEmpty(zoomGroups) && CollectionUtils.isCollectionEmpty(
                    groupList
                ) && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(phoneNumber) == null && CmmSIPCallManager.getInstance()
                    .canAddAssistantVip()
            ) {
                val item =
                    FaxMenuItem(
                        19,
                        getString(FaxMenuItem.getCreateVipLabel())
                    )
                item.setDisabled(FaxItemActions.isBlocked(faxItem))
                items.add(item)
            }
        }
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (AsrEngineNames.isPhoneNumber(phoneNumber) && zoomMessenger != null) {
            // canSync needs the personal-contacts option to equal 1, creation to be enabled and no
            // personal contact for the number yet.
            val canSync =
                (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()) && !PersonalContactSearchHelper.INSTANCE
                    .hasPersonalContact(phoneNumber)
            val mainService = ServiceBridge.getInstance().getService(
                IMainService::class.java
            )
            val noPhonePerson = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(phoneNumber) == null
            // && binds tighter than ||, so the cloud-contact check counts only when mainService
            // exists. Example: canSync false, a buddy found and cloud contact disabled gives no
            // save or view entries. bindFaxDetails uses this same test to show btMore.
            if (canSync || noPhonePerson || mainService != null && mainService.enableCloudContact()) {
                var item = FaxMenuItem(
                    6,
                    getString(FaxMenuItem.getSaveContactLabel())
                )
                item.setDisabled(FaxItemActions.isBlocked(faxItem))
                items.add(item)
                item = FaxMenuItem(
                    7,
                    getString(FaxMenuItem.getViewContactLabel())
                )
                item.setDisabled(FaxItemActions.isBlocked(faxItem))
                items.add(item)
            }
        }
        return items
    }
    
    /**
     * Both buttons share one delegate, which picks its behaviour by view id.
     */
    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(btFollowUp, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(btAddress, accessibilityDelegate)
    }
    
    /**
     * Registers the preview listener here too, so any preview download reported after this point
     * updates the image; onDestroyView undoes it.
     */
    private fun setClickListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(previewListener)
        
        btBack.setOnClickListener(this)
        btAddress.setOnClickListener(this)
        btPhone.setOnClickListener(this)
        btSms.setOnClickListener(this)
        btMore.setOnClickListener(this)
        btCopy.setOnClickListener(this)
        btView.setOnClickListener(this)
        btMark.setOnClickListener(this)
        btFollowUp.setOnClickListener(this)
        btDelete.setOnClickListener(this)
        btRecover.setOnClickListener(this)
    }
    
    private fun bindFaxDetails() {
        // === 头像和在线状态 ===
        val peerBuddy = if (faxItem != null) faxItem!!.getBuddyMetaInfo() else null
        // The presence indicator shows only when none of the four contact flags is set; otherwise,
        // or when there is no buddy info, it is hidden, and without buddy info the default
        // no-avatar drawable is shown.
        if (peerBuddy != null) {
            avatarView.show(BuddyAvatarHelper.getAvatarInfo(peerBuddy))
            if (!peerBuddy.isPersonalContact && !peerBuddy.isSharedGlobalDirectory && !peerBuddy.isAADContact && !peerBuddy.isVIPContactVCDisabled) {
                imgPresence.setVisibility(View.VISIBLE)
                imgPresence.setState(peerBuddy)
                imgPresence.refresh()
            } else {
                imgPresence.setVisibility(View.GONE)
            }
        } else {
            imgPresence.setVisibility(View.GONE)
            avatarView.show(
                AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_no_avatar, null)
            )
        }
        
        // === 电话/SMS 按钮显隐 ===
        btPhone.setVisibility(if (AsrEngineNames.shouldDisableDialpad()) View.GONE else View.VISIBLE)
        btSms.setVisibility(if (PhoneConfig.isSmsEnabled()) View.VISIBLE else View.GONE)
        
        // === 添加联系人按钮显隐 ===
        btMore.setVisibility(View.GONE)
        val messenger = MessengerModule.getInstance().zoomMessenger
        val phoneNumber = faxItem?.getSearchNumber() ?: ""
        if (AsrEngineNames.isPhoneNumber(phoneNumber) && messenger != null) {
            val canSync =
                (messenger.personalContactsGetOption() == 1 && messenger.enableCreatePersonalContacts()) && !PersonalContactSearchHelper.INSTANCE
                    .hasPersonalContact(phoneNumber)
            val mainService = ServiceBridge.getInstance().getService(
                IMainService::class.java
            )
            val noPhonePerson = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(phoneNumber) == null
            if (canSync || noPhonePerson || mainService != null && mainService.enableCloudContact()) {
                btMore.setVisibility(View.VISIBLE)
            }
        }
        
        // === 名称标签、第二方信息、联系方式、段落分隔 ===
        if (isToYou) {
            // 传真发给你的：
            btAddress.setText(getString(R.string.zm_pbx_fax_details_to_you_866916))
            val displayName =
                if (faxItem != null) faxItem!!.getDisplayName() else null
            var nameTitle = displayName ?: ""
            val displayNumber =
                if (faxItem != null) faxItem!!.getDisplayNumber() else null
            if (displayNumber != null) nameTitle += displayNumber
            // 标题栏：优先名称，有名称则名称，没名称显示号码
            tvName.setText(displayName)
            if (!StringUtils.isEmptyOrNull(displayName)) {
                tvName.setText(displayName)
            } else {
                tvName.setText(displayNumber)
            }
            // 发送方：名称+号码
            tvPeerDirection.setText(getString(R.string.zm_pbx_fax_new_fax_from_644913))
            // Without a name the number moves up to the name row, and the number row shows the
            // entry's formatted alternate number instead.
            if (StringUtils.isEmptyOrNull(displayName)) {
                tvPeerName.setText(displayNumber)
                tvPeerNumber.setText(
                    StringUtils.safeString(if (faxItem != null) faxItem!!.getFormattedAltNumber() else null)
                )
            } else {
                tvPeerName.setText(displayName)
                tvPeerNumber.setText(displayNumber)
            }
            // 第二方其实就是我方号码：名称+号码
            val secondaryContact =
                if (faxItem != null) faxItem!!.getSecondaryContact() else null
            val number2 =
                if (secondaryContact != null) secondaryContact.getContactId() else null
            val contactName2 =
                ZMPhoneSearchHelper.getInstance().getContactNameByJid(number2)
            val secondaryNumber =
                if (faxItem != null) faxItem!!.getFormattedAltNumber() else null
            var myNumber = secondaryNumber
            if (StringUtils.isEmptyOrNull(secondaryNumber)) {
                val secondaryContact2 =
                    if (faxItem != null) faxItem!!.getSecondaryContact() else null
                myNumber = AsrEngineNames.formatPhoneNumber(if (secondaryContact2 != null) secondaryContact2.getPhoneNumber() else null)
            }
            // 没有名称时名称栏显示号码，号码栏留空
            var myName = contactName2
            var myNumberText: String? = ""
            if (StringUtils.isEmptyOrNull(contactName2)) myName = myNumber
            else myNumberText = myNumber
            tvMyDirection.setText(getString(R.string.zm_pbx_fax_new_fax_to_644913))
            tvMyName.setText(myName)
            tvMyNumber.setText(myNumberText)
            // Fax 发送者行：传真号码
            tvFaxPeerNumber.setText(
                getString(
                    R.string.zm_pbx_fax_details_fax_from_866916,
                    nameTitle
                )
            )
        } else {
            // 我给对方发的：
            val displayName =
                if (faxItem != null) faxItem!!.getDisplayName() else null
            var nameTitle = displayName ?: ""
            val displayNumber =
                if (faxItem != null) faxItem!!.getDisplayNumber() else null
            if (displayNumber != null) nameTitle += displayNumber
            // 标题栏：优先名称，有名称则名称，没名称显示号码
            if (!StringUtils.isEmptyOrNull(displayName)) {
                tvName.setText(displayName)
            } else {
                tvName.setText(displayNumber)
            }
            // 按钮：从你发
            btAddress.setText(getString(R.string.zm_pbx_fax_details_from_you_866916))
            // 对方（接收方）：名称+号码
            tvPeerDirection.setText(getString(R.string.zm_pbx_fax_new_fax_to_644913))
            if (StringUtils.isEmptyOrNull(displayName)) {
                tvPeerName.setText(displayNumber)
                tvPeerNumber.setText(
                    StringUtils.safeString(if (faxItem != null) faxItem!!.getFormattedAltNumber() else null)
                )
            } else {
                tvPeerName.setText(displayName)
                tvPeerNumber.setText(displayNumber)
            }
            // 发送方信息
            val primaryContact =
                if (faxItem != null) faxItem!!.getPrimaryContact() else null
            val number1 = if (primaryContact != null) primaryContact.getContactId() else null
            val contactName1 =
                ZMPhoneSearchHelper.getInstance().getContactNameByJid(number1)
            val primaryNumber =
                if (faxItem != null) faxItem!!.getFormattedNumber() else null
            var myNumber = primaryNumber
            if (StringUtils.isEmptyOrNull(primaryNumber)) {
                val primaryContact2 =
                    if (faxItem != null) faxItem!!.getPrimaryContact() else null
                myNumber = AsrEngineNames.formatPhoneNumber(if (primaryContact2 != null) primaryContact2.getPhoneNumber() else null)
            }
            // 没有名称时名称栏显示号码，号码栏留空
            var myName = contactName1
            var myNumberText: String? = ""
            if (StringUtils.isEmptyOrNull(contactName1)) myName = myNumber
            else myNumberText = myNumber
            tvMyDirection.setText(getString(R.string.zm_pbx_fax_new_fax_from_644913))
            tvMyName.setText(myName)
            tvMyNumber.setText(myNumberText)
            // Fax 接收者行：传真接收者号码
            tvFaxPeerNumber.setText(
                getString(
                    R.string.zm_pbx_fax_details_fax_to_866916,
                    nameTitle
                )
            )
            // 隐藏标记按钮
            btMark.setVisibility(View.GONE)
        }
        
        // === 时间 ===
        val createTime = if (faxItem != null) faxItem!!.getCreateTime() else 0L
        if (getContext() != null) {
            tvTime.setText(TimeFormatUtils.formatDateTime(getContext(), createTime))
        }
        
        // === 地址栏展开/折叠 ===
        btAddress.setTag(true)
        addressBanner.setVisibility(View.VISIBLE)
        
        // === 关注按钮 ===
        if (isSent || isRead) {
            btFollowUp.setVisibility(View.GONE)
        } else {
            btFollowUp.setVisibility(View.VISIBLE)
            btFollowUp.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (isFollowedUp) R.drawable.zm_fax_details_tab_follow_up_selected else R.drawable.zm_fax_details_tab_follow_up_default,
                0,
                0
            )
        }
        
        // === 页数 ===
        val pageCount = if (faxItem != null) faxItem!!.getPageCount() else 0
        tvPageNumber.setText(
            getString(
                R.string.zm_pbx_fax_details_numbers_pages_866916,
                pageCount
            )
        )
        
        // === 预览图 ===
        val localFilename =
            if (faxItem != null) faxItem!!.getLocalName() else null
        if (localFilename != null) {
            if (FileUtils.isFileExist(localFilename)) {
                val bitmap = BitmapFactory.decodeFile(localFilename)
                imgPreview.setImageBitmap(bitmap)
            } else {
                faxId?.let { PBXFaxManager.INSTANCE.requestDownloadItemPreview(it) }
            }
        }
        
        
        // === 删除按钮 ===
        if (canDelete) {
            btDelete.setVisibility(View.VISIBLE)
        } else {
            btDelete.setVisibility(View.GONE)
        }
        
        
        if (isBlocked) {
            btMark.setVisibility(View.GONE)
            btFollowUp.setVisibility(View.GONE)
            btDelete.setVisibility(View.GONE)
        }
        
        if (isInTrash) {
            btMark.setVisibility(View.GONE)
            btFollowUp.setVisibility(View.GONE)
            btDelete.setVisibility(View.GONE)
            btRecover.setVisibility(View.VISIBLE)
        }
        
        // === 封锁图标 ===
        icBlock.setVisibility(View.GONE)
    }
    
    /**
     * Copies whatever the peer number row shows, which bindFaxDetails may have filled with the
     * alternate number or the display number.
     */
    private fun copyFaxNumber() {
        val context = context
        if (context != null) {
            ToastUtils.show(
                context.getString(R.string.zm_sip_copy_number_toast_85339),
                0
            )
            ZmMimeTypeUtils.copyText(
                context,
                tvPeerNumber.getText()
            )
        }
    }
    
    /**
     * Deletion is requested only for an entry with a non-empty id, and only then is the screen
     * closed; with no id, confirming leaves the screen open.
     */
    private fun confirmDelete() {
        ConfirmAlertDialog.show(
            requireContext(),
            getString(R.string.zm_pbx_fax_delete_dialog_title_644913),
            getString(R.string.zm_pbx_fax_delete_dialog_content_644913),
            getString(R.string.zm_btn_delete),
            getString(R.string.zm_btn_cancel),
            object : OnDialogButtonClickListener {
                override fun onPositiveClick() {
                    if (faxItem != null) {
                        val id = faxItem!!.getId()
                        if (id != null && !id.isEmpty()) {
                            PBXFaxManager.INSTANCE
                                .requestDeleteFax(
                                    listOf(id),
                                    FaxItemActions.getRequestTag()
                                )
                            finishFragment(true)
                        }
                    }
                }
            })
    }
    
    /**
     * Requests the negated follow-up state, then updates the UI at once without waiting for a
     * result. The icon is chosen from the old value, so it must be set before the flip. Example:
     * isFollowedUp false requests true, shows the selected icon, sets the flag to true and
     * announces "selected". With no entry or id, only the UI toggles.
     */
    private fun toggleFollowUp() {
        if (faxItem != null) {
            val id = faxItem!!.getId()
            if (id != null) {
                PBXFaxManager.INSTANCE.requestFollowUpFax(
                    listOf(id),
                    !isFollowedUp,
                    FaxItemActions.getRequestTag()
                )
            }
        }
        btFollowUp.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (isFollowedUp) R.drawable.zm_fax_details_tab_follow_up_default else R.drawable.zm_fax_details_tab_follow_up_selected,
            0,
            0
        )
        isFollowedUp = !isFollowedUp
        btFollowUp.announceForAccessibility(
            getString(if (isFollowedUp) R.string.zm_msg_selected_292937 else R.string.zm_msg_not_selected_292937)
        )
    }
    
    /**
     * Sends a read status of false for this fax and closes the screen whether or not a request was
     * sent.
     */
    private fun toggleMark() {
        if (faxItem != null) {
            val id = faxItem!!.getId()
            if (id != null) {
                PBXFaxManager.INSTANCE.requestUpdateFaxReadStatus(
                    listOf(id),
                    false,
                    FaxItemActions.getRequestTag()
                )
            }
        }
        finishFragment(true)
    }
    
    /**
     * Needs both a context and an entry. Any previous menu is dismissed first, the adapter is
     * filled from buildMenuItems, and taps are routed through the companion's onMoreMenuItemClick
     * back into handleMenuAction. An empty item list still shows the menu.
     */
    private fun showMoreMenu() {
        val context = context
        if (context == null) return
        val item = faxItem
        if (item == null) return
        dismissMoreMenu()
        val dialogAdapter =
            CallIdFormatDialog(
                context,
                item.getId()
            )
        dialogAdapter.addAll(buildMenuItems())
        val menuDialog = SimpleContextMenuDialog.builder(context)
            .setAdapter(dialogAdapter) { view, position ->
                onMoreMenuItemClick(dialogAdapter, this, view, position)
            }
            .build()
        // Shown on the parent fragment manager; the weak reference lets dismissMoreMenu close it
        // later.
        menuDialog.show(getParentFragmentManager())
        moreMenuRef =
            WeakReference(menuDialog)
    }
    
    private fun dialPeer() {
        if (faxItem != null) {
            dialPhone(
                faxItem!!.getSearchNumber(),
                faxItem!!.getDisplayName(),
                null
            )
        }
    }
    
    /**
     * Null or empty numbers are ignored, as are calls that checkIsCallAllowed rejects. Missing
     * call permissions are requested with code 11, but onRequestPermissionsResult here acts only
     * on code 200, so granting them does not place this call by itself.
     */
    private fun dialPhone(number: String?, name: String?, callSuccessCallback: String?) {
        if (number != null && !number.isEmpty()) {
            val activity = activity
            if (activity != null) {
                if (CmmSIPCallManager.getInstance().checkIsCallAllowed(activity)) {
                    val missingPermissions =
                        ZmPermissionUIUtils.getMissingCallPermissions(this)
                    if (missingPermissions.size == 0) {
                        AsrEngineNames
                            .callNumber(number, name)
                    } else {
                        zm_requestPermissions(missingPermissions, 11)
                    }
                }
            }
        }
    }
    
    /**
     * Uses faxId from the arguments rather than the entry's id, and closes the screen even when
     * faxId is null.
     */
    private fun recoverFax() {
        faxId?.let {
            PBXFaxManager.INSTANCE
                .requestRecoverFax(
                    listOf(it),
                    FaxItemActions.getRequestTag()
                )
        }
        finishFragment(true)
    }
    
    /**
     * A missing or non-Boolean tag counts as collapsed. The arrow and visibility both come from
     * the old value; example: expanded true sets the tag to false, shows the down arrow and hides
     * the banner.
     */
    private fun toggleAddressBanner() {
        val expanded = (btAddress.getTag() as? Boolean) ?: false
        val newState = !expanded
        btAddress.setTag(newState)
        btAddress.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (!expanded) R.drawable.zm_fax_details_arrow_up else R.drawable.zm_fax_details_arrow_down, 0
        )
        addressBanner.setVisibility(if (expanded) View.GONE else View.VISIBLE)
    }
    
    /**
     * Disabled entries are ignored, so blocked peers get no VIP or contact action; codes not
     * listed fall through and do nothing.
     */
    private fun handleMenuAction(menuItem: FaxMenuItem) {
        if (menuItem.isDisabled()) return
        when (menuItem.action) {
            5 -> copyFaxNumber()
            6 -> saveContact()
            7 -> openFaxFile()
            8 -> doNothing()
            17 -> handleVipAction(VIPContactItemType.ADD)
            18 -> handleVipAction(VIPContactItemType.REMOVE)
            19 -> handleVipAction(VIPContactItemType.CREATE)
            else -> {}
        }
    }
    
    private fun doNothing() {
    }
    
    /**
     * Passes the entry's search number, which may be null, to FaxItemActions.openContact.
     */
    private fun openFaxFile() {
        var phoneNumber: String? = null
        if (faxItem != null) phoneNumber = faxItem!!.getSearchNumber()
        FaxItemActions.openContact(context, phoneNumber)
    }
    
    /**
     * ADD and REMOVE look up the buddy again and open the group chooser. CREATE stores the number,
     * marks the cache wait and registers contactsListener before the permission check, so a later
     * cache update is handled whether the contact editor opens now or after the grant arrives. On
     * versions below M no runtime check is made.
     */
    private fun handleVipAction(action: VIPContactItemType) {
        if (faxItem == null) return
        val phoneNumber = faxItem!!.getSearchNumber()
        if (phoneNumber == null) return
        val number = faxItem!!.getNumber()
        when (action) {
            VIPContactItemType.ADD, VIPContactItemType.REMOVE -> {
                val buddyMetaInfo =
                    ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(number, phoneNumber)
                showVipMenu(buddyMetaInfo, action == VIPContactItemType.ADD)
            }
            
            VIPContactItemType.CREATE -> {
                pendingNumber = phoneNumber
                awaitingContactCache = true
                BuddyManager.getInstance().addListener(contactsListener)
                if (ZmOsUtils.isAtLeastM() && (checkSelfPermission(
                        "android.permission.WRITE_CONTACTS"
                    ) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(
                        "android.permission.READ_CONTACTS"
                    ) != PackageManager.PERMISSION_GRANTED)
                ) {
                    zm_requestPermissions(arrayOf(
                        "android.permission.WRITE_CONTACTS",
                        "android.permission.READ_CONTACTS"
                    ), 200)
                } else {
                    AsrEngineNames.openDeviceContact(requireActivity(), phoneNumber, false)
                }
            }
            
            else -> {}
        }
    }
    
    /**
     * Groups are fetched again rather than reused from buildMenuItems. The context is cast to
     * ZMActivity with !!, which throws when the fragment is detached or hosted elsewhere. Each
     * group becomes one row, and the row position indexes the same groups list in
     * onVipGroupSelected, so row order must match list order.
     */
    private fun showVipMenu(metaInfo: ZmBuddyMetaInfo?, isAdding: Boolean) {
        dismissGroupMenu()
        val groups = if (isAdding) {
            CmmSIPCallManager.getInstance()
                .getAddableVipGroups(metaInfo)
        } else {
            CmmSIPCallManager.getInstance()
                .getRemovableVipGroups(metaInfo)
        }
        val fragmentManager =
            (context!! as ZMActivity).getSupportFragmentManager()
        // The fragment manager is resolved before this check, so the cast above runs even when
        // there are no groups to show.
        if (CollectionUtils.isCollectionEmpty(groups)) return
        val adapter: GroupItemAdapter =
            GroupItemAdapter(context)
        if (groups != null) {
            for (group in groups) {
                val title = ZMPhoneSearchHelper.getInstance()
                    .getDisplayName(group.getName(), "")
                adapter.addItem(
                    PbxCallRecordType(
                        getString(
                            R.string.zm_mi_operate_someones_vip_contact_362284,
                            title ?: ""
                        ), 29
                    )
                )
            }
        }
        val dialog = SimpleContextMenuDialog.builder(
            context!! as ZMActivity
        )
            .setAdapter(adapter) { view, position ->
                onVipGroupSelected(metaInfo, isAdding, groups, view, position)
            }
            .build()
        dialog.show(fragmentManager)
        groupMenuRef = WeakReference(dialog)
    }
    
    /**
     * On result code 112 the contacts are synced only when BuddyManager reports that a refresh is
     * needed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112) {
            val buddyMgr = BuddyManager.getInstance()
            if (buddyMgr.needsRefresh()) {
                buddyMgr.syncContacts()
            }
        }
    }
    
    /**
     * Code 200 comes only from the VIP create path. The editor opens only when every result is
     * granted; on denial, awaitingContactCache stays true and contactsListener stays registered
     * until onDestroy.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200 && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            AsrEngineNames.openDeviceContact(requireActivity(), pendingNumber, false)
        }
    }
    
    /**
     * Acts only for number contacts hosted in a ZMActivity, opening SMS to that single number.
     */
    override fun openSmsToContact(contact: PBXMessageContact, isNumber: Boolean) {
        val activity = getActivity()
        if (isNumber && activity is ZMActivity) {
            PBXSMSActivity.showAsToNumbers(activity, arrayListOf(contact.phoneNumber))
        }
    }
    
    /**
     * Row text comes from BuddyAvatarHelper.getMenuItemText, not from a field of the row object.
     */
    class GroupItemAdapter(context: Context?) :
        ListAdapter2<PbxCallRecordType?>(context) {
        override fun getItemText(obj: Any?): String? {
            return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), obj)
        }
    }
    
    /**
     * The identification token and the success flag are not checked; only whether the file exists
     * decides, so every preview download reported while the view exists replaces the image.
     */
    private val previewListener: FaxEventSinkAdapter =
        object : FaxEventSinkAdapter() {
            override fun onDownloadItemPreview(
                identificationToken: ByteArray?,
                success: Boolean,
                localPath: String
            ) {
                LogHelper.info(
                    TAG,
                    "[OnDownloadItemPreview] localPath: $localPath"
                )
                val previewFile = File(localPath)
                if (previewFile.exists()) {
                    val bitmap = BitmapFactory.decodeFile(localPath)
                    imgPreview.setImageBitmap(bitmap)
                    LogHelper.info(
                        TAG,
                        "[OnDownloadItemPreview] set preview image"
                    )
                } else {
                    LogHelper.info(
                        TAG,
                        "[OnDownloadItemPreview] localPath not found"
                    )
                }
            }
        }
    
    /**
     * Acts only while a VIP create is pending. Without a messenger it returns and keeps waiting.
     * Without an assistant VIP group it also keeps waiting for the next update. Once a group
     * exists, the contact for pendingNumber is sent as an item with its display name, labelled
     * phones and type 34, and the wait ends even when no contact was found.
     */
    private val contactsListener: ContactsListener =
        object : ContactsListener {
            override fun onContactsCacheUpdated() {
                if (awaitingContactCache) {
                    val messenger =
                        MessengerModule.getInstance().zoomMessenger
                    if (messenger == null) return
                    val group =
                        CmmSIPCallManager.getInstance().getAssistantVipGroup(messenger)
                    if (group != null) {
                        val contactInfo =
                            BuddyManager.getInstance().getContact(pendingNumber)
                        if (contactInfo != null) {
                            val itemBuilder =
                                IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(contactInfo.displayName)
                                    .putAllLabelPhones(
                                        CmmSIPCallManager.getInstance()
                                            .getLabelledPhoneNumbers(contactInfo)
                                    ).setType(34)
                            val vipGroup = IMProtos.VipGroup.newBuilder()
                                .setGroupId(group.getXmppGroupID())
                                .addItems(itemBuilder.build())
                            messenger.requestVipGroupAddItems(vipGroup.build())
                        }
                        awaitingContactCache = false
                        // Removes itself so later cache updates do not send the same add request
                        // again.
                        BuddyManager.getInstance().removeListener(this)
                    }
                }
            }
        }
    
    /**
     * For follow-up, a description is set only when the fax is followed up; otherwise the default
     * one stands. For the address button, the state comes from the tag: a tag of true gives the
     * expand-list string and false gives the collapse-list string.
     */
    private val accessibilityDelegate: AccessibilityDelegateCompat =
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(view, info)
                when (view.id) {
                    R.id.btFollowUp -> if (isFollowedUp) {
                        info.setContentDescription(
                            getString(
                                R.string.zm_msg_selected_292937
                            ) + ", " + getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
                        )
                    }
                    
                    R.id.btAddress -> {
                        val expanded = (btAddress.getTag() as? Boolean) ?: false
                        info.setContentDescription(btAddress.getText())
                        info.setStateDescription(
                            getString(
                                if (!expanded) R.string.zm_ax_collapse_list_528638 else R.string.zm_ax_expand_list_528638
                            )
                        )
                    }
                    
                    else -> {}
                }
            }
        }
    
    /**
     * show puts the id under the same key that onCreateView reads and opens this fragment by class
     * name through SimpleActivity.
     */
    companion object {
        const val TAG: String = "FaxDetailsFragment"
        
        fun show(host: Fragment, faxId: String?) {
            val args = bundleOf("arg_fax_id" to faxId)
            SimpleActivity.show(
                host,
                FaxDetailsFragment::class.java.getName(),
                args,
                0
            )
        }
        
        /**
         * Returns when there is no messenger or no buddy info. Adding a phone contact sends its
         * screen name and labelled phones, or an empty map without extended info, with type 34;
         * every other case identifies the buddy by jid. The group is picked by index from a copy
         * of selectedGroups and cast to ZoomBuddyGroup. Removal wraps the group in a VipGroupList.
         */
        private fun onVipGroupSelected(
            selectedContactInfo: ZmBuddyMetaInfo?,
            isAdding: Boolean,
            selectedGroups: List<*>,
            view: View?,
            which: Int
        ) {
            val messenger = MessengerModule.getInstance().zoomMessenger
            if (messenger == null || selectedContactInfo == null) return
            val item: IMProtos.VipGroupItem.Builder
            
            if (selectedContactInfo.isFromPhoneContacts && isAdding) {
                val labelledPhones: Map<String, String> =
                    if (selectedContactInfo.buddyExtendInfo != null) selectedContactInfo.buddyExtendInfo!!.labelledPhoneNumbersForInterface else HashMap()
                item = IMProtos.VipGroupItem.newBuilder()
                    .setFirstName(selectedContactInfo.screenName).putAllLabelPhones(labelledPhones)
                    .setType(34)
            } else {
                item = IMProtos.VipGroupItem.newBuilder().setJid(selectedContactInfo.getJid())
                    .setFirstName(selectedContactInfo.screenName)
            }
            
            val vipGroup = IMProtos.VipGroup.newBuilder()
                .setGroupId((ArrayList(selectedGroups)[which] as ZoomBuddyGroup).getXmppGroupID())
                .addItems(item.build())
            
            if (isAdding) {
                messenger.requestVipGroupAddItems(vipGroup.build())
            } else {
                messenger.requestVipGroupRemoveItems(
                    IMProtos.VipGroupList.newBuilder().addVipGroupList(
                        vipGroup.build()
                    ).build()
                )
            }
        }
        
        /**
         * Reads the tapped row back as a FaxMenuItem; a null row is ignored, and anything else
         * goes to the fragment's handleMenuAction.
         */
        private fun onMoreMenuItemClick(
            dialog: CallIdFormatDialog,
            fragment: FaxDetailsFragment,
            view: View?,
            position: Int
        ) {
            val menuItem = dialog.getItem(position) as FaxMenuItem?
            if (menuItem == null) return
            fragment.handleMenuAction(menuItem)
        }
    }
}
