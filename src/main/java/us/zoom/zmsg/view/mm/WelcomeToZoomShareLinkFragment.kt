/*
 * Offers the user a request to join a channel reached through a shared invite link, shown as a
 * bottom sheet. onGetContentView binds the views, reads the link and policy flags from the
 * arguments, picks the message text and creates an activity-scoped DeepLinkViewModel. Tapping
 * request to join hides the sheet's content and goes to handleJoinRequest. That method either
 * sends the join request at once or first shows a consent dialog to external users of an untrusted
 * account, where accepting sends the same request. Every other button just dismisses the sheet.
 */
package us.zoom.zmsg.view.mm

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory

abstract class WelcomeToZoomShareLinkFragment : ZMBaseBottomSheetFragment(), View.OnClickListener,
    FakeSessionHost {
    private lateinit var requestToJoin: Button
    private lateinit var noThanksBtn: Button
    private lateinit var closeBtn: View
    private lateinit var backBtn: View
    private lateinit var messageTextView: TextView
    /**
     * Filled from the arguments in onGetContentView and passed unchanged to requestJoin.
     */
    private var sessionId: String? = null
    private var linkId: String? = null
    private var externalJoinWithoutApproval = false
    private var adminsCanAddExternal = false
    private var privilegeType = 0
    private var accountTrusted = false
    /**
     * Handler on the main looper; onDestroy clears whatever is queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var viewModel: DeepLinkViewModel? = null
    /**
     * Starts true, but once arguments exist it takes the EXTERNAL_USER_ARG value.
     * Bundle.getBoolean reads that as false when the key is missing.
     */
    private var isExternalUser = true
    /**
     * Passed to the consent dialog so the sheet's content, hidden in onClick, is made visible
     * again. The dialog argument is not used.
     */
    private fun showContentOnShow(dialog: DialogInterface) {
        setContentVisible(true)
    }

    /**
     * Accept handler of the consent dialog: sends the same request as the no-consent path, then
     * closes the sheet. With no view model, only the dismiss happens.
     */
    private fun onConsentAccepted(dialog: DialogInterface, which: Int) {
        if (viewModel != null) {
            viewModel!!.requestJoin(sessionId, linkId, privilegeType, accountTrusted, true)
        }
        dismiss()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Content is hidden before handleJoinRequest. If the activity isn't a ZMActivity, nothing
        // else happens and the content stays hidden.
        if (id == R.id.request_to_join_btn) {
            setContentVisible(false)
            handleJoinRequest()
            return
        }
        if (id == R.id.no_thanks_btn) {
            dismiss()
            return
        }
        if (id == R.id.rightButton) {
            dismiss()
            return
        }
        if (id == R.id.btnBack) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.ZMDialog_Material_Transparent)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on mainHandler, so nothing
        // posted to it runs after destroy.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onGetContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.zm_welcome_to_zoom_share_link_fragment, parent, false)
        // Each lookup uses !!, so a layout missing one of these ids throws here.
        messageTextView = view.findViewById<TextView>(R.id.message)!!
        requestToJoin = view.findViewById<Button>(R.id.request_to_join_btn)!!
        noThanksBtn = view.findViewById<Button>(R.id.no_thanks_btn)!!
        closeBtn = view.findViewById<View>(R.id.rightButton)!!
        backBtn = view.findViewById<View>(R.id.btnBack)!!
        requestToJoin.setOnClickListener(this)
        noThanksBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
        backBtn.setOnClickListener(this)
        val args = arguments
        // With no arguments every field keeps its default: null ids, false flags, privilegeType 0
        // and isExternalUser true.
        if (args != null) {
            sessionId = args.getString(SESSION_ID_ARG)
            linkId = args.getString(LINK_ID_ARG)
            externalJoinWithoutApproval = args.getBoolean(EXTERNAL_JOIN_ARG)
            adminsCanAddExternal = args.getBoolean(ADMINS_CAN_ADD_ARG)
            privilegeType = args.getInt(PRIVILEGE_TYPE_ARG)
            accountTrusted = args.getBoolean(ACCOUNT_TRUSTED_ARG)
            isExternalUser = args.getBoolean(EXTERNAL_USER_ARG)
        }
        // Only privilegeType 1 changes the text. The message depends on
        // externalJoinWithoutApproval, while the button gets the same label either way; other
        // values keep the layout's text.
        if (privilegeType == 1) {
            if (externalJoinWithoutApproval) {
                messageTextView.text = getString(
                    R.string.zm_im_invite_link_join_channel_request_to_join_description_admin_only_858973
                )
                requestToJoin.text = getString(
                    R.string.zm_im_invite_link_join_channel_request_to_join_858973
                )
            } else {
                messageTextView.text = getString(
                    R.string.zm_im_invite_link_join_channel_request_to_join_description_858973
                )
                requestToJoin.text = getString(
                    R.string.zm_im_invite_link_join_channel_request_to_join_858973
                )
            }
        }
        val deepLinkViewModelFactory =
            DeepLinkViewModelFactory(navContext.getDeepLinkHelper(), messengerInst)
        // Keyed on the activity, so this replaces any view model set earlier through setViewModel
        // and shares the instance across the activity.
        viewModel = ViewModelProvider(requireActivity(), deepLinkViewModelFactory)[DeepLinkViewModel::class.java]
        return view
    }

    /**
     * A value set here before onGetContentView runs is overwritten there.
     */
    fun setViewModel(viewModel: DeepLinkViewModel?) {
        this.viewModel = viewModel
    }

    fun getViewModel(): DeepLinkViewModel? {
        return viewModel
    }

    private fun handleJoinRequest() {
        val activity = activity
        // Outside a ZMActivity the method does nothing, not even dismiss.
        if (activity is ZMActivity) {
            // Consent is asked only of an external user whose account isn't trusted. Declining
            // runs doNothing, so the sheet stays open and no request is sent.
            if (!accountTrusted && isExternalUser) {
                DialogUtils.showAlertDialog(
                    activity,
                    getString(R.string.zm_im_invite_link_join_consent_title_858973),
                    getString(R.string.zm_im_invite_link_join_consent_description_858973),
                    R.string.zm_mm_share_invite_link_zoom_chat_accept_459929,
                    R.string.zm_mm_share_invite_link_zoom_chat_decline_459929,
                    false,
                    { dialog, which -> onConsentAccepted(dialog, which) },
                    { dialog, which -> doNothing(dialog, which) },
                    { dialog -> showContentOnShow(dialog) },
                    requireContext().getColor(R.color.zm_dialog_action_button_color)
                )
            } else {
                // Same call as onConsentAccepted, with true as the last argument in both paths.
                if (viewModel != null) {
                    viewModel!!.requestJoin(sessionId, linkId, privilegeType, accountTrusted, true)
                }
                dismiss()
            }
        }
    }

    private fun setContentVisible(visible: Boolean) {
        // Acts on the fragment's root view, and does nothing once that view no longer exists.
        val view: View = view ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val SESSION_ID_ARG = "SESSION_ID_KEY"
        const val LINK_ID_ARG = "LINK_ID_KEY"
        const val EXTERNAL_JOIN_ARG = "EXTERNAL_JOIN_WITHOUT_APPROVAL"
        const val ADMINS_CAN_ADD_ARG = "ADMINS_CAN_ADD_EXTERNAL"
        const val PRIVILEGE_TYPE_ARG = "PRIVILEGE_TYPE"
        const val ACCOUNT_TRUSTED_ARG = "ACCOUNT_TRUSTED"
        const val EXTERNAL_USER_ARG = "external_user"

        /**
         * Decline handler for the consent dialog; it changes no state.
         */
        private fun doNothing(dialog: DialogInterface, which: Int) {}
    }
}
