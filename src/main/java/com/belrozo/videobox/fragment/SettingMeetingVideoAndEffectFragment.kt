/*
 * Shows a settings screen for meeting video and effects, built on a view binding, where row clicks
 * either flip a checkbox and write a boolean policy or open a sub-screen. onCreateView must assign
 * mBindingView before onViewCreated wires click handlers and sets the initial checked states. Each
 * onResume subscribes to custom events and refreshes labels and row visibility, and onPause
 * unsubscribes again. While the screen is resumed, a GPU-info event re-runs the virtual background
 * visibility check.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.component.blbase.blcore.utils.DeviceCapabilityUtils
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.ZMPolicyDataHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import unnamed.PolicyUiHelper
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.render.CustomEventNotifier
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.FragmentSettingMeetingVideoAndEffectBinding

class SettingMeetingVideoAndEffectFragment : ZMDialogFragment() {
    
    companion object {
        const val TAG = "SettingMeetingVideoAndEffectFragment"
        
        /**
         * Returns without doing anything when fragment is null; otherwise it starts SimpleActivity
         * hosting this class by name with an empty Bundle, passing the numeric arguments as they
         * are.
         */
        @JvmStatic
        fun show(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingMeetingVideoAndEffectFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }
    
    /**
     * Assigned only in onCreateView, and every refresh, bind and toggle method reads it, so
     * calling any of them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mBindingView: FragmentSettingMeetingVideoAndEffectBinding
    
    /**
     * Extends the adapter so only onGPUInfoObtained is overridden; it is registered in onResume
     * and removed in onPause, so events arriving while paused trigger no refresh.
     */
    private val customEventAdapter: CustomEventNotifier.CustomEventListener =
        object : CustomEventNotifier.CustomEventAdapter() {
            override fun onGPUInfoObtained() {
                refreshVBVisibility()
            }
        }
    
    // When policy 205 was updated, policy 462 is switched on as well.
    private fun updateMirrorPolicy(isMirror: Boolean) {
        // The value 462 is always written as true, whatever isMirror is, and only when the 205
        // write returns true; turning mirror off can therefore still set it.
        if (ZMPolicyDataHelper.getInstance().setBoolean(205, isMirror)) {
            ZMPolicyDataHelper.getInstance().setBoolean(
                462,
                true
            )
        }
    }
    
    private fun refreshVBVisibility() {
        LogHelper.e(TAG, "refreshVBSettingVisibility")
        // One capability check drives two rows: when isSupportVB returns false, both the lifecycle
        // option and the whole appearance group become GONE.
        val hasGPUInfo = DeviceCapabilityUtils.instance.isSupportVB()
        mBindingView.optionVirtualBackgroundLifecycle.setVisibility(if (!hasGPUInfo) View.GONE else View.VISIBLE)
        setAppearanceGroupVisible(hasGPUInfo)
    }
    
    private fun refreshHDVideoVisibility() {
        LogHelper.e(TAG, "refreshHDVideoSettingVisibility")
        // The device check is re-read on every resume rather than cached.
        mBindingView.optionHDVideo.setVisibility(if (ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo()) View.VISIBLE else View.GONE)
    }
    
    private fun refreshSelectionTexts() {
        mBindingView.txtVideoAspectRatioSelection.setText(
            VideoAspectRatioFragment.getAspectRatioLabel(
                context,
                VideoRenderUnitHelper.getRenderMode()
            )
        )

        // The lifecycle label is looked up from the policy layout mode, not from the render mode
        // used for the aspect-ratio label above.
        val currentRenderMode = MeetingCommonUtils.getPolicyLayoutMode()
        mBindingView.txtVirtualBackgroundLifecycleSelection
            .setText(VirtualBackgroundLifecycleFragment.getLifecycleLabel(context, currentRenderMode))
    }
    
    private fun setAppearanceGroupVisible(visible: Boolean) {
        mBindingView.optionAppearanceGroup
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
    
    /**
     * Handlers are set on the option rows, not the checkboxes, so a tap anywhere on a row toggles
     * or opens.
     */
    private fun bindClickListeners(){
        mBindingView.optionAdvance.setOnClickListener { showAdvancedSettings() }
        
        mBindingView.optionMirrorEffect.setOnClickListener { toggleMirrorEffect() }
        
        mBindingView.optionVideoAspectRatio.setOnClickListener {
            openVideoAspectRatio()
        }
        
        mBindingView.optionHDVideo.setOnClickListener { toggleHDVideo() }
        mBindingView.optionVirtualBackgroundLifecycle.setOnClickListener { openVirtualBackgroundLifecycle() }
    }
    
    /**
     * Called only from onViewCreated, so checked states are set once per view creation and are not
     * re-applied on resume.
     */
    private fun bindCheckedStates(){
        // HD video
        PolicyUiHelper.applyHdVideoPolicy(mBindingView.chkHDVideo, mBindingView.optionHDVideo)
        
        // Mirror effect
        PolicyUiHelper.applyMirrorEffectPolicy(mBindingView.chkMirrorEffect, mBindingView.optionMirrorEffect)
    }
    
    /**
     * The checkbox is flipped first and its new value is then written, e.g. unchecked becomes
     * checked and updateMirrorPolicy(true) runs.
     */
    private fun toggleMirrorEffect(){
        // toggle state
        mBindingView.chkMirrorEffect.isChecked = !mBindingView.chkMirrorEffect.isChecked
        updateMirrorPolicy(mBindingView.chkMirrorEffect.isChecked)
    }
    
    private fun toggleHDVideo(){
        // toggle state
        val enable = !mBindingView.chkHDVideo.isChecked
        mBindingView.chkHDVideo.isChecked = enable
        
        ZMPolicyDataHelper.getInstance().setBoolean(176, enable)
    }
    
    /**
     * The three open methods share one pattern: a detached fragment returns silently, and a host
     * that is not a ZMActivity is reported as a ClassCastException and nothing opens.
     */
    private fun showAdvancedSettings(){
        val activity = activity
        if (activity == null) {
            return
        }
        
        if (activity !is ZMActivity) {
            ErrorReporter.reportThrowable(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVideoAdvanced: $activity"
                )
            )
            return
        }
        
        MeetingVideoSettingAdvancedFragment.show(activity)
    }
    
    private fun openVideoAspectRatio(){
        val activity = activity
        if (activity == null) {
            return
        }
        
        if (activity !is ZMActivity) {
            ErrorReporter.reportThrowable(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVideoAspectRatio: $activity"
                )
            )
            return
        }
        
        VideoAspectRatioFragment.launch(activity, 1022)
    }
    
    private fun openVirtualBackgroundLifecycle(){
        val activity = activity
        if (activity == null) {
            return
        }
        if (activity !is ZMActivity) {
            ErrorReporter.reportThrowable(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVirtualBackgroundLifecycle: $activity"
                )
            )
            return
        }
        
        VirtualBackgroundLifecycleFragment.launch(activity, 1023)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment framework, which adds the
        // returned view itself.
        mBindingView = FragmentSettingMeetingVideoAndEffectBinding.inflate(inflater, container, false)
        return mBindingView.root
    }
    
    override fun onPause() {
        super.onPause()
        
        CustomEventNotifier.getInstance().unsubscribeCustomEvent(customEventAdapter)
    }
    
    override fun onResume() {
        super.onResume()
        
        // Subscribing here pairs with the unsubscribe in onPause, so the listener is registered at
        // most once per resumed period.
        CustomEventNotifier.getInstance().subscribeCustomEvent(customEventAdapter)
        
        // update texts for selectable items
        refreshSelectionTexts()
        
        // update virtual background visibility
        refreshVBVisibility()
        
        // update visibility of HD video
        refreshHDVideoVisibility()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        bindClickListeners()
        bindCheckedStates()
        
        mBindingView.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                
                // As a dialog the fragment dismisses itself; when hosted full-screen, Back
                // finishes the host activity, but only while the fragment is still attached.
                if (showsDialog) {
                    dismiss()
                } else {
                    if (activity != null) {
                        requireActivity().finish()
                    }
                }
            }
        })
    }
    
    
}
