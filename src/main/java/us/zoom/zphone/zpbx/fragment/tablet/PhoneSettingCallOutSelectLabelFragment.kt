/*
 * Lets the user pick a call-out label type (none, mobile, home, office or other) and, for "other",
 * a custom label, then reports the choice back over the EventBus. The incoming type and text
 * arrive as fragment arguments, are pushed into PhoneSelectLabelCallOutViewModel, and its LiveData
 * drives the checked radio button, the visibility of the label-target category and the label state
 * text. Radio clicks only write to the view model, and the observers update the screen from there.
 * A LabelEvent from the label editor updates the same state, and onDestroy posts a
 * LabelResultEvent carrying the last labelText and labelType.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.belrozo.videobox.SimpleActivity

import com.google.common.eventbus.Subscribe

import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.LabelEvent
import us.zoom.zphone.eventbus.LabelResultEvent
import us.zoom.zphone.zpbx.viewmodel.PhoneSelectLabelCallOutViewModel

class PhoneSettingCallOutSelectLabelFragment : PhoneSettingCallOutBaseFragment() {

    /**
     * Scoped to this fragment and also added as a lifecycle observer in onViewCreated.
     */
    private val viewModel: PhoneSelectLabelCallOutViewModel by viewModels()

    private var callOutTypeGroup: RadioGroup? = null
    private var noneRadioButton: RadioButton? = null
    private var mobileRadioButton: RadioButton? = null
    private var homeRadioButton: RadioButton? = null
    private var officeRadioButton: RadioButton? = null
    private var otherRadioButton: RadioButton? = null

    private var labelTargetCategory: ZMSettingsCategory? = null
    private var noSetTipView: View? = null

    private var labelStateText: TextView? = null

    /**
     * Seeded from the arguments and updated by the id observer; this is the type value sent back
     * in onDestroy.
     */
    private var labelType = 0
    /**
     * Seeded from the arguments and replaced by each LabelEvent; this is the label value sent back
     * in onDestroy.
     */
    private var labelText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_callout_select_label,
            container,
            false
        )
    }

    /**
     * The result is posted on every destroy, whatever the user did. If nothing changed, it simply
     * repeats the values the fragment was opened with.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        EventBus.getInstance().post(LabelResultEvent(labelText, labelType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callOutTypeGroup = view.findViewById(R.id.radioGroupCallOutType)
        noneRadioButton = view.findViewById(R.id.radioCallOutNone)
        mobileRadioButton = view.findViewById(R.id.radioCallOutMobile)
        homeRadioButton = view.findViewById(R.id.radioCallOutHome)
        officeRadioButton = view.findViewById(R.id.radioCallOutOffice)
        otherRadioButton = view.findViewById(R.id.radioCallOutOther)

        labelTargetCategory = view.findViewById(R.id.catCallOutLabelTarget)
        noSetTipView = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        labelStateText = view.findViewById(R.id.txtLabelState)

        // A missing arguments bundle or key gives type 0, which is the None option.
        labelType = arguments?.getInt(RESULT_CALL_OUT_LABEL_TYPE_KEY) ?: 0
        labelText = arguments?.getString(RESULT_CALL_OUT_LABEL_KEY).toString()

        // Registered before restoreSelection so that a LabelEvent from the label editor opened
        // below reaches handleLabelEvent.
        EventBus.getInstance().register(this)

        observeViewModel()
        bindClickListeners()
        lifecycle.addObserver(viewModel)
        restoreSelection()
    }

    private fun observeViewModel() {
        // Maps ids 0 to 4 onto the five radio buttons. Any other id checks None, but labelType
        // still stores that raw id, and only a null id becomes 0.
        viewModel.labelIdLiveData.observe(this) { holder ->
            val value: Int? = holder.value
            callOutTypeGroup?.check(
                when (value) {
                    0 -> R.id.radioCallOutNone
                    1 -> R.id.radioCallOutMobile
                    2 -> R.id.radioCallOutHome
                    3 -> R.id.radioCallOutOffice
                    4 -> R.id.radioCallOutOther
                    else -> R.id.radioCallOutNone
                }
            )
            labelType = value ?: 0
            applySelectedType(value)
        }
        viewModel.labelNameLiveData.observe(this) { holder ->
            val labelName: String? = holder.value
            // An empty or null name leaves the text that is already shown.
            if (!StringUtils.isEmptyOrNull(labelName)) labelStateText?.text = labelName
        }
    }

    // Only the "other" type shows the label target option
    private fun applySelectedType(labelId: Int?) {
        // Ids outside 0 to 4, including null, leave the category visibility as it was. For 4,
        // passing labelText back to the view model refreshes labelStateText through the name
        // observer, unless the text is empty.
        when (labelId) {
            0, 2, 1, 3 -> labelTargetCategory?.setVisibility(View.GONE)
            4 -> {
                labelTargetCategory?.setVisibility(View.VISIBLE)
                viewModel.setLabelName(labelText)
            }
        }
    }

    private fun bindClickListeners() {
        noneRadioButton?.setOnClickListener(this)
        mobileRadioButton?.setOnClickListener(this)
        homeRadioButton?.setOnClickListener(this)
        officeRadioButton?.setOnClickListener(this)
        otherRadioButton?.setOnClickListener(this)
        noSetTipView?.setOnClickListener(this)
    }

    /**
     * Each radio click only sets the id in the view model. The checked state, labelType and
     * category visibility then follow from the labelIdLiveData observer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.radioCallOutNone -> {
                viewModel.setLabelId(0)
            }
            R.id.radioCallOutMobile -> {
                viewModel.setLabelId((1))
            }
            R.id.radioCallOutHome -> {
                viewModel.setLabelId(2)
            }
            R.id.radioCallOutOffice -> {
                viewModel.setLabelId(3)
            }
            R.id.radioCallOutOther -> {
                viewModel.setLabelId(4)
            }
            // Opens the label editor with the current text: inside the parent fragment manager on
            // tablets, otherwise as a separate activity.
            R.id.optionCallOutLabelTargetNoSetTip -> {
                if (ZmDeviceUtils.isTabletNew(getContext())) PhoneSettingCallOutLabelFragment.showFragment(
                    parentFragmentManager,
                    labelText
                ) else PhoneSettingCallOutLabelFragment.showActivity(this, labelText)

            }
        }
    }


    /**
     * applySelectedType is also called directly, so the category visibility is correct even before
     * the LiveData observer delivers the id.
     */
    private fun restoreSelection() {
        viewModel.setLabelId(labelType)
        applySelectedType(labelType)
    }

    @Subscribe
    fun onLabelSelectedEvent(eventButton: LabelEvent) {
        handleLabelEvent(eventButton)
    }

    /**
     * For example, an event with labelId 4 and label "Desk" stores "Desk" and sets id 4. The
     * observer then checks Other, shows the category and sets the name again from labelText.
     */
    private fun handleLabelEvent(event: LabelEvent) {
        labelText = event.label
        viewModel.setLabelId(event.labelId)
        viewModel.setLabelName(event.label)
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutSelectLabelFragment"
        const val RESULT_CALL_OUT_LABEL_KEY = "result_call_out_label"
        const val RESULT_CALL_OUT_LABEL_TYPE_KEY = "result_call_out_label_type"

        /**
         * Packs the type and label under the same keys that onViewCreated reads, and shows this
         * fragment inside a container dialog.
         */
        @JvmStatic
        fun showLabelDialog(manager: FragmentManager?, labelId: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_CALL_OUT_LABEL_TYPE_KEY, labelId)
            args.putString(RESULT_CALL_OUT_LABEL_KEY, label)
            ZmContainerDialogFragment.showDialog(
                manager,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                args
            )
        }

        @JvmStatic
        fun showLabelFragment(fragment: Fragment?, labelId: Int, label: String) {
            // When already hosted in a container dialog, this fragment replaces the current
            // content in place. Otherwise a new dialog is opened with the caller's child fragment
            // manager.
            if (fragment is ZmContainerDialogFragment) {
                val labelFragment = PhoneSettingCallOutSelectLabelFragment()
                val args = Bundle()
                args.putInt(RESULT_CALL_OUT_LABEL_TYPE_KEY, labelId)
                args.putString(RESULT_CALL_OUT_LABEL_KEY, label)
                labelFragment.arguments = args
                fragment.replaceFragment(labelFragment)
                return
            }
            showLabelDialog(fragment?.childFragmentManager, labelId, label)
        }

        @JvmStatic
        fun showLabelActivity(fragment: Fragment?, labelId: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_CALL_OUT_LABEL_TYPE_KEY, labelId)
            args.putString(RESULT_CALL_OUT_LABEL_KEY, label)
            // Starts this fragment through SimpleActivity with the same argument keys, so
            // onViewCreated restores the selection in the same way.
            SimpleActivity.show(
                fragment!!,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                args,
                0,
                2
            )
        }
    }
}
