/*
 * Runs a push-to-talk headset test in a bottom sheet with three screens: an initial screen, a
 * full-height testing screen, and a result screen that is filled in when CmmPttManager reports a
 * transmission mode. While the dialog is attached to its window, it turns on the manager's
 * transmission-mode flag and listens for channel updates. Detaching undoes both and cancels any
 * delayed result. The state field decides what the two shared buttons do, so each screen method
 * sets it when switching screens. A mode report during testing shows the success screen 700 ms
 * later.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPttHeadsetDetectBottomSheetDialogBinding
import us.zoom.zphone.zpbx.ptt.CmmPttManager

/**
 * The constructor's context is kept to look up button labels, titles and success texts.
 */
class PttHeadsetDetectDialog(private val context: Context) :
  ZMPrismBottomSheetDialog(context), View.OnClickListener {

    companion object {
        const val TAG = "PttHeadsetDetectDialog"
    }

  /**
   * Uses the main looper, so the delayed result runs on the UI thread and may touch views.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Set in onCreate, and every screen method reads it, so they depend on onCreate having run
   * first.
   */
  private lateinit var binding: ZmPttHeadsetDetectBottomSheetDialogBinding

    /**
     * Read by onClick to choose between retesting and dismissing, and by the listener to accept a
     * mode only while TESTING.
     */
    private var state: PttHeadsetDetectDialogState = PttHeadsetDetectDialogState.INIT
    /**
     * Holds the last reported mode. A value of 0 selects the press-and-hold result, and any other
     * value selects the toggle result.
     */
    private var channelState: Int = 0
    /**
     * True while a delayed result is pending, so a burst of reports posts only one. It is cleared
     * when the post runs or on detach.
     */
    private var isRetestScheduled: Boolean = false

    /**
     * A single instance, so the object added on attach is the same one removed on detach.
     */
    private val channelListener = ChannelListener()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ZmPttHeadsetDetectBottomSheetDialogBinding.inflate(layoutInflater)

    setContentView(binding.root)
    binding.runTestBtn.setOnClickListener(this)
    binding.restartOrDoneBtn.setOnClickListener(this)
    binding.skipBtn.setOnClickListener(this)
    binding.cancelOrRetestBtn.setOnClickListener(this)
    setTopMargin(0)
    // Also called in onStart, so every showing of the dialog begins on the initial screen.
    resetToInitState()
  }

  /**
   * Shrinks both the sheet and the root view back to content height, undoing the MATCH_PARENT that
   * startTesting sets. It hides both result buttons.
   */
  private fun resetToInitState() {
    state = PttHeadsetDetectDialogState.INIT
    setEdgeToEdge(false)
    setSheetHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    val layoutParams = binding.root.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    binding.root.layoutParams = layoutParams
    binding.initGroup.visibility = View.VISIBLE
    binding.testingGroup.visibility = View.GONE
    binding.testFailGroup.visibility = View.GONE
    binding.testSuccessGroup.visibility = View.GONE
    binding.restartOrDoneBtn.visibility = View.GONE
    binding.cancelOrRetestBtn.visibility = View.GONE
  }

  override fun onStart() {
    super.onStart()
    resetToInitState()
      CmmPttManager.INSTANCE.cacheWiredHeadsetInfo()
  }

  /**
   * Two buttons change role by state. In TEST_SUCCESS, cancelOrRetestBtn retests and
   * restartOrDoneBtn dismisses. In TEST_FAILED, restartOrDoneBtn retests and cancelOrRetestBtn
   * dismisses. While TESTING, only cancelOrRetestBtn is visible, and it dismisses.
   */
  override fun onClick(v: View?) {
    when {
      v == binding.runTestBtn -> {
        startTesting()
      }
      v == binding.skipBtn -> {
        dismiss()
      }
      v == binding.cancelOrRetestBtn -> {
        if (state == PttHeadsetDetectDialogState.TEST_SUCCESS) {
          startTesting()
        } else {
          dismiss()
        }
      }
      v == binding.restartOrDoneBtn -> {
        if (state == PttHeadsetDetectDialogState.TEST_FAILED) {
          startTesting()
        } else {
          dismiss()
        }
      }
    }
  }

  /**
   * Sets TESTING first, because the listener ignores mode reports in any other state. This method
   * is reached from the run button and both retest roles.
   */
  private fun startTesting() {
    state = PttHeadsetDetectDialogState.TESTING
    val layoutParams = binding.root.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    binding.root.layoutParams = layoutParams
    setEdgeToEdge(true)
    setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    binding.testingGroup.visibility = View.VISIBLE
    binding.cancelOrRetestBtn.visibility = View.VISIBLE
    binding.cancelOrRetestBtn.text = context.getText(R.string.zm_pbx_billing_details_cancel_827443)
    binding.initGroup.visibility = View.GONE
    binding.testFailGroup.visibility = View.GONE
    binding.testSuccessGroup.visibility = View.GONE
    binding.restartOrDoneBtn.visibility = View.GONE
    // Moves focus and sends an accessibility event so screen readers announce the testing text.
    binding.testingTxt.requestFocus()
    AccessibilityUtils.sendFocusedEvent(binding.testingTxt)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The flag is on and the listener registered only while the dialog is attached.
    // onDetachedFromWindow undoes both and drops a pending test result.
    CmmPttManager.INSTANCE.setTransmissionModeFlag(true)
    CmmPttManager.INSTANCE.addChannelUpdateListener(channelListener)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    CmmPttManager.INSTANCE.setTransmissionModeFlag(false)
    CmmPttManager.INSTANCE.removeChannelUpdateListener(channelListener)
    // Passing null removes every pending post, so a result scheduled before detach never shows.
    // Clearing the flag lets a later attach schedule again.
    handler.removeCallbacksAndMessages(null)
    isRetestScheduled = false
  }

  /**
   * Leaves the sheet at the full height set by startTesting and labels the buttons retest and
   * cancel.
   */
  private fun showTestFailed() {
    state = PttHeadsetDetectDialogState.TEST_FAILED
    binding.testFailGroup.visibility = View.VISIBLE
    binding.restartOrDoneBtn.visibility = View.VISIBLE
    binding.cancelOrRetestBtn.visibility = View.VISIBLE
    binding.restartOrDoneBtn.text = context.getText(R.string.zm_ptt_headset_detect_dialog_retest_860562)
    binding.cancelOrRetestBtn.text = context.getText(R.string.zm_pbx_billing_details_cancel_827443)
    binding.initGroup.visibility = View.GONE
    binding.testSuccessGroup.visibility = View.GONE
    binding.testingGroup.visibility = View.GONE
  }

  private fun showTestSuccess(mode: Int) {
      CmmPttManager.INSTANCE.resetMediaKeyState()
    state = PttHeadsetDetectDialogState.TEST_SUCCESS
    binding.testSuccessGroup.visibility = View.VISIBLE
    binding.restartOrDoneBtn.visibility = View.VISIBLE
    binding.cancelOrRetestBtn.visibility = View.VISIBLE
    binding.restartOrDoneBtn.text = context.getText(R.string.zm_btn_done)
    binding.cancelOrRetestBtn.text = context.getText(R.string.zm_ptt_headset_detect_dialog_retest_860562)
    // Mode 0 builds the press-and-hold texts and image. Every other mode builds the toggle ones.
    if (mode == 0) {
      binding.testSuccessImage.setImageResource(R.drawable.zm_ptt_headset_detect_press_device_detail)
      val testSuccessTitle =
        context.getString(
          R.string.zm_ptt_headset_detect_dialog_test_success_title_860562,
          context.getString(R.string.zm_ptt_press_hold_to_talk_860562)
        )
      binding.testSuccessTitle.text = testSuccessTitle
      binding.testSuccessContent.text = context.getString(R.string.zm_ptt_headset_detect_dialog_press_success_content_860562)
    } else {
      binding.testSuccessImage.setImageResource(R.drawable.zm_ptt_headset_detect_toggel_device_detail)
      val testSuccessTitle =
        context.getString(
          R.string.zm_ptt_headset_detect_dialog_test_success_title_860562,
          context.getString(R.string.zm_ptt_toggle_to_talk_860562)
        )
      binding.testSuccessTitle.text = testSuccessTitle
      binding.testSuccessContent.text = context.getString(R.string.zm_ptt_headset_detect_dialog_toggle_success_content_860562)
    }
    binding.initGroup.visibility = View.GONE
    binding.testFailGroup.visibility = View.GONE
    binding.testingGroup.visibility = View.GONE
    val layoutParams = binding.testSuccessImage.layoutParams
    // In right-to-left layouts the image is fixed at a 200 dp square. Otherwise it wraps its
    // drawable.
    if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      layoutParams.width = UiUtils.dpToPx(200f)
      layoutParams.height = UiUtils.dpToPx(200f)
    } else {
      layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
      layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    }
    binding.testSuccessImage.layoutParams = layoutParams
    binding.testSuccessTitle.requestFocus()
    AccessibilityUtils.sendFocusedEvent(binding.testSuccessTitle)
  }

  /**
   * An inner class, so it can read and write the dialog's state, mode and handler.
   */
  inner class ChannelListener : CmmPttManager.ChannelUpdateAdapter() {

    override fun onTransmissionModeChanged(mode: Int) {
      super.onTransmissionModeChanged(mode)
      // The mode is stored even while a post is pending, so the delayed call shows the latest
      // report. For example, modes 1 and then 0 within 700 ms produce one post, which shows the
      // press-and-hold result.
      channelState = mode
      if (!isRetestScheduled && state == PttHeadsetDetectDialogState.TESTING) {
          isRetestScheduled = true
          // Show the result for the last reported mode after a short delay.
          handler.postDelayed({
              isRetestScheduled = false
              showTestSuccess(channelState)
          }, 700)
      }
    }
  }
}
