/*
 * Shows a channel's invite link in a bottom sheet that opens fully expanded, and lets the user
 * copy the link or reset it. onCreateView inflates the layout, gets an activity-scoped
 * InviteLinkViewModel, binds the four clickable views and then fills the link text from the
 * fragment arguments. onViewCreated dismisses the sheet at once when the view model reports the
 * feature disabled. One onClick handles every tap: back and close dismiss, the link text copies
 * linkId, and reset asks DeepLinkViewHelper for a new link. When that result arrives, the callback
 * updates linkId, the shown text and the view model together.
 */
package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as PrismBottomSheetHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetDialogFragment
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.repository.RepositoryProvider
import us.zoom.zmsg.viewmodel.InviteLinkViewModel
import us.zoom.zmsg.viewmodel.factory.RepositoryViewModelFactory

abstract class ManageChannelInvitesSheetFragment : BaseSheetDialogFragment(),
    View.OnClickListener, FakeSessionHost {
    /**
     * sessionId and linkId come from the arguments. linkId is also replaced after a successful
     * reset, so a later copy uses the new link.
     */
    private var sessionId : String? = null
    private var linkId : String? = null
    private var inviteTtl : Long = 0L
    private lateinit var closeButton : View
    private lateinit var resetLinkButton : View
    private lateinit var copyInviteLink : TextView
    private lateinit var backButton : View
    /**
     * Null until initViewModel runs in onCreateView; callers use ?. so calls made before then are
     * skipped.
     */
    private var viewModel : InviteLinkViewModel? = null

    /**
     * Must run after bindViews, because it writes to copyInviteLink, a lateinit field that
     * bindViews assigns; otherwise accessing it throws.
     */
    private fun loadArguments() {
        arguments?.let { args ->
            sessionId = args.getString(SESSION_ID_ARG, null)
            linkId = args.getString(LINK_ID_ARG, null)
            inviteTtl = args.getLong(TTL_ARG, 0L)
            // The text and accessibility description are set only when both ids are present;
            // otherwise the layout's own text stays. With no linkId, tapping the link copies
            // nothing.
            if (sessionId != null && linkId != null){
                copyInviteLink.text = linkId
                copyInviteLink.contentDescription = getString(
                    R.string.zm_mm_share_invite_link_invite_share_copy_link_content_description_459929,
                    linkId
                )
            }
        }
    }

    private fun initViewModel() {
        val messengerInst = messengerInst
        val repository = RepositoryProvider.getRepository(messengerInst)
        val repositoryViewModelFactory = RepositoryViewModelFactory(repository)
        val activity = requireActivity()
        // The provider is keyed on the activity, so the same InviteLinkViewModel instance is
        // shared with anything else in that activity that asks for this class.
        viewModel = ViewModelProvider(
            activity,
            repositoryViewModelFactory
        )[InviteLinkViewModel::class.java]
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnBack) {
            dismiss()
            return
        }
        if (id == R.id.btnClose) {
            dismiss()
            return
        }
        if (id == R.id.reset_link) {
            val messengerInst = messengerInst
            // Passes the current sessionId, which is null if no arguments were given. The new link
            // comes back later through the listener, not as a return value.
            DeepLinkViewHelper.resetInviteLink(
                messengerInst,
                sessionId,
                0,
                object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                    override fun onResetInviteLink(string: String?, n: Long, i: Int) {
                        // The listener unregisters itself on its first callback, so it handles
                        // only the first result it receives.
                        DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        // A null new link leaves linkId, the text and the view model unchanged and
                        // shows no toast.
                        if (string != null) {
                            linkId = string
                            copyInviteLink.text = string
                            viewModel?.updateInviteLink(string)
                            ToastUtils.show(
                                R.string.zm_mm_share_invite_link_invite_invite_link_was_reset_459929,
                                1
                            )
                        }
                    }
                }
            )
            return
        }
        if (id == R.id.invite_link_url) {
            // An empty or null linkId makes the tap do nothing, with no toast.
            if (!StringUtils.isEmptyOrNull(linkId)) {
                ZmMimeTypeUtils.copyText(requireContext(), linkId)
                ToastUtils.show(
                    R.string.zm_mm_share_invite_link_invite_share_link_copied_459929,
                    1
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme set here is what onCreateDialog passes
        // on through theme.
        setStyle(0, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = PrismBottomSheetHolder(requireContext(), theme)
        // Expansion is deferred to the show listener, which passes this fragment so the companion
        // can call its private matchParentHeight.
        dialog.setOnShowListener { dialogInterface -> expandBottomSheet(this, dialogInterface) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Order matters below: bindViews assigns the lateinit views that loadArguments writes to.
        val inflate = inflater.inflate(R.layout.zm_manage_invites_fragment, container, false)
        initViewModel()
        bindViews(inflate)
        loadArguments()
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view model is already set. A disabled feature shows a
        // toast and closes the sheet before the user can act.
        viewModel?.let {
            if (!it.isInviteLinkEnabled()) {
                ToastUtils.show(
                    resources.getString(R.string.zm_mm_share_invite_link_invite_share_feature_disabled_459929),
                    1
                )
                dismiss()
            }
        }
    }

    private fun matchParentHeight(view: View) {
        val layoutParams = view.layoutParams
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the sheet fills its parent's height once
        // setLayoutParams applies it.
        layoutParams.height = -1
        view.setLayoutParams(layoutParams)
    }

    /**
     * Each lookup is forced non-null with !!, so a layout missing any of these ids throws here.
     * All four views share this fragment as click listener.
     */
    fun bindViews(inflate: View) {
        closeButton = inflate.findViewById<View>(R.id.btnClose)!!
        closeButton.setOnClickListener(this)
        backButton = inflate.findViewById<View>(R.id.btnBack)!!
        backButton.setOnClickListener(this)
        resetLinkButton = inflate.findViewById<View>(R.id.reset_link)!!
        resetLinkButton.setOnClickListener(this)
        copyInviteLink = inflate.findViewById<TextView>(R.id.invite_link_url)!!
        copyInviteLink.setOnClickListener(this)
    }

    companion object {
        const val SESSION_ID_ARG = "session_id"
        const val LINK_ID_ARG = "link_id"
        const val TTL_ARG = "ttl"

        // Stretches the bottom sheet to full height and expands it once the dialog is shown.
        private fun expandBottomSheet(fragment: ManageChannelInvitesSheetFragment, dialog: DialogInterface) {
            val sheetDialog = dialog as PrismBottomSheetHolder
            // If the dialog has no view with that id, the sheet is left as it is.
            val bottomSheet = sheetDialog.findViewById<View>(com.pelteza.app.R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(bottomSheet)
            fragment.matchParentHeight(bottomSheet)
            // STATE_EXPANDED opens the sheet fully rather than at its peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
