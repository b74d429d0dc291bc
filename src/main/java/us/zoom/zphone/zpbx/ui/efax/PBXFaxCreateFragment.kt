/*
 * Drives a screen for composing a fax: choosing the sending number, entering recipients as chips
 * in the To field, choosing a cover with an optional note, attaching PDF files, and then sending
 * or saving a draft. User actions go to PBXFaxCreateViewModel. Recipient chips, the attachment
 * list, the cover row and the sender label are redrawn from its LiveData observers, so they follow
 * view model state. Typed To text drives a directory search, whose results appear in a
 * PBXDirectorySearchListView laid over the form below the To divider. After Send, upload progress
 * and the final outcome arrive through the fax event sink listener, which sets the activity result
 * and closes the page. Listeners are registered in onViewCreated and removed in onDestroyView.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.repository.other.LiveDataValue
import com.belrozo.videobox.view.SpanMovementMethod
import java.io.File
import java.lang.ref.WeakReference
import us.zoom.bridge.ServiceRouter
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.core.event.EventAction
import us.zoom.core.event.EventUIElement
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.SimpleOnButtonClickListener
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.model.BaseListItem
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxAddAttachmentDialogTitleViewBinding
import us.zoom.videomeetings.databinding.ZmPbxFaxCreateFaxFragmentBinding
import us.zoom.zimmsg.single.IMCallbackUISingleton
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView
import us.zoom.zphone.zpbx.ui.efax.listener.FaxEventSinkAdapter
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContactListener
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SelectableSmsItem

class PBXFaxCreateFragment : ZMDialogFragment(),
    View.OnClickListener,
    PBXMessageContactListener,
    SimpleActivity.ExtListener {

    companion object {
        private const val TAG = "PBXFaxCreateFragment"
        private const val REQUEST_PERMISSION_CODE = 100
        private const val ARG_DRAFT_ID = "arg_draft_id"
        private const val REQUEST_CODE_PICK_FILE = 1010
        private const val REQUEST_CODE_SELECT_COVER = 0

        /**
         * Opens this fragment inside SimpleActivity for a result. A draft ID goes into the
         * arguments only when it is non-empty, and observeViewModel later hands it to the view
         * model, so a null or empty ID starts a blank fax.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragment: Fragment,
            requestCode: Int,
            draftId: String? = null
        ) {
            val args = Bundle()
            if (!draftId.isNullOrEmpty()) {
                args.putString(ARG_DRAFT_ID, draftId)
            }
            SimpleActivity.show(
                fragment,
                PBXFaxCreateFragment::class.java.name,
                args,
                requestCode,
            )
        }

        /** Closes the keyboard over the page's To field (posted once the field is left). */
        @JvmStatic
        fun hideKeyboard(fragment: PBXFaxCreateFragment) {
            SoftInputUtils.hideSoftInput(fragment.activity, fragment.edtTo)
        }
    }

    /**
     * Scoped to this fragment, so the view model and its state survive view recreation but not the
     * fragment itself.
     */
    private val viewModel: PBXFaxCreateViewModel by viewModels()

    private lateinit var rootView: ZMPrismConstraintLayout
    private lateinit var content: ZMPrismConstraintLayout
    private lateinit var titleBar: ZMPrismConstraintLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var btnCancel: ZMPrismButton
    private lateinit var btnSend: ZMPrismButton
    private lateinit var btnClose: ZMPrismButton
    private lateinit var btnMore: ZMPrismButton
    private lateinit var tvSelectMyNumber: TextView
    private lateinit var edtTo: EditText
    private lateinit var btnAddAttachment: View
    private lateinit var tvAddAttachment: ZMPrismTextView
    private lateinit var rvAttachments: RecyclerView
    private lateinit var gpAddAttachmentsNormal: Group
    private lateinit var gpAddAttachmentsList: Group
    private lateinit var keyboardDetector: ZMKeyboardDetector
    private lateinit var btnEdit: Button

    private lateinit var optionMyNumber: View
    private lateinit var optionCover: View
    private lateinit var tvSelectCover: ZMPrismTextView
    private lateinit var optionNotes: View
    private lateinit var etEnterNote: ZMPrismTextField
    private lateinit var optionAddAttachment: View

    private lateinit var dividerTo: View
    private lateinit var dividerAttachment: View
    private lateinit var labelTo: TextView

    private lateinit var layoutUploading: ZMPrismLinearLayout
    private lateinit var progressBar: ZMPrismProgressIndicatorView

    /**
     * Nullable because onDestroyView clears it. The handlers that use it check for null first, so
     * most of them return early once the view is gone.
     */
    private var directoryListView: PBXDirectorySearchListView? = null
    /**
     * True while the directory list is attached to the window. The scroll view and attachment list
     * touch listeners return this value, so they consume touches while the list covers them.
     */
    private var touchBlocked = false

    private lateinit var attachmentAdapter: FaxItemAdapter
    private var senderNumberDialog: PBXFaxNumberSelectDialog? = null
    private var promptDialog: ZMPrismDialog? = null
    /**
     * Held weakly so a dismissed menu dialog is not kept alive by this fragment.
     * dismissContextMenu closes the previous menu before a new one is shown.
     */
    private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null

    /**
     * Set by sendFax from the view model's return value and read by the cancel-upload dialog. It
     * stays null until a send has started.
     */
    private var draftId: String? = null

    private val imCallbackListener =
        object : IMCallbackUI.SimpleIMCallbackUIListener() {
            // Search results are passed to the directory list only while the fragment is added. A
            // result that arrives after detach is dropped.
            override fun Indicate_LocalSearchContactResponse(
                keyword: String?,
                jids: List<String>
            ) {
                if (isAdded) {
                    directoryListView?.showResults(keyword, jids)
                }
            }
        }

    /**
     * Every edit of the cover note field is pushed to the view model through setSenderName.
     * handleNoteEvent writes view model values back into the same field.
     */
    private val noteTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.setSenderName(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }
    }

    /**
     * Reacts to upload callbacks from the fax event sink. The ratio goes straight to the progress
     * bar that sendFax makes visible.
     */
    private val fileTransferListener = object : FaxEventSinkAdapter() {
        override fun OnFileTransferProgress(draftID: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
            progressBar.setProgress(ratio)
            LogHelper.info(
                TAG,
                "[OnFileTransferProgress] ratio: $ratio, completeSize: $completeSize, bitPerSecond: $bitPerSecond"
            )
        }

        // Both outcomes end the page the same way. A toast reports success or failure, the
        // activity result is RESULT_OK with arg_refresh_list true so the caller reloads its list,
        // and the fragment finishes.
        override fun OnFileTransferUploaded(draftID: String, success: Boolean) {
            if (success) {
                LogHelper.info(TAG, "[OnFileTransferUploaded] draftId: $draftID, upload success")
                ToastUtils.show(getString(R.string.zm_pbx_fax_notification_sending_fax_914484))
            } else {
                LogHelper.info(TAG, "[OnFileTransferUploaded] draftId: $draftID, upload failed")
                ToastUtils.show(getString(R.string.zm_pbx_fax_notification_upload_failed_914484))
            }
            activity?.let {
                val resultIntent = Intent().apply {
                    putExtra("arg_refresh_list", true)
                }
                it.setResult(Activity.RESULT_OK, resultIntent)
            }
            finishFragment(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmPbxFaxCreateFaxFragmentBinding.inflate(inflater, container, false)
        rootView = binding.root
        content = binding.content
        titleBar = binding.titleBar
        scrollView = binding.scrollView
        btnCancel = binding.btnCancel
        btnSend = binding.btnSend
        btnClose = binding.btnClose
        btnMore = binding.btnMore
        tvSelectMyNumber = binding.tvSelectMyNumber
        edtTo = binding.edtTo
        btnAddAttachment = binding.btnAddAttachment
        tvAddAttachment = binding.tvAddAttachment
        rvAttachments = binding.rvAttachments
        gpAddAttachmentsNormal = binding.gpAddAttachmentsNormal
        gpAddAttachmentsList = binding.gpAddAttachmentsList
        directoryListView = binding.directoryListView
        keyboardDetector = binding.keyboardDetector
        btnEdit = binding.btnEdit
        optionMyNumber = binding.optionMyNumber
        optionCover = binding.optionCover
        tvSelectCover = binding.tvSelectCover
        optionNotes = binding.optionNotes
        etEnterNote = binding.etEnterNote
        optionAddAttachment = binding.optionAddAttachment
        dividerTo = binding.dividerTo
        dividerAttachment = binding.dividerAttachment
        labelTo = binding.labelTo
        layoutUploading = binding.layoutUploading
        progressBar = binding.progressBar
        // The directory list is built in code with a transparent divider. showDirectoryList adds
        // it to rootView on demand, and dismissDirectoryList removes it.
        directoryListView = PBXDirectorySearchListView(context).apply {
            setDivider(
                ColorDrawable(resources.getColor(R.color.zm_transparent, null))
            )
        }
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        btnCancel.setOnClickListener(this)
        btnSend.setOnClickListener(this)
        btnClose.setOnClickListener(this)
        btnMore.setOnClickListener(this)
        btnAddAttachment.setOnClickListener(this)
        btnEdit.setOnClickListener(this)
        optionMyNumber.setOnClickListener(this)
        optionCover.setOnClickListener(this)
        etEnterNote.editText.addTextChangedListener(noteTextWatcher)
        optionAddAttachment.setOnClickListener(this)
        // The note option stays hidden until handleCoverEvent finds a cover template. The cancel
        // button and the upload panel stay hidden until sendFax starts an upload.
        optionNotes.visibility = View.GONE
        btnCancel.visibility = View.GONE
        layoutUploading.visibility = View.GONE
        // A polite live region lets accessibility services announce content changes in the scroll
        // view without interrupting current speech.
        ViewCompat.setAccessibilityLiveRegion(
            scrollView,
            ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE
        )
        // initAttachmentRecyclerView must run before observeViewModel, because updateAttachments
        // and the Edit button's accessibility delegate use the lateinit attachmentAdapter.
        initDirectoryList()
        initAttachmentRecyclerView()
        initToField()
        registerListeners()
        observeViewModel()
        initAccessibility()
    }

    private fun initAccessibility() {
        // Add cover contentDescription
        optionCover.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Read as the cover label, a comma, and then the current text of tvSelectCover,
                // which is either the template title or the add-a-cover prompt.
                info.text =
                    getString(R.string.zm_pbx_fax_new_fax_fax_cover_914687) + ", " + tvSelectCover.text
            }
        }

        // The note hint is the enter-note string followed by a second string in parentheses.
        etEnterNote.editText.hint =
            getString(R.string.zm_pbx_fax_new_fax_enter_note_914687) + " (" + getString(R.string.zm_emergency_call_hint_optional_475046) + ")"

        // Add attachment edit contentDescription
        btnEdit.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The adapter's loading-enabled flag is what this page uses as attachment edit
                // mode (see setEditMode). The button is therefore read as Done while editing, and
                // as Edit plus the attachments label otherwise.
                val isEditMode = attachmentAdapter.isLoadingEnabled()
                info.text = if (isEditMode) {
                    getString(R.string.zm_btn_done)
                } else {
                    getString(R.string.zm_btn_edit) + " " + getString(R.string.zm_pbx_fax_new_fax_attachments_644913)
                }
            }
        }
        tvAddAttachment.contentDescription =
            getString(R.string.zm_pbx_fax_new_fax_add_attachment_644913)
        btnAddAttachment.contentDescription =
            getString(R.string.zm_pbx_fax_new_fax_add_attachment_644913)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the directory list each time the page resumes. This does nothing once
        // onDestroyView has cleared the list.
        directoryListView?.reloadList()
    }

    override fun onDestroyView() {
        // Tears down what onViewCreated set up: the sender dialog, both event listeners and the
        // overlaid directory list. Clearing directoryListView makes the null checks in the other
        // handlers return early.
        super.onDestroyView()
        dismissSenderDialog()
        unregisterListeners()
        dismissDirectoryList()
        directoryListView = null
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> cancelUploadDialog()
            R.id.btnSend -> sendFax()
            // A fax closed unsent is kept as a draft; the page closes once it is saved (handleCloseResult).
            R.id.btnClose -> if (viewModel.contactsLiveData.value.isNullOrEmpty() &&
                viewModel.attachmentsLiveData.value.isNullOrEmpty()) finishFragment(true) else viewModel.saveDraft()
            R.id.btnMore -> showMoreMenu()
            R.id.optionMyNumber -> onMyNumberClicked()
            R.id.optionCover -> openCoverSelection()
            R.id.btnAddAttachment, R.id.optionAddAttachment -> onClickAddAttachment()
            R.id.btnEdit -> toggleAttachmentEdit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends handling for every request code, so neither a file pick nor a cover
        // pick is applied when no data comes back.
        if (data == null) {
            return
        }
        // A picked file is added only while the count limit allows it and createAttachmentFromUri
        // accepts it. The current caller ID is then re-sent through setCallerIdAndNotify, so
        // handleCoverEvent redraws the cover row.
        if (requestCode == REQUEST_CODE_PICK_FILE && resultCode == Activity.RESULT_OK) {
            if (!viewModel.isFileCountValid()) return
            val item = createAttachmentFromUri(data.data) ?: return
            viewModel.addAttachment(item)
            val defaultCoverId = viewModel.callerId
            viewModel.setCallerIdAndNotify(defaultCoverId)
        }
        // The cover picker returns the chosen template ID under arg_select_cover_id. A null or
        // unknown ID makes handleCoverEvent hide the note option and clear the note.
        if (requestCode == REQUEST_CODE_SELECT_COVER && resultCode == Activity.RESULT_OK) {
            val selectedCoverId = data.getStringExtra("arg_select_cover_id")
            viewModel.setCallerIdAndNotify(selectedCoverId)
        }
    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    /**
     * Returns true to consume Back only while the directory list is shown. Otherwise the host
     * handles Back.
     */
    override fun onBackPressed(): Boolean {
        val listView = directoryListView
        if (listView != null && listView.isShown) {
            // Close the directory list and keep the typed text as a recipient.
            commitTypedContact()
            return true
        }

        return false
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    /**
     * Opening or closing the keyboard changes the available height, so the overlay list is resized
     * after the next layout.
     */
    override fun onKeyboardClosed() {
        relayoutDirectoryList()
    }

    override fun onKeyboardOpen() {
        relayoutDirectoryList()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is not handled here. It is posted as a deferred unique task under a fixed
        // name, and when that task runs it hands the result to handlePermissionResult on this
        // fragment.
        getEventTaskManager()?.postDeferredUnique("PBXFaxNewFaxFragment", object : EventAction() {
            override fun run(ui: EventUIElement) {
                (ui as PBXFaxCreateFragment).handlePermissionResult(requestCode, permissions, grantResults)
            }
        })
    }

    private fun onClickAddAttachment() {
        showAddAttachmentMenu()
    }

    /**
     * The file picker opens only when storage access is settled. If a permission request was made,
     * handlePermissionResult continues the flow.
     */
    private fun onAddAttachmentClicked() {
        if (hasStoragePermissionOrRequest()) {
            pickFileIfAllowed()
        }
    }

    /**
     * From Android 10 (Q) on, no runtime permission is asked for before opening the document
     * picker. Below that, READ_EXTERNAL_STORAGE is requested when missing, and false is returned
     * so nothing opens yet.
     */
    private fun hasStoragePermissionOrRequest(): Boolean {
        if (ZmOsUtils.isAtLeastQ()) return true
        if (ZmPermissionUIUtils.isStoragePermissionGranted(this)) return true
        zm_requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), REQUEST_PERMISSION_CODE)
        return false
    }

    /**
     * The view model's file count check guards both routes into the picker: the direct one and the
     * one after a permission grant.
     */
    private fun pickFileIfAllowed() {
        if (viewModel.isFileCountValid()) {
            openFilePicker()
        }
    }

    private fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any denied permission stops the flow. A non-zero result means not granted. When Android
        // also reports that no rationale should be shown, the unable-to-access dialog is shown
        // instead of asking again. With all permissions granted, or an empty array, the file
        // picker opens.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (i in permissions.indices) {
                if (grantResults[i] != 0) {
                    val activity = activity
                    if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showUnableAccessDialog(
                            activity.supportFragmentManager,
                            permissions[i]
                        )
                    }
                    return
                }
            }
            pickFileIfAllowed()
        }
    }

    private fun relayoutDirectoryList() {
        val listView = directoryListView
        if (listView != null && listView.isShown) {
            // Posted so the resize runs after the keyboard change has been laid out and the screen
            // positions are current.
            listView.post { updateDirectoryHeight(listView) }
        }
    }

    /**
     * Keeps the list's top just below the To divider and stretches the list to the bottom of
     * rootView. Example: rootView at screen y 100 with height 1800, and the divider at y 400 and 2
     * px tall, give a top offset of 302 and a height of 1498. Only the height is updated here.
     */
    private fun updateDirectoryHeight(listView: PBXDirectorySearchListView) {
        val panelLocation = IntArray(2)
        val innerLocation = IntArray(2)
        rootView.getLocationOnScreen(panelLocation)
        dividerTo.getLocationOnScreen(innerLocation)

        val listTop = innerLocation[1] - panelLocation[1] + dividerTo.height
        val layoutParams = listView.layoutParams
        layoutParams.height = rootView.height - listTop
        listView.layoutParams = layoutParams
    }

    /**
     * Registered once per view. unregisterListeners removes the same objects in onDestroyView, so
     * the singletons stop calling into a destroyed view.
     */
    private fun registerListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(fileTransferListener)
        IMCallbackUISingleton.getInstance().addListener(imCallbackListener)
    }

    private fun unregisterListeners() {
        IPBXFaxEventSinkUI.getInstance().removeListener(fileTransferListener)
        IMCallbackUISingleton.getInstance().removeListener(imCallbackListener)
    }

    private fun observeViewModel() {
        // Each observer is bound to the view lifecycle, so it stops with the view and is attached
        // again when the view is recreated.
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner, ::onSenderSelected)
        viewModel.callerIdLiveData.observe(viewLifecycleOwner, ::handleCoverEvent)
        viewModel.refreshLiveData.observe(viewLifecycleOwner, ::handleRefreshEvent)
        viewModel.senderNameLiveData.observe(viewLifecycleOwner, ::handleNoteEvent)
        viewModel.draftSavedLiveData.observe(viewLifecycleOwner, ::handleCloseResult)
        viewModel.contactsLiveData.observe(viewLifecycleOwner, ::updateRecipientSpans)
        viewModel.attachmentsLiveData.observe(viewLifecycleOwner, ::updateAttachments)
        viewModel.attachmentErrors.observe(viewLifecycleOwner, ::handleSipCallEvent)
        viewModel.errors.observe(viewLifecycleOwner, ::handleErrorEvent)
        viewModel.filterLiveData.observe(viewLifecycleOwner, ::handleFilterEvent)

        // These calls follow the observer setup. Their results arrive as single-use events
        // consumed once, through LiveDataValue.getContent.
        viewModel.buildSelectionList()
        viewModel.updateSelectedItem()
        viewModel.setDraftId(arguments?.getString(ARG_DRAFT_ID))
    }

    /**
     * Runs when the view model signals that filtering should happen. The typed text after the
     * chips is searched through the view model. The list starts its own search only when it does
     * not already hold that key, so repeated signals for the same text do not restart it.
     */
    private fun handleFilterEvent(event: LiveDataValue<Unit>) {
        val listView = directoryListView ?: return
        event.takeUnless { it.isHandled }?.content ?: return
        LogHelper.info(TAG, "[handleFilterEvent]")
        val filterText = getTypedFilterText()
        viewModel.searchBuddy(filterText)
        if (!listView.hasSearchKey(filterText)) {
            listView.startSearch(filterText)
        }
        updateDirectoryVisibility(filterText)
    }

    private fun handleCoverEvent(event: LiveDataValue<String?>) {
        // An already handled event, such as one re-delivered to a recreated view, falls back to
        // the view model's current callerId, so the row still shows the current cover. A known
        // template shows the note option and the template title. Anything else, including null,
        // hides the note option, restores the add-a-cover label and clears the note through
        // setSenderName(null).
        val id = if (event.isHandled) viewModel.callerId else event.content
        if (id != null && PBXFaxManager.INSTANCE.getCoverTemplatesByID(id) != null) {
            optionNotes.visibility = View.VISIBLE
            val coverTitle = PBXFaxManager.INSTANCE.getCoverTemplatesByID(id)?.title
            if (coverTitle != null) {
                tvSelectCover.setText(coverTitle)
            }
            return
        }
        optionNotes.visibility = View.GONE
        tvSelectCover.setText(getString(R.string.zm_pbx_fax_new_fax_add_a_cover_914687))
        viewModel.setSenderName(null)
    }

    /**
     * Drops results for a key that no longer matches the typed text. Example: typing 55 and then
     * 555 means the refresh for 55 is ignored, and only the refresh for 555 refreshes the list and
     * its visibility.
     */
    private fun handleRefreshEvent(event: LiveDataValue<String?>) {
        val filter = event.takeUnless { it.isHandled }?.content ?: return
        val activeFilter = getTypedFilterText()
        LogHelper.info(TAG, "[handleRefreshEvent] key: $filter, filter: $activeFilter")
        if (filter != activeFilter) return
        directoryListView?.refresh()
        updateDirectoryVisibility(activeFilter)
    }

    /**
     * The overlay appears only when the list has results and the filter is non-empty. Otherwise it
     * is removed, which also restores the form rows it hid.
     */
    private fun updateDirectoryVisibility(filter: String?) {
        val listView = directoryListView ?: return
        if (listView.hasSearchResults() && !StringUtils.isEmptyOrNull(filter)) {
            showDirectoryList()
        } else {
            dismissDirectoryList()
        }
    }

    /**
     * The adapter is fully rebound on each change. When the last attachment is removed, edit mode
     * is turned off so the Edit button returns to its normal label.
     */
    private fun updateAttachments(items: List<PBXFaxAttachmentItem>) {
        attachmentAdapter.setItems(items)
        attachmentAdapter.notifyDataSetChanged()
        updateAttachmentSection()
        updateSendButton()

        if (items.isEmpty()) {
            setEditMode(false)
        }
    }

    private fun handleNoteEvent(event: LiveDataValue<String?>) {
        // Only a new, non-null note value is written to the field. A handled event leaves the
        // field unchanged.
        val message = event.takeUnless { it.isHandled }?.content ?: return
        etEnterNote.text = message
    }

    /**
     * Finishes the page after a draft save. The event's value becomes arg_refresh_list, while the
     * result code is RESULT_OK either way.
     */
    private fun handleCloseResult(event: LiveDataValue<Boolean>) {
        val success = event.takeUnless { it.isHandled }?.content ?: return
        activity?.let {
            val resultIntent = Intent().apply {
                putExtra("arg_refresh_list", success)
            }
            it.setResult(Activity.RESULT_OK, resultIntent)
        }
        finishFragment(true)
    }

    /**
     * Attachment problems are shown as a tip through the call manager, which is given the normal
     * item height dimension, rather than as a dialog.
     */
    private fun handleSipCallEvent(event: LiveDataValue<String>) {
        val message = event.takeUnless { it.isHandled }?.content ?: return
        CmmSIPCallManager.getInstance().showTips(
            message,
            resources.getDimensionPixelSize(R.dimen.zm_item_height_normal),
        )
    }

    /**
     * General failures replace any open failure dialog through showDialogForFailed.
     */
    private fun handleErrorEvent(event: LiveDataValue<String>) {
        val message = event.takeUnless { it.isHandled }?.content ?: return
        showDialogForFailed(message)
    }

    /**
     * The To label carries the current and the maximum recipient count. For example, two chips and
     * a limit of 10 give 2 and 10. With no contact list, the count is 0.
     */
    private fun updateToLabel() {
        val contactCount = viewModel.contactsLiveData.value?.size ?: 0
        val maxCount = viewModel.maxRecipients
        labelTo.text =
            getString(R.string.zm_pbx_fax_new_fax_to_866916, contactCount, maxCount)
    }

    /**
     * An item click previews an attachment and an item select removes it. A long click starts a
     * drag through the ItemTouchHelper, because the drag callback turns off its own long-press
     * detection. The item animator is removed, so rebinding after moves and edits shows no
     * animation.
     */
    private fun initAttachmentRecyclerView() {
        val ctx = requireContext()
        attachmentAdapter = FaxItemAdapter(ctx)
        attachmentAdapter.setOnItemClick { item: Any? -> previewAttachment(item as PBXFaxAttachmentItem) }
        attachmentAdapter.setOnItemSelect { item: Any? -> removeAttachment(item as PBXFaxAttachmentItem) }
        rvAttachments.adapter = attachmentAdapter
        val layoutManager = ZMPrismLinearLayoutManager(ctx)
        rvAttachments.layoutManager = layoutManager
        layoutManager.setDelegate(
            ZMPrismLinearLayoutManager.LinearAccessibilityDelegate(layoutManager, attachmentAdapter)
        )
        rvAttachments.addItemDecoration(AttachmentDividerDecoration(ctx))
        rvAttachments.itemAnimator = null

        // Drag helper for reorder-only
        val helper = ItemTouchHelper(AttachmentDragCallback())
        helper.attachToRecyclerView(rvAttachments)
        attachmentAdapter.setOnItemLongClick { vh: Any? -> helper.startDrag(vh as RecyclerView.ViewHolder) }
    }

    /**
     * Blocks touches on the form scroll view and attachment list while the overlay is attached,
     * and routes item taps to onDirectoryItemClick. Returns early if the list has already been
     * cleared.
     */
    private fun initDirectoryList() {
        val listView = directoryListView ?: return
        scrollView.setOnTouchListener { _, _ -> touchBlocked }
        rvAttachments.setOnTouchListener { _, _ -> touchBlocked }
        listView.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    touchBlocked = true
                }

                override fun onViewDetachedFromWindow(view: View) {
                    touchBlocked = false
                }
            },
        )

        listView.setFilterType(2)
        listView.setOnItemClickListener { parent, view, position, id ->
            onDirectoryItemClick(listView, this, parent, view, position, id)
        }
    }

    /**
     * Sets up the To field as a chip editor. It gets multi-line raw input with a Done key,
     * accessibility text that starts with the To label and its counts, and watchers that keep
     * chips and typed text in order.
     */
    private fun initToField() {
        edtTo.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        edtTo.imeOptions = EditorInfo.IME_ACTION_DONE
        edtTo.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val helper = AccessibilityNodeInfoCompat.wrap(info)
                helper.text = labelTo.text.toString() + ", " + helper.text
            }
        }

        edtTo.movementMethod = SpanMovementMethod.getInstance()

        edtTo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Posted so the reorder runs after the current edit completes, instead of changing
                // the Editable inside its own watcher.
                edtTo.post { reorderTypedText() }
                // The typed text is searched in the directory once typing pauses (handleFilterEvent).
                viewModel.doFilter()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // An after value smaller than count means characters are being removed. The
                // checked range covers only the removed part beyond the replacement, from start
                // plus after to start plus count. Example: one backspace at index 7 gives start 7,
                // count 1 and after 0, so any chip overlapping 7 to 8 is found. The removal is
                // posted so it runs after the deletion.
                if (after < count) {
                    val text = edtTo.text
                    if (text != null) {
                        val spans = text.getSpans(after + start, start + count, PBXFaxRecipientSpan::class.java)
                        if (spans.isNotEmpty()) {
                            // Recipients whose chip text is being deleted are removed from the fax.
                            edtTo.post {
                                for (span in spans) {
                                    addOrRemoveContact(span.contact, false)
                                }
                            }
                        }
                    }
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        edtTo.setOnFocusChangeListener { v, hasFocus ->
            onToFocusChanged(this, v, hasFocus)
        }
        edtTo.setOnEditorActionListener { v, actionId, event ->
            onToEditorAction(this, v, actionId, event)
        }
    }

    /**
     * When focus leaves the To field while the activity is still live, and the directory has no
     * results to pick from, the typed text becomes a recipient.
     */
    private fun onToFocusChanged(
        fragment: PBXFaxCreateFragment,
        editText: View,
        hasFocus: Boolean
    ) {
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !hasFocus) {
            val listView = fragment.directoryListView
            if (listView == null || !listView.hasSearchResults()) {
                fragment.commitTypedContact()
            }
        }
    }

    /**
     * The Done action commits the typed text and returns false, so normal IME handling still runs.
     * Any other action that comes with a key-down event commits the text and consumes the event.
     */
    private fun onToEditorAction(
        fragment: PBXFaxCreateFragment,
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.commitTypedContact()
        } else if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            fragment.commitTypedContact()
            return true
        }
        return false
    }

    /**
     * Only directory entries of type ZmBuddyMetaInfo are handled. A phone number stored in the
     * tapped row's tag is added at once as a recipient. Without one, the main service shows a
     * phone label sheet for the buddy so a number can be chosen.
     */
    private fun onDirectoryItemClick(
        logicManager: PBXDirectorySearchListView,
        fragment: PBXFaxCreateFragment,
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        val item: Any? = logicManager.getItem(position)
        if (item is ZmBuddyMetaInfo) {
            // The tracking extra only tells apart buddies with and without a saved contact.
            val isSavedContact = if (item.contact == null) "unsaved_contact" else "saved_contact"
            CmmSIPCallManager.getInstance().trackPhoneInteractEventWithExtra(55, 5, 0, 42, 6, isSavedContact)

            val phoneNumber = view.tag as? String
            if (!phoneNumber.isNullOrEmpty()) {
                fragment.addOrRemoveContact(PBXMessageContact(phoneNumber, item), true)
                return
            }
            ServiceRouter.getInstance().getService(IMainService::class.java)
                ?.showPhoneLabelActionSheetFragment(
                    fragment.getFragmentManagerByType(2),
                    item,
                    true,
                )
        }
    }

    /**
     * Any earlier sender dialog is closed first. The choice goes to the view model, and
     * onSenderSelected closes this dialog when the selection arrives. The dialog is stored even
     * when the activity is finishing and the dialog was not shown.
     */
    private fun showSenderNumberDialog(numbers: List<SelectableSmsItem>) {
        dismissSenderDialog()
        val activity = activity ?: return
        val dialog = PBXFaxNumberSelectDialog(activity, numbers) { item: Any? ->
            viewModel.selectSenderNumber(item as SelectableSmsItem)
        }
        if (!activity.isFinishing) {
            dialog.show()
        }
        senderNumberDialog = dialog
    }

    /**
     * The Send button is re-evaluated even for a null selection. Example: subtitle Main and label
     * 555 give Main (555). An empty label gives Main followed by a single space.
     */
    private fun onSenderSelected(item: SelectableSmsItem?) {
        updateSendButton()
        item ?: return
        dismissSenderDialog()
        val name = item.subtitle
        val number = item.label
        val display = name + " " + if (!number.isNullOrEmpty()) String.format("(%s)", item.label) else ""
        tvSelectMyNumber.text = display
        tvSelectMyNumber.contentDescription = getString(R.string.zm_pbx_fax_new_fax_my_number_866916) + ", " + display
    }

    private fun dismissSenderDialog() {
        senderNumberDialog?.takeIf { it.isShowing }?.dismiss()
        senderNumberDialog = null
    }

    /**
     * No dialog is shown when the view model offers no numbers.
     */
    private fun onMyNumberClicked() {
        val numbers = viewModel.selectionItemList
        if (numbers.isEmpty()) return
        showSenderNumberDialog(numbers)
    }

    /**
     * Adds the list to rootView only if it is not already shown. It is placed just below the To
     * divider and fills the rest of rootView, using the same arithmetic as updateDirectoryHeight.
     * The title bar, the To field and the option rows are hidden behind it.
     */
    private fun showDirectoryList() {
        val listView = directoryListView ?: return
        if (!listView.isShown) {
            val panelLocation = IntArray(2)
            val innerLocation = IntArray(2)
            rootView.getLocationOnScreen(panelLocation)
            dividerTo.getLocationOnScreen(innerLocation)

            val listTop = innerLocation[1] - panelLocation[1] + dividerTo.height
            val listHeight = rootView.height - listTop

            rootView.addView(
                listView,
                ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    listHeight,
                ).apply { topMargin = listTop },
            )

            titleBar.visibility = View.GONE
            edtTo.visibility = View.GONE
            optionMyNumber.visibility = View.GONE
            optionCover.visibility = View.GONE
            optionAddAttachment.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the list is shown. Otherwise it removes the list and makes every row
     * hidden by showDirectoryList visible again.
     */
    private fun dismissDirectoryList() {
        val listView = directoryListView ?: return
        if (!listView.isShown) return
        rootView.removeView(listView)

        titleBar.visibility = View.VISIBLE
        edtTo.visibility = View.VISIBLE
        optionMyNumber.visibility = View.VISIBLE
        optionCover.visibility = View.VISIBLE
        optionAddAttachment.visibility = View.VISIBLE
    }

    private fun commitTypedContact() {
        // 1. Dismiss the contact directory list (if visible)
        dismissDirectoryList()

        // 2. Add a new span based on the current text input
        addTypedContact()
    }

    /**
     * Blank typed text is ignored. Otherwise the trimmed text becomes a contact holding only a
     * number, and addOrRemoveContact rejects duplicates.
     */
    private fun addTypedContact() {
        val rawText = getTypedFilterText()

        if (!StringUtils.isBlank(rawText)) {
            addOrRemoveContact(PBXMessageContact(rawText.trim()), true)
        }
    }

    /**
     * Returns the text after the last span in the array, or all the text when there are no chips.
     * Example: a chip for A covering 0 to 3 followed by 555 returns 555. Text that ends right at a
     * chip returns an empty string.
     */
    private fun getTypedFilterText(): String {
        val text = edtTo.text ?: return ""
        val spans = text.getSpans(0, text.length, PBXFaxRecipientSpan::class.java)

        if (spans.isEmpty()) {
            // No spans, entire text is the "typed input"
            return text.toString()
        }

        // Get end of the last span
        val lastSegmentStart = text.getSpanEnd(spans[spans.size - 1])
        val endOfText = text.length

        return if (lastSegmentStart < endOfText) {
            // Typed text is after the last span
            text.subSequence(lastSegmentStart, endOfText).toString()
        } else {
            // No text after the last span
            ""
        }
    }

    // Moves any text typed between recipient chips to the end of the field.
    private fun reorderTypedText() {
        val editable = edtTo.text ?: return
        val spans = StringUtils.getSpans(editable, PBXFaxRecipientSpan::class.java).sortedBy { editable.getSpanStart(it) }
        if (spans.isNullOrEmpty()) return
        val builder = SpannableStringBuilder(editable)
        var changed = false
        for (i in spans.indices) {
            val spanStart = builder.getSpanStart(spans[i])
            val previousEnd = if (i == 0) 0 else builder.getSpanEnd(spans[i - 1])
            // Worked example: the text A, xyB, has chip A at 0 to 3 and chip B at 5 to 8. At B,
            // the gap from 3 to 5 holds xy. It is cut out, which shifts B to 3 to 6, and then
            // inserted after B's end, giving A, B, xy.
            if (spanStart != previousEnd) {
                val typedText = builder.subSequence(previousEnd, spanStart)
                builder.replace(previousEnd, spanStart, "")
                val lastSpanEnd = builder.getSpanEnd(spans[spans.size - 1])
                builder.replace(lastSpanEnd, lastSpanEnd, typedText)
                changed = true
            }
        }
        // The text is replaced and the cursor moved to the end only when something moved, because
        // setText triggers the field's watchers again.
        if (changed) {
            edtTo.setText(builder)
            edtTo.setSelection(builder.length)
        }
    }

    /**
     * Syncs the chips with the contact list. Spans are walked last to first, and any span whose
     * number matches no contact has its chip text deleted and the span removed. Then each contact
     * with no matching span in the starting snapshot gets a new chip appended. Numbers are
     * compared with isSameNumber, not string equality.
     */
    private fun updateRecipientSpans(contacts: List<PBXMessageContact>) {
        val editable = edtTo.text ?: return
        val spans = editable.getSpans(0, editable.length, PBXFaxRecipientSpan::class.java)
        val reversedSpans = spans.reversed()
        for (span in reversedSpans) {
            val matched = contacts.firstOrNull {
                AsrEngineNames.isSameNumber(span.contact.phoneNumber, it.phoneNumber)
            }
            if (matched == null) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Invalid or reversed positions are skipped, since a span no longer attached to
                // the text reports -1.
                if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
                    editable.delete(spanStart, spanEnd)
                    editable.removeSpan(span)
                }
            }
        }
        for (contact in contacts) {
            val existing = spans.firstOrNull {
                AsrEngineNames.isSameNumber(it.contact.phoneNumber, contact.phoneNumber)
            }
            if (existing == null) {
                addRecipientChip(contact)
            }
        }
        updateToLabel()
        updateSendButton()
    }

    /**
     * Only adding touches the text here. A duplicate number shows a dialog and stops. Otherwise,
     * typed text after the last chip is deleted, or the whole field is cleared when there is no
     * chip, before the contact goes to the view model. The contacts observer then appends the
     * chip. Removal is left to the view model and that observer.
     */
    private fun addOrRemoveContact(
        contact: PBXMessageContact,
        isAdd: Boolean
    ) {
        val editable = edtTo.text ?: return
        val existingSpans = editable.getSpans(0, editable.length, PBXFaxRecipientSpan::class.java)
        val targetSpan =
            existingSpans?.firstOrNull {
                AsrEngineNames.isSameNumber(it.contact.phoneNumber, contact.phoneNumber)
            }

        if (isAdd) {
            if (targetSpan != null) {
                showMessageDialog(
                    getString(R.string.zm_pbx_fax_new_duplicated_number_title_866916),
                    getString(R.string.zm_pbx_fax_new_duplicated_number_msg_866916),
                )
                return
            }
            val spanCount = existingSpans?.size ?: 0
            if (spanCount > 0) {
                val lastSpanEnd = editable.getSpanEnd(existingSpans[spanCount - 1])
                val length = editable.length
                if (lastSpanEnd < length) {
                    editable.delete(lastSpanEnd, length)
                    dismissDirectoryList()
                }
            } else {
                editable.clear()
            }
            viewModel.addContact(contact)
        } else {
            viewModel.removeContact(contact)
        }
    }

    /**
     * Entry point from PBXMessageContactListener. After the change, the To field takes focus, and
     * 300 ms later the keyboard is opened if the detector reports it closed.
     */
    override fun openSmsToContact(contact: PBXMessageContact, isAdd: Boolean) {
        addOrRemoveContact(contact, isAdd)
        edtTo.requestFocus()
        edtTo.postDelayed({ showKeyboardIfNeeded() }, 300L)
    }

    private fun showKeyboardIfNeeded() {
        if (!keyboardDetector.isKeyboardOpen()) {
            SoftInputUtils.showSoftInput(activity, edtTo)
        }
    }

    /**
     * The chip text is the screen name, cut with an ellipsis to fit 150 dp in the field's paint,
     * followed by a comma and a space. The span covers exactly that text, and EXCLUSIVE_EXCLUSIVE
     * keeps text typed at either edge out of the chip. A number that fails isPhoneNumber still
     * gets a chip, built with the span's validity flag, followed by a format warning dialog.
     */
    private fun addRecipientChip(contact: PBXMessageContact) {
        val context = context ?: return
        val editable = edtTo.text ?: return
        val numberText = contact.phoneNumber
        val isValid = AsrEngineNames.isPhoneNumber(numberText)
        val span = PBXFaxRecipientSpan(context, contact, isValid)

        val displayName = contact.getScreenName()
        val ellipsizedName = TextUtils.ellipsize(
            displayName,
            edtTo.paint,
            UiUtils.dpToPxWithContext(context, 150f).toFloat(),
            TextUtils.TruncateAt.END
        ).toString()

        val spanText = "$ellipsizedName, "
        val start = editable.length
        val end = start + spanText.length

        editable.append(spanText)
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        edtTo.setSelection(end)
        edtTo.isCursorVisible = true

        if (!isValid) {
            showMessageDialog(
                getString(R.string.zm_pbx_fax_new_invalid_format_title_866916),
                getString(R.string.zm_pbx_fax_new_invalid_format_msg_866916)
            )
        }
    }

    private fun removeAttachment(item: PBXFaxAttachmentItem) {
        viewModel.removeAttachment(item)
    }

    private fun previewAttachment(item: PBXFaxAttachmentItem) {
        PBXFaxLocalPreviewFragment.show(this, item.filePath, item.fileName)
    }

    /**
     * With attachments, the empty-state group and its divider hide and the list group shows. The
     * option row then stops taking clicks, leaving btnAddAttachment, which onClick handles in the
     * same way.
     */
    private fun updateAttachmentSection() {
        val hasAttachments = viewModel.attachmentsLiveData.value?.isNotEmpty() == true
        gpAddAttachmentsNormal.visibility = if (hasAttachments) View.GONE else View.VISIBLE
        dividerAttachment.visibility = if (hasAttachments) View.GONE else View.VISIBLE
        gpAddAttachmentsList.visibility = if (hasAttachments) View.VISIBLE else View.GONE
        if (!hasAttachments) {
            optionAddAttachment.setOnClickListener(this@PBXFaxCreateFragment)
        } else {
            optionAddAttachment.setOnClickListener(null)
            optionAddAttachment.isClickable = false
        }
    }

    private fun toggleAttachmentEdit() {
        setEditMode(!attachmentAdapter.isLoadingEnabled())
    }

    /**
     * The label is read back from the adapter after setting the flag, so the button text matches
     * the adapter's state.
     */
    private fun setEditMode(enabled: Boolean) {
        attachmentAdapter.setLoadingEnabled(enabled)
        btnEdit.text =
            if (attachmentAdapter.isLoadingEnabled()) getString(R.string.zm_btn_done) else getString(R.string.zm_btn_edit)
    }

    /**
     * Send needs all three: at least one recipient, at least one attachment and a selected sender
     * number.
     */
    private fun updateSendButton() {
        val hasRecipients = viewModel.contactsLiveData.value?.isNotEmpty() == true
        val hasAttachments = viewModel.attachmentsLiveData.value?.isNotEmpty() == true
        val senderSelected = viewModel.selectedItemLiveData.value != null

        btnSend.isEnabled = hasRecipients && hasAttachments && senderSelected
    }

    /**
     * Called on each drag step, using binding-adapter positions. Lists with one item or none
     * refuse the move. The view model swaps first, then the adapter is told of the move. With an
     * accessibility service on, both rows are rebound, the new position is spoken one-based, and
     * focus is sent to the moved row. For example, moving from index 0 to index 1 announces 2.
     */
    private fun onMoveItems(
        srcVH: RecyclerView.ViewHolder,
        dstVH: RecyclerView.ViewHolder
    ): Boolean {
        val from = srcVH.bindingAdapterPosition
        val to = dstVH.bindingAdapterPosition

        val list = viewModel.attachmentsLiveData.value ?: return false
        if (list.size <= 1) return false

        viewModel.swapAttachments(from, to)
        attachmentAdapter.notifyItemMoved(from, to)

        if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            attachmentAdapter.notifyItemChanged(from)
            attachmentAdapter.notifyItemChanged(to)
            AccessibilityUtils.announceForAccessibility(
                srcVH.itemView,
                getString(
                    R.string.zm_pbx_fax_new_fax_drag_done_accessibility_733973,
                    (to + 1).toString()
                ),
                false
            )
            AccessibilityUtils.sendFocusedEvent(srcVH.itemView)
        }

        return true
    }

    /**
     * Allows vertical drags only and no swipes, so onSwiped is never reached. Long-press drag is
     * off because the adapter's long click calls startDrag itself.
     */
    private inner class AttachmentDragCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return onMoveItems(source, target)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }

        override fun isLongPressDragEnabled(): Boolean = false
    }

    /**
     * The cover picker opens with the view model's current caller ID. Its choice comes back
     * through onActivityResult under the cover request code.
     */
    private fun openCoverSelection() {
        FaxCoverFragment.show(this, viewModel.callerId)
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to PDF documents that can be
     * opened as streams. The result returns under REQUEST_CODE_PICK_FILE.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
        }

        startActivityForResult(intent, REQUEST_CODE_PICK_FILE)
    }

    /**
     * Offers a single option, local file, under a header that shows the size limit. Does nothing
     * when the fragment is not added. The previous menu is closed first, and the new one is
     * tracked through contextMenuRef.
     */
    private fun showAddAttachmentMenu() {
        if (!isAdded) return
        dismissContextMenu()

        val adapter = ListAdapter2<AddAttachmentOption>(requireContext())
        adapter.addAll(listOf(AddAttachmentOption(AddAttachmentOption.ACTION_LOCAL_FILE)))

        val titleView = createMenuTitleView()

        val menuDialog = SimpleContextMenuDialog.builder(context!!)
            .setAdapter(adapter) { _, position ->
                adapter.getItem(position)?.let { onAttachmentOptionSelected(it) }
            }
            .setHeaderView(titleView)
            .build()
        menuDialog.show(parentFragmentManager)
        contextMenuRef = WeakReference(menuDialog)
    }

    /**
     * The subtitle formats the view model's maximum total size through FileSizeUtils.
     */
    private fun createMenuTitleView(): View {
        val binding = ZmPbxFaxAddAttachmentDialogTitleViewBinding.inflate(layoutInflater)
        binding.tvSubtitle.text = getString(
            R.string.zm_pbx_fax_create_select_prompt_msg_971476,
            FileSizeUtils.formatSize(context, viewModel.maxTotalSize.toLong())
        )
        return binding.root
    }

    private fun onAttachmentOptionSelected(option: AddAttachmentOption) {
        if (option.getAction() == AddAttachmentOption.ACTION_LOCAL_FILE) {
            onAddAttachmentClicked()
        }
    }

    private fun dismissContextMenu() {
        contextMenuRef?.get()?.dismiss()
    }

    /**
     * Returns null, with a log entry, for a null URI, a missing context or attachment list, a URI
     * already attached (compared as raw strings), an unsupported type or a failed copy. A content
     * URI gets a persistable read grant, then its info is read, its type checked and the file
     * copied to a local path. The item keeps both the raw URI and the path of the copy. Any other
     * string is treated as a file path and used as both the raw and the local path.
     */
    private fun createAttachmentFromUri(fileUri: Uri?): PBXFaxAttachmentItem? {
        if (fileUri == null) {
            LogHelper.error(TAG, "[getUniqueAttachmentItemFromUri] file uri is null.")
            return null
        }

        val context = context ?: return null

        val items = viewModel.attachmentsLiveData.value ?: return null

        val rawPath = fileUri.toString()

        val existed = items.firstOrNull {
            rawPath == it.rawPath
        }

        if (existed != null) {
            LogHelper.error(TAG, "[getUniqueAttachmentItemFromUri] this file have been selected, rawPath: $rawPath")
            return null
        }

        if (rawPath.startsWith("content://")) {
            requireActivity().contentResolver.takePersistableUriPermission(
                fileUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val contentInfoItem = ZmMimeTypeUtils.getFileInfo(context, fileUri)
            if (contentInfoItem == null) {
                LogHelper.error(TAG, "[getUniqueAttachmentItemFromUri] cannot create file info from content uri. rawPath: $rawPath")
                return null
            }
            if (!viewModel.isAllowedFileType(contentInfoItem.ext)) {
                LogHelper.error(TAG, "[getUniqueAttachmentItemFromUri] invalid file type, type: ${contentInfoItem.ext}")
                return null
            }
            val filePath =
                FileUtils.createDestPath(context, null, contentInfoItem.displayName, contentInfoItem.mimeType)
            if (FileUtils.copyFileFromUri(context, fileUri, filePath)) {
                return PBXFaxAttachmentItem(rawPath, filePath, contentInfoItem.displayName, contentInfoItem.size)
            }
            LogHelper.error(TAG, "[getUniqueAttachmentItemFromUri] copyFileFromUri failed!")
            return null
        }
        val file = File(rawPath)
        val fileType = FileUtils.getFileExtension(file.name) ?: return null
        if (viewModel.isAllowedFileType(fileType)) {
            return PBXFaxAttachmentItem(rawPath, rawPath, file.name, file.length())
        }
        LogHelper.error(TAG, "only support these file types " + FaxConstants.getSupportedFileExtensions() + ". rawPath: " + rawPath)
        return null
    }

    /**
     * Dialog utils
     */
    private fun showDialogForFailed(errorContent: String) {
        // Keeps at most one failure dialog. An open one is dismissed before the new one is shown,
        // and the field is cleared when the dialog closes.
        val ctx = activity ?: return
        promptDialog?.dismiss()
        promptDialog = PrismDialogBuilder(ctx)
            .setCancelable(true)
            .setTitle(R.string.zm_pbx_fax_new_fax_failed_dialog_title_644913)
            .setMessage(errorContent)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .show()
        promptDialog?.setOnDismissListener { promptDialog = null }
    }

    private fun showMessageDialog(title: String, message: String) {
        val ctx = context ?: return
        PrismDialogBuilder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.zm_lbl_confirm, null)
            .show()
    }

    /**
     * Only a Yes answer cancels. With a draft ID, the result of the manager's cancelUpload is
     * logged. The header returns to the compose state that sendFax hid, whether or not cancelling
     * worked.
     */
    private fun cancelUploadDialog() {
        ConfirmAlertDialog.show(
            requireContext(),
            getString(R.string.zm_pbx_fax_create_cancel_upload_914484),
            getString(R.string.zm_pbx_fax_create_cancel_dialog_content_914484),
            getString(R.string.zm_btn_yes),
            getString(R.string.zm_btn_no),
            object : SimpleOnButtonClickListener() {
                override fun onPositiveClick() {
                    draftId?.let {
                        if (PBXFaxManager.INSTANCE.cancelUpload(it)) {
                            LogHelper.info(TAG, "[onClickCancel] cancelUpload success, draftId: $it")
                        } else {
                            LogHelper.info(TAG, "[onClickCancel] cancelUpload failed")
                        }
                    }
                    btnCancel.visibility = View.GONE
                    layoutUploading.visibility = View.GONE
                    btnClose.visibility = View.VISIBLE
                    btnSend.visibility = View.VISIBLE
                    btnMore.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * The view model returns the draft ID of a started upload, or null when nothing started, in
     * which case the screen is left unchanged. Otherwise the header switches to the uploading
     * state, which cancelUploadDialog reverses, and the upload is announced for accessibility.
     */
    private fun sendFax() {
        draftId = viewModel.sendFax()
        LogHelper.info(TAG, "[onClickSend] sendFax draftId: $draftId")
        if (draftId == null) {
            return
        }
        btnCancel.visibility = View.VISIBLE
        layoutUploading.visibility = View.VISIBLE
        btnClose.visibility = View.GONE
        btnSend.visibility = View.GONE
        btnMore.visibility = View.GONE
        layoutUploading.announceForAccessibility(getString(R.string.zm_pbx_fax_create_uploading_914484))
    }

    private fun showMoreMenu() {
        if (!isAdded) return

        MenuPopup.show(requireContext(), btnMore) { menu ->
            menu.setGravity(Gravity.END)

            val saveAsDraftItem = MenuItem2(getString(R.string.zm_pbx_fax_new_fax_save_as_draft_866916))
            saveAsDraftItem.setLeadingIcon(IconTextItem(R.drawable.zm_pbx_fax_draft_icon))
            val itemState = saveAsDraftItem.getState()

            val hasRecipients = viewModel.contactsLiveData.value?.isNotEmpty() == true
            val hasAttachments = viewModel.attachmentsLiveData.value?.isNotEmpty() == true
            val hasSender = viewModel.selectedItemLiveData.value != null
            // Save as draft can be tapped once any one of recipients, attachments or sender is
            // present. This is looser than the Send rule in updateSendButton.
            itemState.setClickable(hasRecipients || hasAttachments || hasSender)

            menu.setItems(listOf(saveAsDraftItem))

            menu.setOnMenuItemClickListener { item ->
                if (item == saveAsDraftItem) {
                    viewModel.saveDraft()
                }
            }
        }
    }

    /**
     * List item for the add-attachment menu. Its label is looked up from the application context
     * according to the action, and an unknown action gets a null label.
     */
    private class AddAttachmentOption(action: Int) :
        BaseListItem(action, null, true, 0) {

        companion object {
            const val ACTION_LOCAL_FILE = 0
            const val ACTION_TAKE_PHOTO = 1
        }

        init {
            setLabel(getAttachmentLabel(action))
        }

        private fun getAttachmentLabel(action: Int): String? {
            val context = ZmBaseApplication.getAppContext()
            return when (action) {
                ACTION_LOCAL_FILE -> context?.getString(R.string.zm_pbx_fax_new_fax_local_file_866916)
                ACTION_TAKE_PHOTO -> context?.getString(R.string.zm_pbx_fax_new_fax_take_photo_866916)
                else -> null
            }
        }
    }
}
