/*
 * Drives an audio recording screen shown inside SimpleActivity: a button starts or stops recording
 * through SettingPAIRecordViewModel, and the screen redraws from the view model's recordStatus and
 * stopState values. A positive status is read as a start time in milliseconds. It feeds a
 * once-per-second main-thread countdown from 60 that stops recording by itself when it runs out,
 * while negative statuses pick busy, reset or close states. Before toggling, the click path checks
 * the record-audio permission and whether a call is active, and a granted permission re-enters
 * that same path. A success dialog reports the result as a fragment result on tablets or as the
 * activity result on phones, then closes.
 */
package com.belrozo.videobox.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.viewmodel.SettingPAIRecordViewModel
import androidx.core.app.ActivityCompat
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.common.setting.audio.AudioPermissionUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.BackPressListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingPaiRecordBinding

/**
 * Acts as its own click listener for the record button, and as a BackPressListener that consumes
 * back while the top bar is disabled.
 */
open class SettingPAIRecordFragment : ZMDialogFragment(), View.OnClickListener, BackPressListener {

    companion object {
        private const val TAG = "SettingPAIRecordFragment"

        /**
         * The only message the handler acts on; onDestroyView and any non-positive status remove
         * pending ones by this code.
         */
        private const val MSG_COUNTDOWN = 1
        /**
         * Passed with the RECORD_AUDIO request and checked in onPermissionsResult to choose the
         * unable-access dialog and the retry of onRecordClicked.
         */
        private const val REQUEST_CODE_RECORD_AUDIO = 12


        /**
         * Opens this fragment in SimpleActivity with an empty argument bundle and forwards
         * requestCode; a null fragment does nothing.
         */
        @JvmStatic
        fun show(fragment: Fragment?, requestCode: Int) {
            if (fragment == null) {
                return
            }

            SimpleActivity.show(
                fragment, SettingPAIRecordFragment::class.java.name,
                Bundle(), requestCode, 3, false,
                0
            )
        }
    }

    /**
     * Set in onCreateView; every UI method reads it, so none of them may run before the view
     * exists.
     */
    private lateinit var mBindingView: ZmFragmentSettingPaiRecordBinding

    private val viewModel by viewModels<SettingPAIRecordViewModel>()

    /**
     * Runs on the main thread, so ticks can touch views. Each tick rereads the current status
     * instead of carrying it in the message, so a status change between ticks is picked up on the
     * next tick.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_COUNTDOWN -> {
                    val statusWrapper = viewModel.recordStatus.value
                    applyRecordStatus(statusWrapper?.value)
                }
            }
        }
    }

    /**
     * Shared by the status observer and the handler tick. A positive value is taken as a start
     * time: a start 15,400 ms ago shows 60 - 15 = 45 and posts the next tick a second later. Any
     * other value cancels pending ticks. After that, -3 shows the busy UI, -4, -5 and -6 reset the
     * button, and -7 closes. The values -1 and -2, and any unlisted value, leave the view
     * unchanged.
     */
    private fun applyRecordStatus(recordStatus: Long?) {
        // Handle countdown messages
        if (recordStatus != null && recordStatus > 0) {
            // Calculate countdown
            val countdown = 60 - (System.currentTimeMillis() - recordStatus) / 1000
            // Integer division floors the elapsed seconds, so the count reaches 0 once 60,000 ms
            // have passed; no further tick is posted on this path.
            if (countdown <= 0) {
                // Time is up, stop recording automatically.
                viewModel.stopRecordingByUser()
                return
            }
            showCountdown(countdown)
            // Reposts itself every second while the status stays positive, which keeps the
            // countdown moving without new status updates.
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        } else {
            handler.removeMessages(MSG_COUNTDOWN)
        }

        if (recordStatus == -2L || recordStatus == -1L) {
            // No UI change for these states
            return
        }

        if (recordStatus == -3L) {
            // Show progress
            showBusyUi()
            return
        }

        if (recordStatus == -6L || recordStatus == -4L || recordStatus == -5L) {
            resetRecordingUi()
            return
        }

        if (recordStatus == -7L) {
            closeSelf()
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the root is returned so onViewCreated can use it.
        return ZmFragmentSettingPaiRecordBinding.inflate(inflater, container, false).also {
            mBindingView = it
        }.root
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity ?: return

        val window = activity.window
        // Keeps the screen awake and lets this window show over the lock screen while the activity
        // is in front.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // Only phones are locked to portrait; tablets keep whatever orientation the activity
        // allows.
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            //lock phone in portrait mode
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity ?: return

        with(mBindingView) {
            btnRecording.setOnClickListener(this@SettingPAIRecordFragment)
        }

        observeViewModels()

        setupTopBar(savedInstanceState)
    }

    /**
     * Set up the top bar and reset the recording button.
     *
     * @param savedInstanceState The saved instance state
     */
    private fun setupTopBar(savedInstanceState: Bundle?) {
        val topBar = mBindingView.topBar

        // Tablets use a different navigation action.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            topBar.setNavigationAction(2)
        }
        // Back and cancel both end in closeSelf.
        topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {

            override fun onBack() {
                closeSelf()
            }

            override fun onCancel() {
                closeOnCancel()
            }
        })

        // Starts from the idle button state; later status updates replace it.
        resetRecordingUi()
    }

    override fun onClick(v: View?) {
        with(mBindingView) {
            when {
                // Only the record button is registered with this listener.
                v == btnRecording -> onRecordClicked()
            }
        }
    }

    /**
     * Countdown state: the button stays enabled so the user can stop early, and it shows the
     * seconds left with a danger tint. The top bar is disabled, which also makes onbackpressed
     * swallow back.
     */
    private fun showCountdown(countdown: Long) {
        mBindingView.btnRecording.isEnabled = true
        mBindingView.btnRecording.text = getString(R.string.zm_stop_recording_count_804107, countdown)
        mBindingView.btnRecording.setBackgroundTintList(
            resources.getColorStateList(
                R.color.zm_prism_basic_button_primary_danger_bg_color, null
            )
        )
        mBindingView.topBar.isEnabled = false
        mBindingView.progressBar.visibility = View.GONE
    }

    /**
     * Idle state: start label and primary tint. The top bar is re-enabled, so back and navigation
     * work again.
     */
    private fun resetRecordingUi() {
        mBindingView.btnRecording.isEnabled = true
        mBindingView.btnRecording.text = getString(R.string.zm_msg_start_recording_378194)
        mBindingView.btnRecording.setBackgroundTintList(
            resources.getColorStateList(
                R.color.zm_prism_basic_button_primary_bg_color, null
            )
        )
        mBindingView.topBar.isEnabled = true
        mBindingView.progressBar.visibility = View.GONE
    }

    private fun observeViewModels() {
        with(viewModel) {
            // Status changes and handler ticks both end in applyRecordStatus, so a single path
            // decides the UI.
            recordStatus.observe(viewLifecycleOwner, Observer { status ->
                applyRecordStatus(status.value)
            })

            stopState.observe(viewLifecycleOwner, Observer { state ->
                val recordState = state.value
                // Only -1 and 1 show dialogs; any other value is ignored here.
                when (recordState) {
                    -1 -> {
                        // Failure: closing or cancelling the dialog returns the button to its
                        // start state so recording can be tried again.
                        PrismDialogBuilder(requireContext())
                            .setTitle(R.string.zm_title_pai_fail_804107)
                            .setMessage(R.string.zm_msg_pai_fail_804107)
                            .setPositiveButton(R.string.zm_btn_close) { _, _ ->
                                refreshUi()
                            }
                            .setOnCancelListener(DialogListeners.OnCancelListener {
                                refreshUi()
                            })
                            .show()
                    }

                    1 -> {
                        // The success dialog cannot be cancelled, so leaving it goes through
                        // onSuccessButton.
                        PrismDialogBuilder(requireContext())
                            .setTitle(R.string.zm_title_pai_success_804107)
                            .setMessage(R.string.zm_msg_pai_success_804107)
                            .setPositiveButton(R.string.zm_btn_close) { _, _ ->
                                onSuccessButton()
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            })

            // Ties the view model to the fragment's own lifecycle, not to the view lifecycle used
            // by the observers above.
            this@SettingPAIRecordFragment.lifecycle.addObserver(viewModel)
        }
    }

    private fun closeSelf() {
        finishFragment(true)
    }

    private fun closeOnCancel() {
        closeSelf()
    }

    private fun refreshUi() {
        resetRecordingUi()
    }

    /**
     * Checks run in order: permission, then active call, then toggle. A missing permission is
     * requested and the method returns; onPermissionsResult calls it again once the permission is
     * granted, so every check repeats.
     */
    private fun onRecordClicked() {
        if (!AudioPermissionUtils.hasRecordPermission(VideoBoxApplication.getNonNullInstance())) {
            zm_requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                REQUEST_CODE_RECORD_AUDIO
            )
            return
        }
        // Recording is refused during a call; the dialog's button only closes the dialog.
        if (viewModel.isInCall()) {
            PrismDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_error)
                .setMessage(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171)
                .setPositiveButton(R.string.zm_btn_close) { _, _ -> }
                .show()
            return
        }

        viewModel.toggleRecording()
    }

    private fun onSuccessButton() {
        if (ZmDeviceUtils.isTabletNew()) {
            // Sends a copy of the arguments, or an empty bundle when there are none, so
            // setTabletFragmentResult never gets null here.
            setTabletFragmentResult(arguments?.let { Bundle(it) } ?: Bundle())
        } else {
            // On phones the host activity gets RESULT_OK and no data.
            activity?.setResult(Activity.RESULT_OK)
        }

        closeSelf()
    }

    /**
     * Pending ticks are dropped here because each tick reads mBindingView, which belongs to the
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clear any pending messages
        handler.removeMessages(MSG_COUNTDOWN)
    }

    /**
     * Busy state: the button is disabled with an empty label and the spinner is shown. Back is
     * swallowed while the top bar is disabled.
     */
    private fun showBusyUi() {
        mBindingView.btnRecording.isEnabled = false
        mBindingView.btnRecording.text = ""
        mBindingView.topBar.isEnabled = false
        mBindingView.progressBar.visibility = View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Handling is posted as a named task rather than run inline, and the task calls
        // onPermissionsResult with the same arguments. If getEventTaskManager returns null, the
        // result is dropped.
        getEventTaskManager()?.postUniqueAsync("SettingPAIRecordFragment.requestMic", object : EventTask() { override fun run(data: EventData) {
            onPermissionsResult(requestCode, permissions, grantResults)
        } })
    }

    /**
     * Returning false lets default back handling run whenever the top bar is enabled.
     */
    override fun onbackpressed(): Boolean {
        // If a task is pending (non-editable state), treat it as handled so nothing else runs.
        if (!mBindingView.topBar.isEnabled) {
            return true
        }

        return false
    }

    /**
     * Handle permission request result.
     *
     * @param requestCode  Request code.
     * @param permissions  The array of permissions.
     * @param grantResults The array of granted permissions.
     */
    private fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
        // Null arrays end the handling with no retry and no dialog.
        if (permissions == null || grantResults == null) {
            return
        }
        // Stops at the first denied permission. The arrays are indexed together, so grantResults
        // must be at least as long as permissions.
        for (i in permissions.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A permission was denied.
                val activity = activity
                if (activity != null) {
                    // When no rationale is to be shown after a denial, the unable-access dialog
                    // appears for the record request. When a rationale is expected, nothing is
                    // shown and the user can tap again.
                    val needExplain = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    if (!needExplain) {
                        if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
                            PermissionUnableAccessDialog.showUnableAccessDialog(
                                activity.supportFragmentManager,
                                permissions[i]
                            )
                        }
                    }
                }
                return
            }
        }

        // All the permissions are granted. Follow up the logic again.
        when (requestCode) {
            // Reruns the click path, which now passes the permission check and goes on to the call
            // check and the toggle.
            REQUEST_CODE_RECORD_AUDIO -> onRecordClicked()
        }
    }

    /**
     * Called by onSuccessButton on tablets; FragmentResultHelper delivers the bundle there in
     * place of an activity result.
     */
    override fun setTabletFragmentResult(bundle: Bundle?) {
        // do nothing if bundle is null
        if (bundle == null) {
            return
        }

        FragmentResultHelper.sendResult(this, bundle)
    }
}
