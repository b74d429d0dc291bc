/*
 * Keeps the state of a fax being written for one screen and builds a FaxMessageDetails from it to
 * save as a draft or send. The init block registers listeners for PT app events, feature option
 * changes, SIP line changes and buddy search results, and onCleared removes them. Those listeners
 * rebuild the list of from-numbers or post false to draftSavedLiveData. Contacts and attachments
 * live in plain lists, and the same list objects are posted through LiveData after each change, so
 * observers get the live lists. Filter and search refresh events are debounced by 300 ms
 * coroutines in viewModelScope, and each one cancels the other.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.LiveDataValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import androidx.lifecycle.MutableLiveData
import us.zoom.business.interfaces.PTAppEventListener
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SelectableSmsItem

/**
 * Holds the state of a fax being composed: recipients, attachments, the selected from-number,
 * caller id and sender name. It checks attachments against count, size and type limits and saves
 * drafts or sends the fax through PBXFaxManager.INSTANCE.
 */
internal class PBXFaxCreateViewModel : ViewModel() {
   /**
    * Recipient list. contactsSource is given this same instance, so every post shares it.
    * Duplicates are judged by phone number through AsrEngineNames.isSameNumber.
    */
   private val contacts = ArrayList<PBXMessageContact>()
   /**
    * Attachment list, also shared with attachmentsSource. Its order is the order of file paths in
    * FaxMessageDetails, and swapAttachments changes that order.
    */
   private val attachments = ArrayList<PBXFaxAttachmentItem>()
   /**
    * Gets true after a successful saveDraft, and false when fax becomes unavailable or the rebuilt
    * from-number list is empty.
    */
   private val draftSavedSource = MutableLiveData<LiveDataValue<Boolean>>()

   val draftSavedLiveData: LiveData<LiveDataValue<Boolean>>
      get() = draftSavedSource

   /**
    * Pending debounce job for doFilter. doFilter, doRefresh and onCleared cancel it.
    */
   private var filterJob: Job? = null
   private val filterEventSource = MutableLiveData<LiveDataValue<Unit>>()
   val filterLiveData: LiveData<LiveDataValue<Unit>>
      get() = filterEventSource

   /**
    * Pending debounce job for doRefresh. It posts the matched search keyword after the delay.
    */
   private var refreshJob: Job? = null
   private val refreshEventSource = MutableLiveData<LiveDataValue<String?>>()
   val refreshLiveData: LiveData<LiveDataValue<String?>>
      get() = refreshEventSource

   /**
    * Last keyword given to searchBuddy, stored even when it is too short to search. Search results
    * for any other keyword are dropped.
    */
   private var searchKeyword: String? = null
   /**
    * Current from-number. createInputBean reads this value, so while it is null, saving and
    * sending stop early.
    */
   private val selectedItemSource = MutableLiveData<SelectableSmsItem?>()
   val selectedItemLiveData: LiveData<SelectableSmsItem?>
      get() = selectedItemSource

   /**
    * From-number choices rebuilt by buildSelectionList. Their selected flags are set by
    * buildSelectionList, loadDraft and selectSenderNumber.
    */
   private val selectionItems = ArrayList<SelectableSmsItem>()
   val selectionItemList: List<SelectableSmsItem>
      get() = selectionItems

   private val errorSource = MutableLiveData<LiveDataValue<String>>()
   val errors: LiveData<LiveDataValue<String>>
      get() = errorSource


   private val attachmentErrorSource = MutableLiveData<LiveDataValue<String>>()
   val attachmentErrors: LiveData<LiveDataValue<String>>
      get() = attachmentErrorSource


   /**
    * Byte limit on the sum of all attachment sizes, used by isFileSizeValid and in the size error
    * message.
    */
   var maxTotalSize: Int = 0
      private set
   /**
    * Attachment count limit. isFileCountValid refuses an add once the list already holds this
    * many.
    */
   var maxFileCount: Int = 0
      private set

   private val contactsSource = MutableLiveData<ArrayList<PBXMessageContact>>(contacts)
   val contactsLiveData: LiveData<ArrayList<PBXMessageContact>>
      get() = contactsSource


   /**
    * Read from PBXFaxManager together with the file limits, both in init and in reloadLimit.
    */
   var maxRecipients: Int = 0
      private set
   private val attachmentsSource = MutableLiveData<ArrayList<PBXFaxAttachmentItem>>(attachments)
   val attachmentsLiveData: LiveData<ArrayList<PBXFaxAttachmentItem>>
      get() = attachmentsSource


   private val callerIdSource = MutableLiveData<LiveDataValue<String?>>()
   val callerIdLiveData: LiveData<LiveDataValue<String?>>
      get() = callerIdSource


   private val senderNameSource = MutableLiveData<LiveDataValue<String?>>()
   val senderNameLiveData: LiveData<LiveDataValue<String?>>
      get() = senderNameSource


   /**
    * Id of the draft being edited. When null or empty, saveDraft creates a new draft and sendFax
    * sends directly.
    */
   var draftId: String? = null
      private set
   var callerId: String? = null
      private set
   /**
    * setSenderName writes this without posting, unlike setSenderNameAndNotify. createInputBean
    * sends an empty string when it is null.
    */
   private var senderName: String? = null

   fun setSenderName(value: String?) {
      senderName = value
   }

   /**
    * Returns the last flagged item, or the first item when none is flagged. It returns null only
    * for an empty list. For example, flags [false, true, true] give the third item.
    */
   private fun findSelectedItem(): SelectableSmsItem? {
      if (selectionItems.size == 0) return null
      var selected: SelectableSmsItem? = selectionItems[0]
      for (item in selectionItems) {
         if (item.isSelected) {
            selected = item
         }
      }

      return selected
   }

   /**
    * On event type 0, posts false when fax is not available. Otherwise it rebuilds the
    * from-numbers and republishes the selection. Other event types are ignored.
    */
   private val ptUiListener: PTAppEventListener = object : PTAppEventListener {
      override fun onPTAppEvent(type: Int, result: Long) {
         if (type == 0) {
            val dataAvailable = AsrEngineNames.isFaxAvailable()
            if (!dataAvailable) {
               postDraftSaved(false)
               return
            }
            buildSelectionList()
            updateSelectedItem()
         }
      }

      override fun onPTAppCustomEvent(type: Int, result: Long) {}

      override fun onDataNetworkStatusChanged(dataAvailable: Boolean) {}
   }

   /**
    * Acts only when the options list is non-empty and PhoneConfig reports option 109 as changed.
    * In that case it posts false if fax is no longer available.
    */
   private val draftListener: IDataServiceListenerUI.DataServiceListenerAdapter = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
      override fun OnPBXFeatureOptionsChanged(options: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
         super.OnPBXFeatureOptionsChanged(options)
         val option = options

         if (!option.isNullOrEmpty() && PhoneConfig.isFeatureOptionChanged(option, 109)) {
            val dataAvailable = AsrEngineNames.isFaxAvailable()

            if (!dataAvailable) {
               postDraftSaved(false)
            }
         }
      }
   }

   /**
    * Every line update, registration result or option change rebuilds the from-number list through
    * onContactsChanged.
    */
   private val sipLineListener: ISIPLineMgrEventSinkUI.Listener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
      override fun onLineUpdated(lineId: String) {
         onContactsChanged()
      }

      override fun onLinesChanged(added: List<String>, updated: List<String>, removed: List<String>) {
         onContactsChanged()
      }

      override fun onLineRegisterResult(lineId: String, success: Boolean, code: Int) {
         onContactsChanged()
      }

      override fun onLineOptionChanged(flags: Long) {
         onContactsChanged()
      }

      override fun onUserLineUpdated(lineId: String) {
         onContactsChanged()
      }

      override fun onRegisterStateChanged(registered: Boolean, reason: Int) {
         onContactsChanged()
      }
   }

   /**
    * Id returned by the latest searchBuddyByKeyV2 call. A result is used only when both its
    * keyword and its request id match the latest search, so late replies to earlier searches are
    * ignored.
    */
   private var searchRequestId: String? = null
   private val messengerListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
      override fun onSearchBuddyByKeyV2(
         keyword: String?,
         option: String?,
         requestId: String?,
         result: Int,
         instance: MessengerInstance
      ) {
         // Non-zero results are dropped. A matching result starts a debounced refresh that carries
         // the keyword.
         if (result == 0) {
            if (searchKeyword == keyword && searchRequestId == requestId) {
               doRefresh(keyword)
            }
         }
      }
   }
   /**
    * Limits are read once here. Only reloadLimit, after a failed server-side file check, reads
    * them again.
    */
   init {
      this.maxTotalSize = PBXFaxManager.INSTANCE.getFileSizeLimit()
      this.maxFileCount = PBXFaxManager.INSTANCE.getFileQuantityLimit()
      this.maxRecipients = PBXFaxManager.INSTANCE.getRecipientsLimit()
      registerListeners()
   }

   private fun unregisterListeners() {
      IDataServiceListenerUI.getInstance().removeListener(this.draftListener)
      CmmSIPLineMgr.getInstance().removeListener(this.sipLineListener)
      MessengerModule.getInstance().messengerUIListenerMgr.removeListener(this.messengerListener)
      val iMainService = ServiceBridge.getInstance()
         .getService(IMainService::class.java)
      iMainService?.removePTUIListener(this.ptUiListener)

   }

   /**
    * Loads only when the id changes, so setting the same id twice does not add its contacts and
    * attachments again. Setting null clears the id but keeps the current contents.
    */
   fun setDraftId(draftId: String?) {
      if (this.draftId != draftId) {
         this.draftId = draftId
         loadDraft(draftId)
      }
   }

   private fun loadDraft(draftId: String?) {
      // A null or empty id loads nothing, and so does an id for which no draft bean is found.
      if (draftId == null || draftId.length == 0) return

      val draft = PBXFaxManager.INSTANCE.getFaxDraftItemBeanByID(draftId)

      if (draft == null) return

      // Contacts with blank numbers are skipped. The rest go through addContact, which drops
      // duplicates by number, and each is paired with the buddy found by its phone number.
      draft.getContacts()?.forEach { s: ContactInfo? ->
         val phone: String? = s?.getPhoneNumber()

         if (phone.isNullOrEmpty()) return@forEach
         val name: ZmBuddyMetaInfo? = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(s?.getPhoneNumber())
         addContact(
            PBXMessageContact(
               s?.getPhoneNumber(),
               name
            )
         )
      }

      // Flags every from-number equal to the primary contact's number. If none matches,
      // findSelectedItem falls back to the first item.
      selectionItems.forEach {
         val number = it.getSession().getNumber()
         val primaryContact = draft.getPrimaryContact()
         val primaryNumber: String? = primaryContact?.getPhoneNumber()
         it.setSelected(number == primaryNumber)
      }

      updateSelectedItem()

      // Each path becomes an attachment with the path as both raw and alternate path, plus the
      // file's current length. addAttachment then checks type, count and size, so a missing file
      // (length 0) is refused as empty.
      draft.getNumbers()?.forEach {
         val path: String = it
         addAttachment(
            PBXFaxAttachmentItem(
               path,
               path,
               File(path).name,
               File(path).length()
            )
         )
      }

      // Caller id and sender name are posted only when the draft holds them; otherwise the earlier
      // values stay.
      draft.getTitle()?.let { setCallerIdAndNotify(it) }
      draft.getSubtitle()?.let { setSenderNameAndNotify(it) }
   }

   fun searchBuddy(keyword: String) {
      // The keyword is recorded before the length check. A short keyword therefore still makes
      // pending results for an earlier keyword fail to match.
      searchKeyword = keyword
      // comma separated ids of the buddy search options
      val options = joinInts(0, 1, 4, 6, 7, 8, 3, 2, 5, 11)

      // A search needs at least three characters, so "ab" returns without a request.
      if (StringUtils.isEmptyOrNull(keyword) || keyword.length <= 2) return

      val zoomMessenger = MessengerModule.getInstance().zoomMessenger

      // With no messenger, no request is sent and searchRequestId keeps its previous value.
      if (zoomMessenger != null) {
         searchRequestId = zoomMessenger.searchBuddyByKeyV2(
            keyword,
            options,
            "PBXClient_PBXFaxCreateViewModel"
         )
      }
   }


   /**
    * updates callerId and posts change to observers
    */
   fun setCallerIdAndNotify(value: String?) {
      // LiveData.setValue must run on the main thread, so this setter has to be called from there
      // too.
      callerIdSource.setValue(LiveDataValue(value))
      callerId = value
   }

   fun setSenderNameAndNotify(value: String?) {
      senderNameSource.setValue(LiveDataValue(value))
      senderName = value
   }

   /**
    * Sum of getSizeBytes over the current attachments. For example, files of 300 and 500 bytes
    * give 800.
    */
   private fun getTotalAttachmentSize(): Long {
      var total = 0L
      attachments.forEach { total += it.getSizeBytes() }
      return total
   }

   override fun onCleared() {
      super.onCleared()
      unregisterListeners()
      if (filterJob != null) {
         filterJob?.cancel()
         filterJob = null
      }

      if (refreshJob != null) {
         refreshJob?.cancel()
         refreshJob = null
      }
   }

   /**
    * An empty from-number list posts false to draftSavedLiveData; otherwise the selection is
    * republished.
    */
   private fun onContactsChanged() {
      this.buildSelectionList()
      return if (this.selectionItems.size == 0) this.postDraftSaved(
         false
      ) else this.updateSelectedItem()
   }

   private fun registerListeners() {
      IDataServiceListenerUI.getInstance().addListener(this.draftListener)
      CmmSIPLineMgr.getInstance().addListener(this.sipLineListener)
      MessengerModule.getInstance().messengerUIListenerMgr.addListener(this.messengerListener)
      val iMainService = ServiceBridge.getInstance()
         .getService(IMainService::class.java)
      iMainService?.addPTUIListener(this.ptUiListener)

   }

   /** The from-number picked in the sender sheet becomes the only selected one. */
   fun selectSenderNumber(item: SelectableSmsItem) {
      selectionItems.forEach { it.setSelected(it == item) }
      updateSelectedItem()
   }

   /**
    * Publishes findSelectedItem's result, which may be the first item even if no item is flagged.
    */
   fun updateSelectedItem() {
      val from = findSelectedItem()
      selectedItemSource.setValue(from)
   }

   /**
    * Keeps the earlier choice across rebuilds by comparing its label with each new number after
    * formatPhoneNumber. Entries with blank numbers are skipped.
    */
   fun buildSelectionList() {
      val previous = findSelectedItem()?.getLabel()
      selectionItems.clear()

      val items = FaxItemActions.getFromNumbers()
      var match = false

      items?.forEach {
         if (StringUtils.isEmptyOrNull(it.getNumber())) return@forEach
         val formatted = AsrEngineNames.formatPhoneNumber(it.getNumber())
         val selected = StringUtils.isSameString(previous, formatted)

         if (selected) match = true
         selectionItems.add(SelectableSmsItem(it, selected))
      }

      // If no label matched, the first primary session is flagged. If none is primary, nothing is
      // flagged, and findSelectedItem later returns the first item.
      if (!match && !selectionItems.isNullOrEmpty()) {
         selectionItems.firstOrNull { it.getSession().isPrimary() }?.setSelected(true)
      }
   }
   private fun postDraftSaved(success: Boolean = false) {
      draftSavedSource.setValue(LiveDataValue(success))
   }

   /**
    * Called after server-side file validation fails, so later local checks use fresh limits.
    */
   private fun reloadLimit() {
      this.maxTotalSize = PBXFaxManager.INSTANCE.getFileSizeLimit()
      this.maxFileCount = PBXFaxManager.INSTANCE.getFileQuantityLimit()
      this.maxRecipients = PBXFaxManager.INSTANCE.getRecipientsLimit()
   }

   /**
    * save or update a draft
    */
   fun saveDraft() {
      // Drafts skip checkUploadFiles, so only a missing from-number or messenger stops a save. A
      // null input posts neither an error nor an event.
      val faxInput = createInputBean(true)

      if (faxInput != null) {
         var success = false
         val draftId = this.draftId

         // An empty id creates a new draft through saveDraft. Otherwise the existing draft item is
         // updated with the mapped proto, and a missing item counts as failure.
         if (draftId.isNullOrEmpty()) {
            val draft = PBXFaxManager.INSTANCE.saveDraft(faxInput)
            success = draft != null
            LogHelper.info(
               TAG,
               "[saveDraft] save draft, success: $success"
            )
         } else {
            val draftItem = PBXFaxManager.INSTANCE.getFaxDraftItemByID(draftId)

            success = draftItem != null && draftItem.updateDraft(FaxProtoMappersKt.toFaxInputProto(faxInput))
            LogHelper.info(
               TAG,
               "[sendFax] send fax from draft, success: $success"
            )
         }

         // Success posts true. Failure posts a localized error to errors when an app context
         // exists, and leaves draftSavedLiveData unchanged.
         if (success) {
            postDraftSaved(true)
         } else {
            LogHelper.error(TAG, "[saveDraft] fail to save draft.")
            val context = getAppContext()
            if (context != null) {
               errorSource.setValue(
                  LiveDataValue(context.getString(R.string.zm_pbx_fax_new_save_draft_failed_866916))
               )
            }
         }
      }
   }

   /**
    * send fax
    * @return id of the draft the fax was sent from, or of the newly sent fax
    */
   fun sendFax(): String? {
      // A null input (no from-number, no messenger, or a failed file check) returns null and posts
      // no send error. checkUploadFiles may already have posted its own error.
      val faxInput = createInputBean(false) ?: return null

      var success = false
      val draftId = this.draftId
      // When sending from a draft, the draft id is returned even if the send fails. For a new fax,
      // the id stays null unless requestSendFax returns a fax.
      var faxId: String? = draftId

      if (draftId.isNullOrEmpty()) {
         val fax = PBXFaxManager.INSTANCE.requestSendFax(faxInput)
         success = fax != null
         LogHelper.info(
            TAG,
            "[sendFax] send fax, success: $success"
         )
         if (fax != null) {
            faxId = fax.getId()
         }
      } else {
         val draft = PBXFaxManager.INSTANCE.getFaxDraftItemByID(draftId)
         // The draft is first updated with the current input. The send from the draft is requested
         // only when that update succeeds.
         success = if (draft != null && draft.updateDraft(FaxProtoMappersKt.toFaxInputProto(faxInput))) {
            PBXFaxManager.INSTANCE.requestSendFaxFromDraft(draftId)
         } else {
            false
         }
         LogHelper.info(
            TAG,
            "[sendFax] send fax from draft, success: $success"
         )
      }

      if (!success) {
         val context = getAppContext()
         if (context != null) {
            errorSource.setValue(
               LiveDataValue(context.getString(R.string.zm_pbx_fax_top_tip_send_failed_694391))
            )
         }
      }

      return faxId
   }

   private fun createInputBean(isDraft: Boolean): FaxMessageDetails? {
      val fromItem = selectedItemSource.value

      if (fromItem == null) {
         LogHelper.error(
            TAG,
            "[createInputBean] from item is null."
         )
         return null
      }

      val zoomMessenger = MessengerModule.getInstance().zoomMessenger

      if (zoomMessenger == null) {
         LogHelper.error(
            TAG,
            "[createInputBean] messenger is null."
         )
         return null
      }

      // Paths come from getFilePathAlt in list order. For attachments added by loadDraft, this is
      // the same as the raw path.
      val files: List<String> = attachments.map(PBXFaxAttachmentItem::getFilePathAlt)

      // Server-side validation of count, emptiness and size runs only when sending.
      if (!isDraft && !checkUploadFiles(files)) return null

      val from = fromItem.getSession().getNumber()

      // Missing display names and jids become empty strings; the phone number is passed as it is.
      val to = contacts.map {
         FaxSenderInfo(
            it.getPhoneNumber(),
            it.getDisplayName() ?: "",
            it.getJid() ?: ""
         )
      }

      // When getMyself returns null, the screen name and jid become empty strings.
      val myself = zoomMessenger.getMyself()

      return FaxMessageDetails(
         callerId,
         from,
         myself?.getScreenName() ?: "",
         myself?.jid ?: "",
         to,
         files,
         senderName ?: ""
      )
   }

   /**
    * Each call cancels both pending jobs and posts one Unit 300 ms after the last call. For
    * example, calls at 0, 100 and 250 ms give a single event at 550 ms.
    */
   fun doFilter() {
      LogHelper.info(TAG, "[doFilter]")

      filterJob?.cancel()

      refreshJob?.cancel()

      filterJob = viewModelScope.launch {
         delay(300L)
         filterEventSource.setValue(LiveDataValue(Unit))
      }
   }

   /**
    * Same debounce as doFilter, but it posts the search keyword. A doFilter call within the delay
    * cancels it, and the reverse also holds.
    */
   private fun doRefresh(result: String?) {
      LogHelper.info(TAG, "[doRefresh]")

      filterJob?.cancel()

      refreshJob?.cancel()

      refreshJob = viewModelScope.launch {
         delay(300L)
         refreshEventSource.setValue(LiveDataValue(result))
      }
   }

   fun addContact(contact: PBXMessageContact) {
      // If a contact with the same number already exists, it is kept and nothing is posted.
      val found  = contacts.firstOrNull {
         AsrEngineNames.isSameNumber(it.getPhoneNumber(), contact.getPhoneNumber())
      }

      if (found == null) {
         contacts.add(contact)
         contactsSource.setValue(contacts)
      }
   }

   fun removeContact(contact: PBXMessageContact) {
      // Removes the first entry with the same number, which need not be the same object that was
      // passed in.
      val found = contacts.firstOrNull {
         AsrEngineNames.isSameNumber(it.getPhoneNumber(), contact.getPhoneNumber())
      }

      if (found != null) {
         contacts.remove(found)
         contactsSource.setValue(contacts)
      }
   }

   fun addAttachment(attachment: PBXFaxAttachmentItem) {
      LogHelper.info(TAG, "[addAttachment] attachment: $attachment")

      // Duplicates are compared by raw path and are dropped without an error. The later checks
      // stop at the first failure, so at most one error is posted per add.
      val existing = attachments.firstOrNull {
         it.getRawPath() == attachment.getRawPath()
      }

      if (existing == null &&
         isAllowedFileType(FileUtils.getFileExtension(attachment.getFileNameAlt())) &&
         isFileCountValid() &&
         isFileSizeValid(attachment.getSizeBytes())) {
         attachments.add(attachment)
         attachmentsSource.setValue(attachments)
      }
   }

   fun removeAttachment(attachment: PBXFaxAttachmentItem) {
      LogHelper.info(TAG, "[removeAttachment] attachment: $attachment")

      val found = attachments.firstOrNull {
         it.getRawPath() == attachment.getRawPath()
      }

      if (found != null) {
         attachments.remove(found)
         attachmentsSource.setValue(attachments)
      }
   }

   fun swapAttachments(start: Int, end: Int) {
      // Both indices must lie inside the list and differ; otherwise the call does nothing.
      if (start in 0 until attachments.size &&
         end in 0 until attachments.size &&
         start != end) {
         Collections.swap(attachments, start, end)
      }
   }

   fun isAllowedFileType(fileExtName: String?): Boolean {
      return FaxConstants.getSupportedFileExtensions().contains(fileExtName)
   }

   fun isFileCountValid(): Boolean {
      // Checks the count before adding. With maxFileCount 5, a sixth file is refused while five
      // are present, and a limit of 0 refuses every add.
      if (attachments.size >= maxFileCount) {
         LogHelper.error(TAG,"[checkIsValidFileCount] Exceeded the maximum quantity(" + maxFileCount + ").")
         val string = getAppContext()

         if (string != null) {
            attachmentErrorSource.setValue(
               LiveDataValue(string.getString(R.string.zm_pbx_fax_new_fax_over_file_count_msg_644913, maxFileCount))
            )
         }

         return false
      } else {
         return true
      }
   }

   private fun isFileSizeValid(fileSize: Long): Boolean {
      // Zero or negative sizes are refused as empty files before the total is checked.
      if (fileSize <= 0L) {
         LogHelper.error(TAG, "[isValidFileSize] empty file!")
         val string = getAppContext()

         if (string != null) {
            attachmentErrorSource.setValue(
               LiveDataValue(string.getString(R.string.zm_pbx_fax_new_fax_empty_file_msg_644913))
            )
         }

         return false
      } else {
         val totalSize = getTotalAttachmentSize()

         // Example: with maxTotalSize 1000 and a current total of 800, a 300-byte file gives 1100
         // and is refused. A 200-byte file reaches exactly 1000 and is accepted.
         if (totalSize + fileSize > maxTotalSize) {
            LogHelper.error(
               TAG,
               "[isValidFileSize] Exceeded the maximum total file size, file size: $fileSize, current total size: $totalSize"
            )
            val appContext = getAppContext()
            if (appContext != null) {
               attachmentErrorSource.setValue(
                  LiveDataValue(
                     appContext.getString(
                        R.string.zm_pbx_fax_new_fax_over_file_size_msg_695833,
                        FileSizeUtils.formatSize(getAppContext(), maxTotalSize.toLong())
                     )
                  )
               )
            }

            return false
         } else {
            return true
         }
      }
   }

   /**
    * Result 0 passes. Results 1, 2 and 3 give the count, empty-file and total-size messages, and
    * any other result gives an unknown error. The message is built with the limits in effect
    * before reloadLimit runs.
    */
   private fun checkUploadFiles(filePaths: List<String>): Boolean {
      val result = PBXFaxManager.INSTANCE.validateUploadingFiles(filePaths)
      LogHelper.info(TAG, "[checkUploadFile] result: $result")

      if (result == 0) {
         return true
      } else {
         val string: String? = when (result) {
            1 -> getAppContext()?.getString(R.string.zm_pbx_fax_new_fax_over_file_count_msg_644913, maxFileCount)
            2 -> getAppContext()?.getString(R.string.zm_pbx_fax_new_fax_empty_file_msg_644913)
            3 -> getAppContext()?.getString(R.string.zm_pbx_fax_new_fax_over_file_size_msg_695833, FileSizeUtils.formatSize(getAppContext(), maxTotalSize.toLong()))
            else -> getAppContext()?.getString(R.string.zm_alert_unknown_error)
         }
         this.reloadLimit()
         if (string != null) {
            attachmentErrorSource.setValue(LiveDataValue(string))
         }

         return false
      }
   }

   private fun getAppContext(): Context? {
      return ZmBaseApplication.getAppContext()
   }

   /**
    * Joins values with commas, for example (0, 1, 4) gives "0,1,4". The trailing comma is deleted
    * afterwards, so an empty input needs the early return.
    */
   private fun joinInts(vararg values: Int): String {
      if (values.isEmpty()) return ""
      val sb = StringBuilder()
      values.forEach { sb.append(it).append(",") }
      sb.deleteCharAt(sb.length - 1)
      return sb.toString()
   }

   companion object {
      private const val TAG = "PBXFaxCreateViewModel"
      private const val REFRESH_DELAY_MS = 300L

      private const val DRAFT_DELAY_MS = 300L
   }
}
