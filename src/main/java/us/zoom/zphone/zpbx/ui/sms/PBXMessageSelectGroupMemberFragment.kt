/*
 * Shows a searchable list of group members for one SMS session, lets the user pick one, and hands
 * the chosen member's jid back to the caller before closing. The companion `show`/`showAsActivity`
 * entry points build the argument bundle. `onCreateView` reads that bundle, connects the search
 * bar's text to `viewModel.fetchMembers`, and observes `membersLiveData` so every result set
 * reaches `showMembers`. Two listeners are added in `onCreateView` and removed in `onDestroyView`;
 * they close the picker when the session's engagement, transfer or removal state changes, or when
 * feature options or SMS availability change. A row tap resolves the contact through the view
 * model and then writes the result.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.ZMSearchBar
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils
import us.zoom.zphone.zpbx.ui.sms.viewmodel.SMSGroupMemberViewModel
import us.zoom.zphone.zpbx.ui.sms.viewmodel.SMSGroupMemberViewModelFactory

/**
 * A picker screen that works as a dialog fragment. It is its own click listener for the cancel,
 * back, fake-search-bar and foreground views, and its own item listener for the directory rows.
 */
class PBXMessageSelectGroupMemberFragment: ZMDialogFragment(), View.OnClickListener, AdapterView.OnItemClickListener {

    private lateinit var mPanelTitleBar: View

    private lateinit var mPanelSearch: ZMSearchBar

    /**
     * The tappable search bar shown in the title area; tapping it enters search mode, and it is
     * hidden while search mode is active.
     */
    private lateinit var mPanelSearchBar: ZMSearchBar

    /**
     * Holds the editable `mPanelSearch`; it is visible only in search mode.
     */
    private lateinit var mRealSearchBarContainer: View

    private lateinit var mSearchBarDivideLine: View

    private lateinit var mDirectoryListView: PBXMessageGroupDirectoryListView

    private lateinit var mTxtEmptyView: View

    /**
     * Overlay over the list. In search mode it shows when there is no result to display, and
     * tapping it leaves search mode.
     */
    private lateinit var mForegroundView: View

    private lateinit var mLoadingView: View

    /**
     * Lazily created on first access, which happens in `onCreateView`, and scoped to this
     * fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, SMSGroupMemberViewModelFactory())[SMSGroupMemberViewModel::class.java]
    }

    private val sessionEventListener = object : IPBXMessageEventSinkUI.SimpleListener() {
        // Only events for the session in the `SESSION_ID` argument count. The picker stays open
        // only while the new engagement exists, belongs to the current user's jid, and has not
        // expired. For example, with expirationTime 1000 and `CmmTime.now()` 1001, it closes.
        override fun onSessionEngagedChanged(sessionId: String?, engaged: PhoneProtos.PBXSessionEngaged?, engaged2: PhoneProtos.PBXSessionEngaged?) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(SESSION_ID))) {
                if (engaged2 == null || !StringUtils.isSameString(CmmSIPMessageManager.getInstance().myJid, engaged2.extension.jid) || CmmTime.now() > engaged2.expirationTime) {
                    dismiss()
                }
            }
        }

        // Re-reads the session's current engagement instead of using event data. Because `.let`
        // follows a safe call, a missing session info gives null for `engaged`, which also closes
        // the picker.
        override fun onEngagedSessionsChanged() {
            arguments?.getString(SESSION_ID)?.let { sessionId ->
                CmmSIPMessageManager.getInstance().getSessionInfo(sessionId)?.engaged.let { engaged ->
                    if (engaged == null || !StringUtils.isSameString(CmmSIPMessageManager.getInstance().myJid, engaged.extension.jid) || CmmTime.now() > engaged.expirationTime) {
                        dismiss()
                    }
                }
            }
        }

        override fun onSessionRemoved(sessionId: String?) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(SESSION_ID))) {
                dismiss()
            }
        }

        // Any transfer change on this session closes the picker, whatever the type or success
        // flag.
        override fun onSessionTransferChanged(sessionId: String?, type: Int, sessionTransfer: PhoneProtos.SessionTransfer?, sessionTransfer2: PhoneProtos.SessionTransfer?, success: Boolean) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(SESSION_ID))) {
                dismiss()
            }
        }
    }

    /**
     * Every close path in this class, including the listeners and the row tap, goes through
     * `finishFragment(true)` and not the default dialog dismissal.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    private val dataServiceListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {

        // Checks run in order and stop at the first match. A null or empty change list does
        // nothing, so the SMS checks below are skipped when no option changed.
        override fun OnPBXFeatureOptionsChanged(list: MutableList<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            super.OnPBXFeatureOptionsChanged(list)
            list?.let { featureOptionBits ->
                if (featureOptionBits.isEmpty()) {
                    return@let
                }

                // Option 45 changing closes the picker unconditionally, before SMS permission is
                // checked.
                if (PhoneConfig.isFeatureOptionChanged(featureOptionBits, 45)) {
                    dismiss()
                    return
                }

                // When PhoneSmsUtils.isSmsAllowed() returns false, the picker closes.
                if (!PhoneSmsUtils.isSmsAllowed()) {
                    dismiss()
                    return
                }

                // Options 10 and 118 close the picker only when they changed and their matching
                // setting is now off.
                if (PhoneConfig.isFeatureOptionChanged(featureOptionBits, 10) && !PhoneConfig.isSmsEnabled()) {
                    dismiss()
                    return
                }

                if (PhoneConfig.isFeatureOptionChanged(featureOptionBits, 118) && !PhoneConfig.isOption118Enabled()) {
                    dismiss()
                }
            }
        }

        // Only a successful update is checked. Option 45 changing, or SMS no longer being allowed,
        // closes the picker.
        override fun OnRequestDoneForUpdatePBXFeatureOptions(ret: Boolean, list: MutableList<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            if (ret) {
                if (PhoneConfig.isFeatureOptionChanged(list, 45)) {
                    dismiss()
                    return
                }

                if (!PhoneSmsUtils.isSmsAllowed()) {
                    dismiss()
                    return
                }
            }
        }

        // After a successful web response, a SIP-ready state always closes the picker. Otherwise
        // it closes only when SMS is not allowed. A failed response changes nothing.
        override fun onWebResponse(success: Boolean, cmmPBXWebResponseProto: PhoneProtos.CmmPBXWebResponseProto?) {
            super.onWebResponse(success, cmmPBXWebResponseProto)
            if (success) {
                if (!CmmSIPCallManager.getInstance().isSipReady) {
                    if (!PhoneSmsUtils.isSmsAllowed()) {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> dismiss()

            R.id.btnCancelSearch -> exitSearchMode()

            R.id.panelSearchBar -> enterSearchMode()

            else -> {
                // Tapping the overlay is treated like cancelling the search.
                if (v.id == R.id.listForeground) {
                    exitSearchMode()
                }
            }
        }
    }

    /**
     * All views must exist in the layout, because `requireViewById` throws on a missing id.
     * Listeners and observers are set up before the first fetch so that its result is displayed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_pbx_message_group_member_directory_search, container, false)
        mPanelTitleBar = view.requireViewById(R.id.panelTitleBar)
        mPanelSearch = view.requireViewById(R.id.panelSearch)
        mPanelSearchBar = view.requireViewById(R.id.panelSearchBar)
        mRealSearchBarContainer = view.requireViewById(R.id.searchBarContainer)
        mSearchBarDivideLine = view.requireViewById(R.id.searchBarDivideLine)
        mDirectoryListView = view.requireViewById(R.id.directoryListView)
        mTxtEmptyView = view.requireViewById(R.id.txtEmptyView)
        mForegroundView = view.requireViewById(R.id.listForeground)
        mLoadingView = view.requireViewById(R.id.progressBar)
        val buttonCancel = view.requireViewById<Button>(R.id.btnCancel)
        val buttonBack = view.requireViewById<Button>(R.id.btnCancelSearch)
        buttonCancel.setOnClickListener(this)
        buttonBack.setOnClickListener(this)
        mPanelSearchBar.setOnClickListener(this)
        mForegroundView.setOnClickListener(this)
        // On tablets the title and search areas are restyled with a light theme and dark text.
        if (ZmDeviceUtils.isTabletNew(context)) {
            mPanelSearch.setOnDark(false)
            mPanelSearch.setBackgroundColor(resources.getColor(R.color.zm_white))
            mPanelTitleBar.setBackgroundColor(resources.getColor(R.color.zm_white))
            view.requireViewById<View>(R.id.titleBar).setBackgroundColor(resources.getColor(R.color.zm_white))
            view.requireViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            buttonCancel.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light)
            buttonCancel.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            buttonBack.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light)
            buttonBack.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
        }
        // The extension id argument, not the session id, is what the view model receives as its
        // `sessionId`.
        arguments?.getString(EXTENSION_ID)?.let { sessionId ->
            viewModel.sessionId = sessionId
        }
        // The same hint, built from the extension name, goes on both the fake and the real search
        // bar so they read alike.
        arguments?.getString(EXTENSION_NAME)?.let { name ->
            val hint = resources.getString(R.string.zm_pbx_message_group_member_search_in_hint_510500, name)
            mPanelSearch.setHint(hint)
            mPanelSearchBar.setHint(hint)
        }
        mPanelSearch.clearFocus()
        mPanelSearch.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onClearSearch() {
                exitSearchMode()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each edit re-queries with the full current text. An empty string fetches the
            // unfiltered list, the same as the initial load below.
            override fun afterTextChanged(s: Editable) {
                viewModel.fetchMembers(s.toString())
            }

            // Any editor action only hides the keyboard; searching already happens on each text
            // change.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                SoftInputUtils.hideSoftInput(activity, mPanelSearch.editText)
                return true
            }
        })
        mDirectoryListView.setOnItemClickListener(this)
        mDirectoryListView.setEmptyView(mTxtEmptyView)

        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        viewModel.membersLiveData.observe(this) {
            showMembers(it)
        }

        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        // The initial unfiltered fetch. The spinner stays visible until `showMembers` receives the
        // first result.
        viewModel.fetchMembers("")
        mLoadingView.visibility = View.VISIBLE
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().addListener(sessionEventListener)
        return view
    }

    /**
     * Unregisters from both singletons, balancing the `addListener` calls in `onCreateView`, so
     * that no event reaches a fragment without views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().removeListener(sessionEventListener)
    }

    /**
     * Rows that are not `PBXMessageContact` are ignored. A tap does nothing if the `SESSION_ID`
     * argument is missing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = mDirectoryListView.getItem(position)
        if (item is PBXMessageContact) {
            val sessionId = arguments?.getString(SESSION_ID) ?: return
            val transferResult = viewModel.resolveContactKey(item, sessionId)
            // A null or empty key from `resolveContactKey` means the contact cannot take the
            // session. The alert is shown and the method returns without setting a result or
            // closing.
            if (StringUtils.isEmptyOrNull(transferResult) && isAdded && activity is ZMActivity) {
                DialogUtils.showAlert(activity as ZMActivity, getString(R.string.zm_sip_sms_transfer_failed_title_510500),
                    getString(R.string.zm_sip_sms_transfer_failed_msg_510500, item.screenName), R.string.zm_btn_ok) { dialog, whichButton ->
                    handleDialogClick(dialog, whichButton)
                }
                return
            }
            // The result bundle is a copy of the launch arguments, so it keeps the request code,
            // ids and result-target entries, plus the chosen jid under `REQUEST_RESULT_JID`.
            activity?.let { activity ->
                val bundle = Bundle(arguments)
                bundle.putString(REQUEST_RESULT_JID, item.jid)
                val intent = Intent()
                intent.putExtras(bundle)
                activity.setResult(Activity.RESULT_OK, intent)
                // On tablets the picker may be hosted in a container dialog instead of its own
                // activity, so the bundle is also delivered as a fragment result.
                if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                    FragmentResultHelper.sendResult(this, bundle)
                }
            }
            // Closes even when there is no activity, in which case no result is delivered.
            dismiss()
        }
    }

    /**
     * Resets the list's search state each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mDirectoryListView.resetSearch()
    }

    // The failure alert only needs to be closed.
    private fun handleDialogClick(dialog: DialogInterface, whichButton: Int) {
    }

    /**
     * Hides the spinner and passes the current keyword to the list along with the rows. The
     * foreground overlay is changed only in search mode, which is when the title bar is gone. For
     * example, an empty result while searching shows the overlay, and three results hide it.
     */
    private fun showMembers(members: List<PBXMessageContact>) {
        mLoadingView.visibility = View.GONE
        mDirectoryListView.setContacts(members, viewModel.keyword)
        if (mPanelTitleBar.visibility == View.GONE) {
            mForegroundView.visibility =
                if (members.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the real search bar and overlay, focuses its edit text and opens the keyboard. It is
     * skipped when the view is gone or the fragment is detached, since the views may then be
     * unusable.
     */
    private fun enterSearchMode() {
        if (view == null || !isAdded) {
            return
        }

        mPanelTitleBar.visibility = View.GONE
        mRealSearchBarContainer.visibility = View.VISIBLE
        mPanelSearch.editText?.requestFocus()
        mPanelSearchBar.visibility = View.GONE
        mSearchBarDivideLine.visibility = View.GONE
        mForegroundView.visibility = View.VISIBLE
        SoftInputUtils.showSoftInput(activity, mPanelSearch.editText)
    }

    /**
     * Restores the title bar and the fake search bar, hides the overlay and the keyboard, and
     * clears the typed text.
     */
    private fun exitSearchMode() {
        if (!isAdded) {
            return
        }
        mPanelTitleBar.visibility = View.VISIBLE
        mRealSearchBarContainer.visibility = View.GONE
        mPanelSearchBar.visibility = View.VISIBLE
        mSearchBarDivideLine.visibility = View.VISIBLE
        mForegroundView.visibility = View.GONE
        SoftInputUtils.hideSoftInput(activity, mPanelSearch.editText)
        mPanelSearch.setText("")
    }

    /**
     * `REQUEST_CODE` and `REQUEST_RESULT_JID` are public so callers can read the returned bundle.
     * The other keys are used only between `createArguments` and this fragment.
     */
    companion object {
        const val REQUEST_CODE = "request_code"

        const val REQUEST_RESULT_JID = "request_result_jid"

        private const val SESSION_ID = "session_id"

        private const val EXTENSION_ID = "extension_id"

        private const val EXTENSION_NAME = "extension_name"

        /**
         * When the parent is already a container dialog, the picker replaces the parent's content
         * in place. Otherwise it opens a new container dialog, and any exception thrown while
         * showing is reported instead of propagating.
         */
        fun show(parent: Fragment, sessionId: String, extensionId: String, extensionName: String, resultTargetId: String, requestCode: Int) {
            if (parent is ZmContainerDialogFragment) {
                val fragment: Fragment = PBXMessageSelectGroupMemberFragment()
                val arguments = createArguments(sessionId, extensionId, extensionName, requestCode)
                FragmentResultHelper.putResultArgs(arguments, resultTargetId, requestCode)
                fragment.arguments = arguments
                parent.replaceFragment(fragment)
                return
            }
            try {
                show(parent.childFragmentManager, sessionId, extensionId, extensionName, resultTargetId, requestCode)
            } catch (e: Exception) {
                ErrorReporter.reportRuntimeException(RuntimeException(e))
            }
        }

        private fun createArguments(sessionId: String, extensionId: String, extensionName: String, requestCode: Int): Bundle {
            return Bundle().apply {
                putInt(REQUEST_CODE, requestCode)
                putString(SESSION_ID, sessionId)
                putString(EXTENSION_ID, extensionId)
                putString(EXTENSION_NAME, extensionName)
            }
        }

        /**
         * Both dialog paths add the result-target entries to the arguments so that
         * `FragmentResultHelper` can route the tablet result back.
         */
        fun show(fragmentManager: FragmentManager?, sessionId: String, extensionId: String, extensionName: String, resultTargetId: String, requestCode: Int) {
            val arguments = createArguments(sessionId, extensionId, extensionName, requestCode)
            FragmentResultHelper.putResultArgs(arguments, resultTargetId, requestCode)
            ZmContainerDialogFragment.showDialog(fragmentManager, PBXMessageSelectGroupMemberFragment::class.java.name, arguments)
        }

        /**
         * The activity path adds no result-target entries, so the caller gets the outcome through
         * the activity result set in `onItemClick`.
         */
        fun showAsActivity(fragment: Fragment, sessionId: String, extensionId: String, extensionName: String, requestCode: Int) {
            val arguments = createArguments(sessionId, extensionId, extensionName, requestCode)
            SimpleActivity.show(fragment, PBXMessageSelectGroupMemberFragment::class.java.name, arguments, requestCode, 2)
        }
    }
}
