/*
 * Shows an audio settings screen where the user picks one of up to three audio profiles and can
 * create, update or delete the audio iso profile. SettingAudioViewModel holds the state: its
 * LiveData streams decide which check mark shows, which rows are enabled and whether the audio iso
 * row and its buttons appear. Clicks go back to the view model through selectAudioProfile and
 * related calls. audioProfileList maps profile ids 1, 2 and 4 to their check image and row, and
 * selection rendering and both accessibility delegates share it. The binding must exist
 * (onCreateView) before onViewCreated wires listeners, builds the list and starts observing.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.SystemInfoHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.viewmodel.SettingAudioViewModel
import android.view.accessibility.AccessibilityNodeInfo.CollectionInfo
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo
import unnamed.RouteHelper.sendRouteAction
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingAudioBinding

/**
 * The fragment is its own click listener, so a single onClick handles every option and button by
 * comparing the view with the binding fields.
 */
open class SettingAudioFragment : ZMDialogFragment(), View.OnClickListener {
  companion object {
    private const val TAG = "SettingAudioFragment"
    private const val AUDIO_PROFILE_SELECTION_MODE_KEY = "audio_profile_selection_mode"

    /**
     * Both record screens receive this request code, and onActivityResult matches on it to handle
     * the recording's outcome.
     */
    const val REQUEST_CODE_PAI_RECORD = 1025

    @JvmStatic
    fun showSettingsFragment(fragment: Fragment?) {
      // A null host does nothing. Otherwise the fragment opens by class name with an empty Bundle,
      // so show_as_dialog is absent and the top bar keeps its default navigation action.
      if (fragment == null) {
        return
      }
      SimpleActivity.show(fragment, SettingAudioFragment::class.java.name, Bundle(), 0, 3, false, 0)
    }
  }

  /**
   * Scoped to this fragment by viewModels(), and also added as a lifecycle observer in
   * onViewCreated.
   */
  private val viewModelDelegate: SettingAudioViewModel by viewModels()
  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: ZmFragmentSettingAudioBinding

  // 添加一个列表来存储所有有效的音频配置项
  private var audioProfileList: List<Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>>? = null

  /**
   * On tablets, closing sends a route action to the fragment manager of type 1 and does nothing if
   * that manager is null. On other devices, a dialog-hosted fragment dismisses itself and
   * otherwise the host activity finishes.
   */
  private fun closeSettings() {
    val context = VideoBoxApplication.getNonNullInstance()
    if (ZmDeviceUtils.isTabletNew(context)) {
      // 如果是新的平板设备，获取目标片段管理器
      val targetFragmentManager = getFragmentManagerByType(1)
      // 如果获取到了目标片段管理器
      if (targetFragmentManager != null) {
        // 发送路由动作，关闭平板设置片段
        sendRouteAction(targetFragmentManager, "route_action", "fragment_route_close", "tablet_settings_fragment_route")
      }
    } else {
      // 检查当前 Fragment 是否以对话框形式展示
      if (showsDialog) { // Fragment hosted in dialog mode, dismiss directly
        dismiss() // 如果是对话框形式，直接关闭对话框
      } else { // Fragment hosted in an activity
        val activity = activity // 获取宿主 Activity
        if (activity != null) {
          activity.finish() // 关闭 Activity
        }
      }
    }
  }

  /**
   * Both buttons record tracking result 110. Because the dialog is not cancelable, back and
   * outside taps do nothing, so the user must pick one of the two buttons. The red positive button
   * runs onPaiDialogDismissed.
   */
  private fun confirmDeleteAudioIso() {
    LogHelper.e(TAG, "onClickBtnDeleteAudioIso")
    // 获取一个错误颜色的 ColorStateList，用于删除按钮
    val errorColor = resources.getColorStateList(R.color.text_text_error, null)
    // 创建 ZMPrismDialog 的 Builder
    PrismDialogBuilder(requireContext()).setTitle(R.string.zm_btn_delete_audio_iso_804107)
        .setMessage(R.string.zm_msg_pai_delete_804107)
        // 设置删除按钮，并传入错误颜色和监听器
        .setPositiveButton(
            R.string.zm_btn_delete_audio_iso_804107,
            errorColor
        ) { dialog, which -> onPaiDialogDismissed(dialog, which) }
        // 设置取消按钮，并传入监听器
        .setNegativeButton(
            R.string.zm_btn_cancel
        ) { dialog, which -> onCreateDialogCancelled(dialog, which) }
        // 设置对话框不可取消（点击外部或返回键）
        .setCancelable(false).show() // 显示对话框
  }

  // 辅助函数，用于发送追踪事件
  private fun trackAudioSettingEvent(eventId: Int, result: Int = 46) {
    // Every event shares the same fixed arguments except eventId and result. result defaults to
    // 46, which onClick uses, while the dialog callbacks pass 101 or 110.
    ZmPTApp.getInstance().commonApp.trackingClientInteract(
        25,
        eventId,
        "",
        result,
        85,
        0L,
        SystemInfoHelper.getDeviceId(),
        "",
        3
    )
  }

  /**
   * Rebuilds audioProfileList in display order: auto noise (id 1) and original sound (id 2)
   * always, and audio iso (id 4) only when audioAvailability currently holds true. A list index is
   * the row index the option delegate reports, so the category shows 2 rows without audio iso and
   * 3 with it.
   */
  private fun buildProfileList() {
    // 创建一个临时列表来收集所有有效的音频配置项
    val tempList = mutableListOf<Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>>()

    tempList.add(Pair(1, Pair(binding.chkAutoNoise, binding.optionAutoNoise)))
    tempList.add(Pair(2, Pair(binding.chkOriginalSound, binding.optionOriginalSound)))

    // PAI 可见时才添加 PAI 选项
    val paiAvailable: Boolean? = obtainViewModel().audioAvailability.value?.value
    // An unset LiveData or wrapper yields null, which counts as unavailable.
    if (paiAvailable != null && paiAvailable) {
      tempList.add(Pair(4, Pair(binding.chkAudioIso, binding.optionAudioIso)))
    }

    // 保存到类成员变量 audioProfileList 中
    audioProfileList = tempList
  }

  /**
   * obtain the view model
   */
  private fun obtainViewModel(): SettingAudioViewModel {
    return viewModelDelegate
  }

  /**
   * Reports the category view as a one-column list whose row count is the current profile list
   * size, for example 3 when audio iso is available.
   */
  private val categoryAccessibilityDelegate: View.AccessibilityDelegate =
    object : View.AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
      ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        LogHelper.e(
            TAG,
            "mAudioProfileCatAccessibilityDelegate.onInitializeAccessibilityNodeInfo," +
                (if (info.collectionInfo == null) "null" else "not")
        )
        // 使用维护好的列表来构建 CollectionInfo
        if (audioProfileList == null) {
          buildProfileList() // 确保列表不为空
        }

        // buildProfileList always assigns the list, so the collection info is set on each call.
        audioProfileList?.let {
          info.collectionInfo =
            CollectionInfo.obtain(it.size, 1, false, 0) as AccessibilityNodeInfo.CollectionInfo?
        }
      }
    }

  /**
   * Gives each option row its index in audioProfileList, in column 0, with the node's checked
   * state as its selected flag.
   */
  private val optionAccessibilityDelegate: View.AccessibilityDelegate =
    object : View.AccessibilityDelegate() {
      /**
       * {@inheritDoc}
       */
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // 使用维护好的列表来构建 CollectionItemInfo
        if (audioProfileList == null) {
          buildProfileList()
        }

        // Stays 0 when the host is not in the list, such as the audio iso row while audio iso is
        // unavailable, so it then reports row 0.
        var selfRowIndex = 0
        audioProfileList?.let { profiles ->
          for (i in profiles.indices) {
            val p = profiles[i]
            if (host == p.second.second) {
              selfRowIndex = i
            }
          }

          // Row span 1, column index 0, column span 1, not a heading.
          info.collectionItemInfo = CollectionItemInfo.obtain(
              selfRowIndex,
              1,
              0,
              1,
              false,
              info.isChecked
          ) as AccessibilityNodeInfo.CollectionItemInfo?
        }
      }
    }

  /**
   * Interrupts current speech to read the check image's content description.
   */
  private fun announceProfileDescription(audioProfile: Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>) {
    val checkView = audioProfile.second.first
    AccessibilityUtils.announceForAccessibilityInterrupt(
        checkView, checkView.contentDescription
    )
  }

  /**
   * Moves input focus to the option row and sends an accessibility focus event for it.
   */
  private fun focusProfileOption(audioProfile: Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>) {
    audioProfile.second.second.requestFocus()
    AccessibilityUtils.sendFocusedEvent(audioProfile.second.second)
  }

  /**
   * Tablets show the recorder as a dialog addressed through the parent fragment and
   * fragmentResultTargetId. Phones open it from this fragment.
   */
  private fun startPaiRecord() {
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      SettingPAIRecordDialogFragment.show(
          parentFragment, fragmentResultTargetId, REQUEST_CODE_PAI_RECORD
      )
    } else {
      SettingPAIRecordFragment.show(this, REQUEST_CODE_PAI_RECORD)
    }

  }

  // 选择原始声音设置
  private fun selectOriginalSoundProfile() {
    obtainViewModel().selectAudioProfile(2)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registers under fragmentResultTargetId, the same id startPaiRecord hands to the tablet
    // record dialog.
    FragmentResultHelper.register(this, fragmentResultTargetId)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    binding = ZmFragmentSettingAudioBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Returns before wiring anything when the fragment is not attached to an activity.
    activity ?: return

    // 使用 ViewBinding 访问视图
    binding.optionAutoNoise.setOnClickListener(this)
    binding.optionOriginalSound.setOnClickListener(this)
    binding.optionAudioIso.setOnClickListener(this)
    binding.btnUpdateAudioIso.setOnClickListener(this)
    binding.btnDeleteAudioIso.setOnClickListener(this)

    // Built before the observers attach, so the first profileData emission finds a list. Later
    // audioAvailability emissions rebuild it.
    buildProfileList()

    observeViewModel()

    lifecycle.addObserver(obtainViewModel())

    // 初始化顶栏和各选项
    setupViews(view)
  }

  private fun handleNavigationBack() {
    closeSettings()
  }

  private fun handleCancel() {
    finishSettingsFragment()
  }

  /**
   * A true show_as_dialog argument switches the top bar to navigation action 2. Back routes to
   * closeSettings, and cancel routes to finishFragment(true).
   */
  private fun setupViews(
      rootView: View
  ) {

    val args = arguments
    binding.topBar.apply {
      if (args != null && args.getBoolean("show_as_dialog")) {
        setNavigationAction(2)
      }

      setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
        override fun onBack() {
          handleNavigationBack()
        }

        override fun onCancel() {
          handleCancel()
        }
      })
    }

    // All three options share one flag: false when the current audio profile is marked mandatory,
    // true otherwise.
    val isNotMandatory = isAudioIsoAllowed()
    binding.optionAutoNoise.isEnabled = isNotMandatory
    binding.optionOriginalSound.isEnabled = isNotMandatory
    binding.optionAudioIso.isEnabled = isNotMandatory

    // The option rows share one delegate, which finds each host in audioProfileList to compute its
    // row.
    binding.optionAutoNoise.accessibilityDelegate = optionAccessibilityDelegate
    binding.optionOriginalSound.accessibilityDelegate = optionAccessibilityDelegate
    binding.optionAudioIso.accessibilityDelegate = optionAccessibilityDelegate

    binding.catAudioProfile.accessibilityDelegate = categoryAccessibilityDelegate
  }

  /**
   * Returns true when AudioSettingHelper has no audio profile, and otherwise the negation of its
   * mandatory flag.
   */
  private fun isAudioIsoAllowed(): Boolean {
    AudioSettingHelper.getInstance().audioProfile?.let { return !it.isIs_mandatory }
    return true
  }

  /**
   * Any failed check hides both buttons: mode not 4, audio iso row disabled, no switch support,
   * web sign-on, or no audio device. When all checks pass, both buttons show, and update is
   * disabled while isConfOrSipRunning is true.
   */
  private fun updateActionButtons(mode: Int?) {
    // case 1: not PAI mode or PAI actions not available
    if (null == mode || 4 != mode ||
        !binding.optionAudioIso.isEnabled ||
        !obtainViewModel().isAudioSwitchSupported() ||
        !obtainViewModel().isNotWebSignedOn() ||
        !obtainViewModel().hasAudioDevice()
    ) {
      binding.btnDeleteAudioIso.visibility = View.GONE
      binding.btnUpdateAudioIso.visibility = View.GONE
      return
    }
    // case 2: others
    binding.btnDeleteAudioIso.visibility = View.VISIBLE
    binding.btnUpdateAudioIso.visibility = View.VISIBLE
    binding.btnUpdateAudioIso.isEnabled = !obtainViewModel().isConfOrSipRunning()
  }

  private fun observeViewModel() {

    // Each emission carries the selected profile id and whether that row should take accessibility
    // focus.
    obtainViewModel().profileData.observe(viewLifecycleOwner) {
      val audioProfileType = it.value.first
      val profileNeedFocus = it.value.second

      LogHelper.e(TAG, "initModel, audioProfileData.audioProfileType:$audioProfileType,profileNeedFocus:$profileNeedFocus")
      selectAudioProfileView(audioProfileType, profileNeedFocus)
    }

    // 观察 PAI 是否可见
    obtainViewModel().audioAvailability.observe(viewLifecycleOwner) {
      // Hiding the audio iso row also hides its check image and makes the row clickable. The list
      // is then rebuilt so the accessibility row counts match.
      val visible = it.value
      LogHelper.e(TAG, "initModel, visiblePAI.visible:%b", visible)
      binding.layoutAudioIso.visibility = if (visible) View.VISIBLE else View.GONE
      if (!visible) {
        binding.optionAudioIso.isClickable = true
        binding.chkAudioIso.visibility = View.INVISIBLE
      }
      buildProfileList() // 重新构建列表
    }
    // true reapplies the mandatory rule to the audio iso row and refreshes the buttons; false
    // disables the row.
    obtainViewModel().promptData.observe(viewLifecycleOwner) {
      val enable = it.value
      LogHelper.e(TAG, "initModel,enablePAI.enable:$enable")
      if (enable) {
        refreshAudioIsoState()
      } else {
        disableAudioIsoOption()
      }
    }

    // Same pattern for auto noise and, below, original sound: true reapplies the mandatory rule,
    // false disables the row.
    obtainViewModel().headsetData.observe(viewLifecycleOwner) {
      val enable = it.value
      LogHelper.e(TAG, "initModel, enableAutoNoise.enable:$enable")
      if (enable) {
        refreshAutoNoiseState()
      } else {
        disableAutoNoiseOption()
      }
    }
    obtainViewModel().micData.observe(viewLifecycleOwner) {
      val enable = it.value
      LogHelper.e(TAG, "initModel, enableOriginalSound.enable:$enable")
      if (enable) {
        refreshOriginalSoundState()
      } else {
        disableOriginalSoundOption()
      }
    }
  }

  private fun disableOriginalSoundOption() {
    binding.optionOriginalSound.isEnabled = false
  }

  /**
   * Passes the current profile id, or null before any emission, and null hides both buttons.
   */
  private fun disableAudioIsoOption() {
    binding.optionAudioIso.isEnabled = false
    updateActionButtons(obtainViewModel().profileData.value?.value?.first)
  }

  /**
   * Uses isAudioIsoAllowed, whose mandatory check applies to every option, not only audio iso.
   */
  private fun refreshAutoNoiseState() {
    binding.optionAutoNoise.isEnabled = isAudioIsoAllowed()
  }

  private fun refreshOriginalSoundState() {
    binding.optionOriginalSound.isEnabled = isAudioIsoAllowed()
  }

  private fun refreshAudioIsoState() {
    val allow = isAudioIsoAllowed()
    binding.optionAudioIso.isEnabled = allow
    updateActionButtons(obtainViewModel().profileData.value?.value?.first)
  }

  private fun disableAutoNoiseOption() {
    binding.optionAutoNoise.isEnabled = false
  }

  /**
   * Shows the check image only on the row whose id matches audioProfileType, and makes that row
   * non-clickable so tapping it again does nothing. For example, type 2 shows the original sound
   * check, hides the others, and leaves auto noise and audio iso clickable.
   */
  private fun selectAudioProfileView(audioProfileType: Int, profileNeedFocus: Boolean) {

    LogHelper.e(TAG, "reSelectAudioProfileViews, audioProfileType:$audioProfileType,profileNeedFocus:$profileNeedFocus")

    if (audioProfileList == null) {
      buildProfileList() // 确保列表不为空
    }

    audioProfileList?.let { profiles ->
      for (audioProfile in profiles) {
        val visibility = if (audioProfileType == audioProfile.first) View.VISIBLE else View.INVISIBLE
        // A change from the check's previous visibility marks a newly selected row.
        val isCatalogChanged = visibility != audioProfile.second.first.visibility
        // With accessibility on, a requested focus moves to the row after 1000 ms, and a plain
        // selection change announces the row's description after 500 ms.
        if ((profileNeedFocus || isCatalogChanged) && visibility == View.VISIBLE) {
          if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            if (profileNeedFocus) {
              audioProfile.second.second.postDelayed({ focusProfileOption(audioProfile) }, 1000)
            } else {
              audioProfile.second.first.postDelayed({ announceProfileDescription(audioProfile) }, 500)
            }
          }
        }
        audioProfile.second.first.visibility = visibility
        audioProfile.second.second.isClickable = audioProfileType != audioProfile.first
        audioProfile.second.second.isFocusable = true // 确保选项始终可以聚焦
      }
    }

    // The audio iso container is focusable and labelled only when there is an audio device;
    // otherwise its description is cleared.
    if (binding.layoutAudioIso.visibility == View.VISIBLE) {
      binding.layoutAudioIso.isFocusable = obtainViewModel().hasAudioDevice()
      binding.layoutAudioIso.contentDescription =
          if (binding.layoutAudioIso.isFocusable) getString(R.string.zm_option_title_audio_iso_804107) else ""
    }

    updateActionButtons(audioProfileType)
  }

  /**
   * Records cancel of the delete confirmation as event 20 with result 110.
   */
  private fun onCreateDialogCancelled(dialog: ZMPrismDialog, which: Int) {
    trackAudioSettingEvent(20, 110)
  }

  /**
   * Positive button of the delete confirmation: calls connectAudio on the view model, then records
   * event 418.
   */
  private fun onPaiDialogDismissed(dialog: ZMPrismDialog, which: Int) {

    if (obtainViewModel().connectAudio()) {
      AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())
    }

    trackAudioSettingEvent(418, 110)
  }

  /**
   * Cancelling the create prompt resets prompt state through setPromptData.
   */
  private fun onPaiCreateCancel(dialog: ZMPrismDialog, which: Int) {
    obtainViewModel().setPromptData()
    trackAudioSettingEvent(20, 101)
  }

  /**
   * Accepting the create prompt opens the recording screen.
   */
  private fun onPaiCreateOk(dialog: ZMPrismDialog, which: Int) {
    startPaiRecord()
    trackAudioSettingEvent(366, 101)
  }

  private fun finishSettingsFragment() {
    finishFragment(true)
  }

  /**
   * Checks run in order. No switch support, then a signed-in state, each show an unavailable
   * dialog with only a close button. With an audio device, profile 4 is selected, and recording
   * also starts when the call comes from the update button. Otherwise the user is asked to create
   * a profile.
   */
  private fun handlePaiAction(fromUpdate: Boolean) {

    if (!obtainViewModel().isAudioSwitchSupported()) {
      PrismDialogBuilder(requireContext()).setTitle(R.string.zm_title_pai_unavailable_804107)
          .setMessage(R.string.zm_msg_pai_unavailable_device_804107)
          .setPositiveButton(R.string.zm_btn_close) { _, _ -> }.show()
    } else if (obtainViewModel().isSignedIn()) {
      PrismDialogBuilder(requireContext()).setTitle(R.string.zm_title_pai_unavailable_804107)
          .setMessage(R.string.zm_msg_pai_unavailable_cap_804107)
          .setPositiveButton(R.string.zm_btn_close) { _, _ -> }.show()
    } else if (obtainViewModel().hasAudioDevice()) {
      obtainViewModel().selectAudioProfile(4)
      // 启动录制流程
      if (fromUpdate) {
        startPaiRecord()
      }
    } else {
      // Posting with zero delay shows the prompt after the current click handling has finished.
      binding.optionAudioIso.postDelayed({
        PrismDialogBuilder(requireContext()).setTitle(R.string.zm_title_pai_create_804107)
            .setMessage(R.string.zm_msg_pai_create_804107)
            .setPositiveButton(R.string.zm_btn_ok) { dialog, which -> onPaiCreateOk(dialog, which) }
            .setNegativeButton(R.string.zm_btn_cancel) { dialog, which -> onPaiCreateCancel(dialog, which) }
            .setCancelable(false).show()
      }, 0)
    }
  }

  private fun onAutoNoiseClicked() {
    obtainViewModel().selectAudioProfile(1)
  }

  private fun onAudioIsoClicked() {
    handlePaiAction(false)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // For this request code, RESULT_OK selects phone audio and returns. Any other result,
    // including cancel, resets prompt state. Other request codes are ignored here.
    super.onActivityResult(requestCode, resultCode, data)
    // 处理 PAI 录制页面返回的结果
    if (REQUEST_CODE_PAI_RECORD == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        LogHelper.e(TAG, "onActivityResult, save success")
        obtainViewModel().selectPhoneAudio()
        return
      }
      obtainViewModel().setPromptData()
    }
  }

  private fun onUpdateAudioIsoClicked() {
    LogHelper.e(TAG, "onClickBtnUpdateAudioIso")
    handlePaiAction(true)
  }

  /**
   * Each branch runs its action first, then records the event with the default result 46. Views
   * that match no branch are ignored.
   */
  override fun onClick(v: View) {
    if (v == binding.optionAutoNoise) {
      onAutoNoiseClicked()
      trackAudioSettingEvent(358)
    } else if (v == binding.optionOriginalSound) {
      selectOriginalSoundProfile()
      trackAudioSettingEvent(360)
    } else if (v == binding.optionAudioIso) {
      onAudioIsoClicked()
      trackAudioSettingEvent(359)
    } else if (v == binding.btnDeleteAudioIso) {
      confirmDeleteAudioIso()
      trackAudioSettingEvent(369)
    } else if (v == binding.btnUpdateAudioIso) {
      onUpdateAudioIsoClicked()
      trackAudioSettingEvent(368)
    }
  }

}
