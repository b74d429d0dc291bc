/*
 * Shows the user's voicemail prioritization topics, lets them open one for editing, add new ones
 * up to a server-supplied limit, or turn the feature off. The companion entry points pick between
 * a full-screen host and a tablet dialog. showWithOPCheck only opens the page when the feature is
 * available, and if the feature is off it first shows a claim dialog whose positive button
 * switches it on. Once the view exists, the view model's intent list drives list visibility, the
 * add button, the count title and the adapter. Every way out of the page goes through closeSelf,
 * which decides how to leave from the device type and the hosting container.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.PhoneServerUtil

/**
 * Implements View.OnClickListener itself, so the done, add-topic and turn-off buttons share one
 * onClick that dispatches by view id.
 */
open class PBXVoicemailPrioritizationManageFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageFragment"
        @JvmStatic
        fun showFragment(fragment: Fragment) {
            // Opens the page in its own host activity with an empty argument bundle; the other
            // arguments are passed to SimpleActivity unchanged.
            SimpleActivity.show(
                fragment,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        @JvmStatic
        fun showWithOPCheck(fragment: Fragment?) {
            // Returns silently when there is no fragment to start from or the feature is
            // unavailable, so callers can invoke this without checking first.
            if (fragment == null || !PhoneConfig.isVoicemailPrioritizationAvailable()) {
                return
            }
            // Captured as a lambda so the same navigation can run right away when the feature is
            // already on, or later from the claim dialog. On tablets it opens the dialog variant
            // in the caller's parent fragment manager; on phones it opens the full-screen page.
            val jumpFun: () -> Unit  = {
                if(ZmDeviceUtils.isTabletNew()){
                    PBXVoicemailPrioritizationManageDialogFragment.show(fragment.parentFragmentManager)
                }else{
                    showFragment(fragment)
                }
            }
            // Adapts the dialog button callback signature to runAfterClaim, which enables the
            // feature before navigating.
            val onClickListener: (ZMPrismDialog, Int) -> Unit = { dialog, which -> runAfterClaim(jumpFun, dialog, which) }
            if (PhoneConfig.isVoicemailPrioritizationOn()) {
                jumpFun()
            } else {
                // Without an attached context no dialog can be built, so the request is dropped.
                val context = fragment.context ?: return
                val dialogView =
                    View.inflate(
                        fragment.context,
                        R.layout.zm_pbx_ai_companion_dialog_view,
                        null
                    )
                dialogView?.findViewById<TextView>(R.id.tvTitle)
                    ?.setText(R.string.zm_pbx_tab_menu_voicemail_priority_901290)
                dialogView?.findViewById<TextView>(R.id.tvContent)
                    ?.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_first_612094)
                // The second claim paragraph goes into tvSubContent, which this code makes visible
                // before filling it.
                dialogView?.findViewById<TextView?>(R.id.tvSubContent)?.apply {
                    visibility = View.VISIBLE
                    setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_second_612094)
                }
                // Cancel has a null listener, so dismissing the dialog leaves the feature off and
                // opens nothing.
                PrismDialogBuilder(context)
                    .setView(dialogView)
                    .setPositiveButton(
                        R.string.zm_pbx_voicemail_prioritization_dialog_claim_ok_612094,
                        onClickListener
                    )
                    .setNegativeButton(
                        R.string.zm_btn_cancel,
                        null
                    ).show()
            }
        }

        @JvmStatic
        fun showFromActivity(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                null,
                0
            )
        }

        // Turns the feature on once the user accepts the claim dialog, then opens the page.
        private fun runAfterClaim(function: () -> Unit, dialog: ZMPrismDialog, which: Int) {
            // The flag is set before navigating, so the page never opens while the feature is
            // still off.
            PhoneServerUtil.setVoicemailPrioritizationOn(true)
            function.invoke()
        }
    }

    private var titleView: TextView? = null

    private var topicList: RecyclerView? = null

    private var addTopicButton: Button? = null

    private var topicAdapter: VoicemailTopicAdapter? = null

    private var turnOffButton: Button? = null

    private var actionButton: Button? = null

    /**
     * Read once when the fragment is constructed; a limit change on the server takes effect only
     * after the fragment is recreated.
     */
    private var topicLimit: Int = PhoneServerUtil.getVoicemailTopicLimit()

    private var doneButton: Button? = null

    /**
     * Scoped to this fragment by viewModels, so the list survives configuration changes for the
     * fragment's lifetime.
     */
    private val viewModel by viewModels<PBXVoicemailIntentListViewModel>()

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnDone -> {
                closeSelf()
            }

            R.id.btnAddTopic -> {
                openAddTopic()
            }

            R.id.btnTurnOff -> {
                turnOffVoicemailPrioritization()
            }

            else -> {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            // Only tablets get a back navigation action on the top bar; on both device types, back
            // and cancel close the page the same way as the done button.
            val isNeedBackAction = ZmDeviceUtils.isTabletNew(view.context)
            if (isNeedBackAction) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeSelf()
                }

                override fun onCancel() {
                    closeSelf()
                }
            }
        }


        // The done button is held in actionButton and goes through onClick to closeSelf.
        actionButton = view.findViewById<Button>(R.id.btnDone)?.apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }
        titleView = view.findViewById(R.id.txtTopicTitle)

        topicList = view.findViewById<RecyclerView>(R.id.listTopics)
        addTopicButton = view.findViewById<Button>(R.id.btnAddTopic)?.apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }
        turnOffButton = view.findViewById<Button>(R.id.btnTurnOff)?.apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }

        topicAdapter = VoicemailTopicAdapter(view.context).apply {
            setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
                override fun onItemClick(view: View?, position: Int) {
                    // The cast allows null, so clicking a position that yields no proto does
                    // nothing.
                    val intent = getItem(position) as PhoneProtos.CmmSIPCallVoicemailIntentProto?
                    val activity: FragmentActivity? = activity
                    intent?.also {
                        // Editing needs a ZMActivity host; under any other host the click is
                        // ignored.
                        if (activity == null || activity !is ZMActivity) {
                            return@also
                        }
                        // Tablets show the editor as a dialog in the manager from
                        // getFragmentManagerByType(1); phones open it as a screen from the
                        // activity.
                        if(ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())){
                            PBXVoicemailPrioritizationEditFragment.showAsDialog(getFragmentManagerByType(1),it)
                        }else{
                            PBXVoicemailPrioritizationEditFragment.show(activity,it)
                        }
                    }
                }

                override fun onItemLongClick(view: View?, position: Int): Boolean {
                    return false;
                }
            })
        }
        topicList?.adapter = topicAdapter
        topicList?.layoutManager = LinearLayoutManager(activity)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; a null list is
        // treated as empty.
        viewModel.getIntentList().observe(viewLifecycleOwner) { list ->
            val it = list.orEmpty()
            // With a limit of 5: 0 topics hides the list and shows add, 3 topics shows both, and 5
            // or more shows the list but hides add.
            if (it.isEmpty()) {
                topicList?.visibility = View.GONE
                addTopicButton?.visibility = View.VISIBLE
            } else {
                if (it.size >= topicLimit) {
                    topicList?.visibility = View.VISIBLE
                    addTopicButton?.visibility = View.GONE
                } else {
                    topicList?.visibility = View.VISIBLE
                    addTopicButton?.visibility = View.VISIBLE
                }
            }
            // The count and limit are passed as strings, for example "3" and "5".
            titleView?.text = view.context.getString(
                R.string.zm_pbx_voicemail_prioritization_manage_title_612094,
                it.size.toString(),
                topicLimit.toString()
            )
            topicAdapter?.setData(it)

        }
    }

    /**
     * On tablets inside a ZmContainerDialogFragment, this pops the inner back stack when it has
     * entries, so the user returns to the previous page; otherwise it dismisses the whole
     * container. On tablets without such a container it dismisses this dialog, and on phones it
     * finishes the fragment.
     */
    private fun closeSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentContainer = getParentFragment()
            if (parentContainer is ZmContainerDialogFragment) {
                val manager = getFragmentManagerByType(1)
                if (manager != null && manager.backStackEntryCount > 0) {
                    manager.popBackStack()
                } else {
                    parentContainer.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
            return
        }else{
            finishFragment(true)
        }
    }

    private fun openAddTopic() {
        val activity: FragmentActivity? = activity
        activity?.also {
            if (activity == null || activity !is ZMActivity) {
                return@also
            }
            // Tablets show the add screen as a dialog in the activity's supportFragmentManager;
            // phones open the full page from this fragment.
            if(ZmDeviceUtils.isTabletNew(it)){
                PBXVoicemailPrioritizationAddDialogFragment.show(it.supportFragmentManager)
            }else{
                PBXVoicemailPrioritizationAddFragment.showFragment(this)
            }
        }
    }

    private fun turnOffVoicemailPrioritization() {
        // Switches the feature off at once with no confirmation, then leaves the page the same way
        // the done button does.
        PhoneServerUtil.setVoicemailPrioritizationOn(false);
        closeSelf()
    }
}
