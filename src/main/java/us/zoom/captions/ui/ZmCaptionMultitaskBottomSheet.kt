/*
 * Shows live caption messages inside a multitasking bottom sheet, with a settings child fragment
 * that slides in over the list. The activity-scoped view model supplies two things: a
 * caption-message LiveData and a UI-state flow. onViewCreated subscribes to both while the view is
 * STARTED, passing messages to CaptionMessageAdapter and state to updateUi. updateUi switches the
 * top-bar buttons, the settings container and list accessibility, and can report the sheet as
 * hidden. The host gets the top bar through onGetTopbarView, and its listener turns action codes
 * 10, 11 and 9 into view-model calls. The adapter diffs lists by message id and content, and
 * groups consecutive captions by speaker so that a repeated avatar is hidden.
 */
package us.zoom.captions.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.helper.CaptionHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.launch
import unnamed.BuilderUtils
import unnamed.ListUtils
import us.zoom.bridge.ServiceBridge
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.captions.data.CaptionUiState
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.ktx.getViewLifecycleOwnerOrNull
import us.zoom.libtools.fragmentmanager.runInActivityTransaction
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.chat.INewMeetingChatHelper
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheet
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetCallback
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar
import us.zoom.uicommon.interfaces.IMultitaskingTopBarListener
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmCaptionsDisplayFragmentBinding

class ZmCaptionMultitaskBottomSheet : ZMFragment(), IMultitaskingBottomSheet, SimpleActivity.Listener {
    companion object {
        private const val TAG = "ZmCaptionMultitaskBottomSheet"
        fun newInstance() = ZmCaptionMultitaskBottomSheet()

        /**
         * Enter and pop animations use the same bottom-in and bottom-out pair, so showing and
         * back-stack popping look alike.
         */
        @JvmStatic
        fun showCaptionFragment(activity: FragmentActivity, contianerId: Int) {
            LogHelper.log(
                TAG,
                "showCaptionBottomSheetFragment() called with: contianerId = $contianerId",
                *emptyArray()
            )
            activity.runInActivityTransaction {
                setCustomAnimations(
                    R.anim.zm_bottom_in,
                    R.anim.zm_bottom_out,
                    R.anim.zm_bottom_in,
                    R.anim.zm_bottom_out
                )
                // The tag is the class simple name, which hide and onBackPressed search for later,
                // so changing it here alone would stop the fragment from ever being found and
                // removed.
                addToContainerWithTag(
                    contianerId,
                    newInstance(),
                    ZmCaptionMultitaskBottomSheet::class.java.simpleName
                )
            }
        }
    }

    /**
     * Scoped to the activity, so the caption list, settings flags and scroll flag outlive this
     * fragment's view. It is declared nullable, so every use below is a safe call that becomes a
     * no-op when absent.
     */
    private val viewModel: ZmCaptionMultitaskViewModel? by activityViewModels<ZmCaptionMultitaskViewModel> {
        ZmCaptionServiceImpl.getInstance().getCaptionDIContainer().getViewModelFactory()
    }
    /**
     * Assigned in onCreateView; anything touching it earlier, such as a top-bar action arriving
     * before the view exists, throws.
     */
    private lateinit var binding: ZmCaptionsDisplayFragmentBinding
    /**
     * Set by the host through setCallback; used to report loading on each resume and hidden when
     * the UI state asks for it.
     */
    private var mIMultitaskingContentContainerCallback: IMultitaskingBottomSheetCallback? = null
    /**
     * Rebuilt by addBottomSheetTopbarCallback on every onGetTopbarView call and handed to the top
     * bar there.
     */
    private var mIMultitaskingTopbarCallback: IMultitaskingTopBarListener? = null
    /**
     * Created lazily in onGetTopbarView and cleared in onDestroyView. Every update goes through a
     * safe call, so state changes before the host asks for a top bar are simply not shown on it.
     */
    private var mCaptionMultitaskTopbar: ZmImproveCaptionMultitaskTopbar? = null
    /**
     * Recreated with each view in onCreateView, so a new view starts with an empty list until the
     * observer delivers messages.
     */
    private lateinit var mAdapter: CaptionMessageAdapter

    /**
     * add settings fragment in container
     */
    private fun addSettingsFragmentInView() {
        // Made visible before the slide-in starts so the motion is seen; the slide-out counterpart
        // sets GONE only after its animation ends.
        binding.settingsFragmentContainer.visibility = View.VISIBLE
        val slideIn = AnimationUtils.loadAnimation(context, R.anim.zm_slide_in_right_short)
        binding.settingsFragmentContainer.startAnimation(slideIn)
    }

    private fun onGetTitle(): Int {
        val getTitle = R.string.zm_btn_captions_378194
        viewModel
        return getTitle
    }

    /**
     * With settings or a sub page shown, the top bar is hidden and the back or close button is
     * chosen by isSettingsRequested. For example, requested and shown gives back visible and close
     * hidden, while a sub page without a request gives close visible.
     */
    fun updateTopbarBtnVisibility(uiState: CaptionUiState) {
        if (uiState.isSettingsShown() || uiState.isSubPageShown()) {
            mCaptionMultitaskTopbar?.updateTitle(true)
            mCaptionMultitaskTopbar?.setTopBarVisible(false)
            mCaptionMultitaskTopbar?.setBackButtonVisible(uiState.isSettingsRequested())
            mCaptionMultitaskTopbar?.setCloseButtonVisible(!uiState.isSettingsRequested())
            mCaptionMultitaskTopbar?.setSettingButtonVisible(false)
            binding.settingsFragmentContainer.visibility = View.VISIBLE
            // Hides the caption list and its children from accessibility services so screen
            // readers do not read captions lying behind the settings overlay.
            binding.captionRecyclerView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            binding.captionRecyclerView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // INVISIBLE keeps the container's layout space, unlike the GONE set at the end of the
            // slide-out animation.
            binding.settingsFragmentContainer.visibility = View.INVISIBLE
            mCaptionMultitaskTopbar?.updateTitle(false)
            mCaptionMultitaskTopbar?.setTopBarVisible(true)
            mCaptionMultitaskTopbar?.setBackButtonVisible(false)
            mCaptionMultitaskTopbar?.setCloseButtonVisible(false)
            mCaptionMultitaskTopbar?.setSettingButtonVisible(true)
        }
    }


    /**
     * Called by the host. The existing top bar is reused, so the context is only used on first
     * creation, but a new listener is built and attached on every call.
     */
    override fun onGetTopbarView(context: Context): IMultitaskingBottomSheetTopBar? {
        if (mCaptionMultitaskTopbar == null) {
            mCaptionMultitaskTopbar = ZmImproveCaptionMultitaskTopbar(context)
        }
        addBottomSheetTopbarCallback()
        mCaptionMultitaskTopbar?.setTopbarCallback(mIMultitaskingTopbarCallback)
        return mCaptionMultitaskTopbar
    }

    override fun setCallback(callback: IMultitaskingBottomSheetCallback?) {
        mIMultitaskingContentContainerCallback = callback
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager attaches the returned root
        // itself.
        binding = ZmCaptionsDisplayFragmentBinding.inflate(inflater, container, false)

        // Asked once here and again on every STARTED pass in onViewCreated.
        viewModel?.refreshCaptions()
        mAdapter = CaptionMessageAdapter()
        binding.captionRecyclerView.adapter = mAdapter
        binding.captionRecyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCaptionMultitaskTopbar = null
    }

    /**
     * Closes the meeting service's multitasking sheet only when the view model reports being in
     * it; a missing view model gives null, treated as false. It then removes whatever fragment
     * carries the class tag, with the bottom-out animation, and does nothing if none is found.
     */
    private fun hide() {
        LogHelper.log(TAG, "hide: ", *emptyArray())
        AppVersionUtil.trace("hide ")

        val needShowMtBs = viewModel?.isInMultitaskingBottomSheet()

        if (needShowMtBs == true) {
            ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
                ?.closeMultitaskingBottomSheet()
        }
        // 移除Fragment
        activity?.let {
            val transaction = it.supportFragmentManager
            val existingFragment =
                transaction.findFragmentByTag(ZmCaptionMultitaskBottomSheet::class.java.simpleName)
            existingFragment?.let { fragment ->
                activity?.runInActivityTransaction {
                    setAnimated(true)
                    setCustomAnimations(
                        R.anim.zm_bottom_in,
                        R.anim.zm_bottom_out,
                        R.anim.zm_bottom_in,
                        R.anim.zm_bottom_out
                    )
                    remove(fragment)
                }
            }
        }
    }

    /**
     * Visibility changes only in onAnimationEnd, so the slide-out plays fully before the container
     * leaves the layout.
     */
    private fun removeSettingsFragmentInView() {
        val slideOut = AnimationUtils.loadAnimation(context, R.anim.zm_slide_out_right_short)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.settingsFragmentContainer.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        binding.settingsFragmentContainer.startAnimation(slideOut)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment skips all setup, including the settings fragment and both
        // subscriptions.
        if (activity == null) {
            return
        }
        LogHelper.log(TAG, "onViewCreated: viewModel=${viewModel}", *emptyArray())
        // A restored child fragment manager already holds the settings fragment, so it is added
        // only once. allowStateLoss keeps the commit from throwing if state was already saved.
        if (childFragmentManager.findFragmentById(binding.settingsFragmentContainer.id) == null) {
            childFragmentManager.commit(allowStateLoss = true) {
                add(
                    binding.settingsFragmentContainer.id,
                    ZmCaptionsSettingFragment(),
                    null
                )
                addToBackStack(ZmCaptionsSettingFragment::class.java.simpleName)
            }
        }

        binding.captionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let { manager ->
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    val totalItemCount = manager.itemCount


                    // Near-bottom means the last visible item is within three of the count. With
                    // 20 items, index 17 gives 3 (true) and index 16 gives 4 (false). On an empty
                    // list findLastVisibleItemPosition returns -1, so 0 minus -1 is 1, which
                    // counts as true.
                    val atBottom = totalItemCount - lastVisibleItemPosition <= 3

                    viewModel?.setScrolledToBottom(atBottom)
                }
            }
        })
        val viewModelState = viewModel?.getUiState()?.value
        // Settings requested but not shown, as after view recreation, is restored by sliding the
        // container in and telling the view model it is shown.
        if (viewModelState != null && viewModelState.isSettingsRequested() && !viewModelState.isSettingsShown()) {
            addSettingsFragmentInView()
            viewModel?.showSettings()
        }
        // Applies the current state once right away, before the flow subscription below delivers
        // anything.
        updateUi(viewModelState)
        // 在视图生命周期处于 STARTED 时重复订阅字幕数据
        getViewLifecycleOwnerOrNull()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.coroutineScope.launch {
                // repeatOnLifecycle cancels this block when the view drops below STARTED and runs
                // it again on each return.
                getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel?.refreshCaptions()

                    // The block reruns on every start, so old observers are removed first;
                    // otherwise each restart would add another observer and submit every list
                    // several times.
                    viewModel?.getCaptionMessages()?.removeObservers(viewLifecycleOwner)
                    viewModel?.getCaptionMessages()?.observe(viewLifecycleOwner) { messages ->
                        mAdapter.submitList(messages)
                        if (viewModel?.isScrolledToBottom() == true) {
                            // Scrolls only while the view model's isScrolledToBottom is true, so a
                            // user who scrolled up is not pulled down by new captions.
                            binding.captionRecyclerView.scrollToPosition(messages.size - 1)
                        }
                    }
                    // collect suspends until the block is cancelled, so any code placed after it
                    // would never run while started.
                    viewModel?.getUiState()?.collect {
                        updateUi(it)
                    }
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, then the list jumps to its last item; an empty adapter gives
        // position -1.
        mIMultitaskingContentContainerCallback?.notifyStateLoading()
        // 滚动到底部
        binding.captionRecyclerView.scrollToPosition(mAdapter.itemCount - 1)
    }

    /**
     * 界面更新逻辑
     * 根据状态显示/隐藏不同UI元素
     */
    private fun updateUi(viewModelState: CaptionUiState?) {
        // A missing view model or a flow with no value yields null and leaves the UI unchanged.
        if (viewModelState == null) {
            return
        }
        updateTopbarBtnVisibility(viewModelState)
        needHideMultitask(viewModelState.needHideMultitask())
    }

    /**
     * Acts only on true: the host is told the sheet is hidden and the view model is informed
     * through onMultitaskHidden.
     */
    private fun needHideMultitask(needHide: Boolean) {
        if (needHide) {
            mIMultitaskingContentContainerCallback?.notifyStateHidden()
            viewModel?.onMultitaskHidden()
        }
    }


    override fun onKeyboardClosed() {

    }

    override fun onKeyboardOpen() {

    }

    /**
     * 适配器实现
     */
    class CaptionMessageAdapter : RecyclerView.Adapter<CaptionMessageAdapter.MessageViewHolder>() {
        /**
         * The adapter's own copy; submitList replaces its contents instead of keeping the caller's
         * list.
         */
        private val messages = ArrayList<ConfAppProtos.CCMessage>()

        // 先比较区别项再更新显示内容
        fun submitList(newList: ArrayList<ConfAppProtos.CCMessage>) {
            // The diff must be computed against the old contents before they are replaced, and
            // dispatched after, so rebinds read the new items.
            val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(messages, newList))
            messages.clear()
            messages.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(
            holder: MessageViewHolder,
            position: Int,
            payloads: List<Any>
        ) {
            // getChangePayload always returns true, so every changed item rebinds fully. Payloads
            // that are false or not Boolean are ignored, and several true payloads bind that many
            // times.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                // 处理部分更新（如内容变化时）
                payloads.forEach { payload ->
                    if (payload is Boolean && payload) {
                        onBindViewHolder(holder, position)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.zm_captions_display_item, parent, false)
            return MessageViewHolder(view)
        }

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val ccMessage = messages[position]

            // Avatar visibility and text color are reset on every bind because recycled holders
            // may carry a hidden avatar or the highlight color from an earlier item.
            holder.avatarView.visibility = View.VISIBLE

            holder.messageText.setTextColor(0xFFF7F9FA.toInt())

            // When language equals 400, audioLanguage picks the writing direction and highlight
            // instead.
            val languageId = if (ccMessage.language == 400L) {
                ccMessage.audioLanguage
            } else {
                ccMessage.language
            }
            val direction =
                us.zoom.captions.LTTMultiInstHelper.getWritingDirection(languageId)
            // Direction 0 gives left-to-right text aligned left; any other value gives
            // right-to-left text aligned right.
            if (direction == 0) {
                holder.messageText.textDirection = View.TEXT_DIRECTION_LTR
                holder.messageText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            } else {
                holder.messageText.textDirection = View.TEXT_DIRECTION_RTL
                holder.messageText.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }
            val speaker =
                ConfInstMgr.getInstance().baseDefaultConfInst
                    .getUserById(ccMessage.speakerId)

            // The first item has no predecessor, so it always starts a group and shows its avatar.
            val sameSpeaker = if (position < 1) {
                false
            } else {
                val speakerPre = messages[position - 1]
                speakerPre.isSameSpeakerGroup(ccMessage)
            }
            bindAvatar(holder.avatarView, ccMessage, sameSpeaker)


            // Compared after converting the Long id to Int; a match switches from the default text
            // color to the highlight color.
            if ((languageId.toInt()) == us.zoom.captions.LTTMultiInstHelper.getPreferredTranslationLanguage()) {
                holder.messageText.setTextColor(0xFFFFDE95.toInt())
            }
            holder.messageText.text = StringUtils.safeString(ccMessage.content)
            // Receives the negated grouping flag, so the speaker name is spoken only on the first
            // caption of each speaker group.
            holder.updateContentDescription(
                !sameSpeaker,
                speaker?.screenName,
                StringUtils.safeString(ccMessage.content)
            )
        }

        /**
         * A grouped caption hides the avatar. Otherwise the speaker is looked up in
         * currentConfInst, and an unknown speaker also hides it.
         */
        private fun bindAvatar(
            holder: AvatarView,
            caption: ConfAppProtos.CCMessage,
            sameSpeaker: Boolean
        ) {
            if (sameSpeaker) {
                holder.visibility = View.GONE
            } else {
                val user =
                    ConfInstMgr.getInstance().currentConfInst.getUserById(caption.speakerId)
                user?.let {
                    holder.show(
                        AvatarView.ParamsBuilder(0, true)
                            .setName(it.screenName, it.userGUID)
                            .setPath(it.localPicPath)
                    )
                }
                if (user == null) holder.visibility = View.GONE
            }
        }


        /**
         * The receiver is the previous caption and the argument is the current one. Same speaker
         * id is required. When the current speaker is an SZR user, both must also be the same
         * message by isSameMessageId, so that speaker's separate messages each get an avatar.
         */
        private fun ConfAppProtos.CCMessage.isSameSpeakerGroup(captionMessage: ConfAppProtos.CCMessage): Boolean {
            return this.speakerId == captionMessage.speakerId
                    && (!captionMessage.isSzrSpeaker() || id.isSameMessageId(captionMessage.id))

        }

        /**
         * An unknown speaker id yields false, which makes grouping rely on speaker id alone.
         */
        private fun ConfAppProtos.CCMessage.isSzrSpeaker(): Boolean {
            val user =
                ConfInstMgr.getInstance().baseDefaultConfInst.getUserById(speakerId)
            return user != null && user.isSZRUser
        }

        /**
         * Delegates comparison to the caption service, using conference info built from the
         * current conference instance type and the fixed value 0xFFFF.
         */
        private fun String.isSameMessageId(id: String): Boolean {
            return ZmCaptionServiceImpl.getInstance().isSameMessage(
                MeetingSdkMgr.INSTANCE.serviceContainer.meeting.newConfInstInfo(
                    ConfInstMgr.getInstance().currentConfInstType,
                    0xFFFF
                ), this, id
            )
        }

        class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * requireViewById throws at holder creation if the item layout lacks either id.
             */
            var avatarView: AvatarView = itemView.requireViewById(R.id.avatarView)
            var messageText: TextView = itemView.requireViewById(R.id.txtMessage)

            /**
             * The speaker name is included only when the flag is true. Otherwise, or without a
             * speaker name, the caption text alone is used.
             */
            fun updateContentDescription(sameSpeaker: Boolean, speakName: String?, sdkContent: String) {
                if (sameSpeaker) {
                    speakName?.let {
                        itemView.contentDescription =
                            itemView.context.getString(R.string.zm_acc_captions_holder_with_name_877437, speakName, sdkContent)
                    } ?: run {
                        itemView.contentDescription = sdkContent
                    }
                } else {
                    itemView.contentDescription = sdkContent
                }
            }
        }
    }

    /**
     * Items match by message id and contents by caption text, so an in-place caption update with
     * the same id rebinds only that row.
     */
    class MessageDiffCallback(
        private val oldList: ArrayList<ConfAppProtos.CCMessage>,
        private val newList: ArrayList<ConfAppProtos.CCMessage>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldPos: Int, newPos: Int) =
            oldList[oldPos].id == newList[newPos].id

        override fun areContentsTheSame(oldPos: Int, newPos: Int) =
            oldList[oldPos].content == newList[newPos].content

        override fun getChangePayload(oldPos: Int, newPos: Int): Any? = true
    }

    /**
     * Only HIDDEN is handled, clearing the settings request in the view model; other states are
     * ignored.
     */
    override fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum) {
        if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            viewModel?.hideSettings()
        }
    }

    /**
     * Consumes back only while added and while the tagged fragment is present, then hides;
     * otherwise it returns false so back handling continues elsewhere.
     */
    override fun onBackPressed(): Boolean {
        if (this.isAdded) {
            this.activity?.let {
                if (it.supportFragmentManager.findFragmentByTag(ZmCaptionMultitaskBottomSheet::class.java.simpleName) != null) {
                    hide()
                    return true
                }
            }
        }
        return false
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onSofKeyboardOpen() {

    }

    override fun onSoftKeyboardClosed() {

    }

    private fun refreshToolBar() {
        val activity = activity
        val helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper::class.java)
        // Skipped when either the chat helper service or the activity is missing.
        if (helper != null && activity != null) {
            helper.refreshToolBar(activity)
        }
    }


    private fun addBottomSheetTopbarCallback() {
        // Code 10 slides settings in and marks them shown, and 11 slides them out and hides them.
        // Code 9 forwards to onTopbarSwitchClicked, refreshes the toolbar and reapplies the
        // current state at once, without waiting for the flow. Other codes are only logged.
        mIMultitaskingTopbarCallback = IMultitaskingTopBarListener { action ->
            LogHelper.log(TAG, "action from callback %s", action)
            when (action) {
                10 -> {
                    addSettingsFragmentInView()
                    viewModel?.showSettings()
                }

                11 -> {
                    removeSettingsFragmentInView()
                    viewModel?.hideSettings()
                }

                9 -> {
                    viewModel?.onTopbarSwitchClicked()
                    refreshToolBar()
                    updateUi(viewModel?.getUiState()?.value)
                }
            }
        }
    }

}
