package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.vm.MyProfileViewModel
import com.belrozo.videobox.vm.factory.MyProfileViewModelFactory
import us.zoom.libtools.fragmentmanager.FragmentOps
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/**
 * The user's own profile (MyProfileRequest opens it from the profile page's "My profile" row and
 * the settings' profile header): the user's name and email, and a row that copies the link to a
 * direct chat with the user (MyProfileViewModel asks the messaging engine for it).
 */
class MyProfileFragment : ZMFragment() {
  companion object {
    /** Shows the user's profile again (posted after a change of it). */
    @JvmStatic
    fun refreshProfileOnDelay(fragment: MyProfileFragment) {
      fragment.refreshProfile()
    }

    /** Adds the profile over the activity's content, tagged with its class name. */
    @JvmStatic
    fun handleFragmentAction(fragment: MyProfileFragment, ops: FragmentOps) {
      ops.addToContainerWithTag(android.R.id.content, fragment, MyProfileFragment::class.java.name)
    }
  }

  private var nameText: TextView? = null
  private var emailText: TextView? = null
  private var progress: View? = null
  private lateinit var viewModel: MyProfileViewModel

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.zm_my_profile, container, false)
    root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        activity?.finish()
      }
    })
    nameText = root.findViewById(R.id.txtMyProfileName)
    emailText = root.findViewById(R.id.txtMyProfileEmail)
    progress = root.findViewById(R.id.progressMyChatLink)
    root.findViewById<View>(R.id.btnCopyMyChatLink)!!.setOnClickListener { copyMyChatLink() }
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel = ViewModelProvider(this, MyProfileViewModelFactory(requireActivity().application, MessengerModule.getInstance()))[MyProfileViewModel::class.java]
    viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
      progress?.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
    // The copy event ends the loading itself: the view model posts no loading state on success.
    viewModel.linkCopiedEvent.observeEvent(viewLifecycleOwner) {
      viewModel.loadingState.value = false
      Toast.makeText(requireContext(), R.string.zm_msg_link_copied_to_clipboard_91380, Toast.LENGTH_SHORT).show()
    }
  }

  override fun onResume() {
    super.onResume()
    refreshProfile()
  }

  private fun copyMyChatLink() {
    viewModel.loadingState.value = true
    viewModel.copyMyDirectChatLinkToClipboard(requireContext())
  }

  private fun refreshProfile() {
    val userApp = ZmPTApp.getInstance().userApp
    val name = userApp.getUserName()
    nameText?.text = name ?: ""
    nameText?.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
    val email = userApp.currentUserProfile?.email
    emailText?.text = email ?: ""
    emailText?.visibility = if (email.isNullOrEmpty()) View.GONE else View.VISIBLE
  }
}
