/*
 * Edits six call-forwarding rules: unconditional, busy and no-answer, each for internal and
 * external calls, with an on/off switch and a number field per rule. onCreateView stores each
 * field view under an integer key and each number field's error label under that same key.
 * onViewCreated observes the view model's loaded values and save results, then asks it to load.
 * Saving hides all error labels and hands the key-to-view map to the view model. A result either
 * closes the screen or shows a general error dialog plus per-field messages, and a nested subclass
 * shows the same UI as a floating dialog.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.ThemeHelper
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaEnhancedCallForwardingBinding
import us.zoom.zphone.server.CmmSIPCallManager

open class AvayaEnhancedCallForwardingFragment : ZMDialogFragment() {
    private val viewModel by viewModels<AvayaEnhancedCallForwardingViewModel>()
    /**
     * Assigned only in onCreateView; reading it before then throws, so every listener here relies
     * on the view having been created.
     */
    private lateinit var mViewBinding: ZmAvayaEnhancedCallForwardingBinding

    // Field views keyed by field id; handed to the view model on save.
    private val mButtonKeyUIMap: MutableMap<Int, View> by lazy { HashMap<Int, View>() }

    /**
     * Error labels keyed by the key of the number field they belong to, so afterTextChanged and
     * handleResult can find a label from a field key; switch keys have no entry here.
     */
    private val mButtonErrorViewMap: MutableMap<Int, View> by lazy { HashMap() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ZmAvayaEnhancedCallForwardingBinding.inflate(inflater, container, false)
        mViewBinding.btnClose.setOnClickListener { closeFragment() }

        // Only the even keys of number fields get labels, e.g. key 8 pairs
        // tvUnconditionalInternalError with etUnconditionalInternal.
        mButtonErrorViewMap[8] = mViewBinding.tvUnconditionalInternalError
        mButtonErrorViewMap[6] = mViewBinding.tvUnconditionalExternalError
        mButtonErrorViewMap[12] = mViewBinding.tvWhenBusyInternalError
        mButtonErrorViewMap[10] = mViewBinding.tvWhenBusyExternalError
        mButtonErrorViewMap[16] = mViewBinding.tvNoAnswerInternalError
        mButtonErrorViewMap[14] = mViewBinding.tvNoAnswerExternalError

        // Each number field takes an even key and its switch the odd key one below it, e.g. 8 and
        // 7 for unconditional internal.
        registerField(8, mViewBinding.etUnconditionalInternal)
        registerField(7, mViewBinding.switchUnconditionalInternal)
        registerField(6, mViewBinding.etUnconditionalExternal)
        registerField(5, mViewBinding.switchUnconditionalExternal)
        registerField(12, mViewBinding.etWhenBusyInternal)
        registerField(11, mViewBinding.switchWhenBusyInternal)
        registerField(10, mViewBinding.etWhenBusyExternal)
        registerField(9, mViewBinding.switchWhenBusyExternal)
        registerField(16, mViewBinding.etNoAnswerInternal)
        registerField(15, mViewBinding.switchNoAnswerInternal)
        registerField(14, mViewBinding.etNoAnswerExternal)
        registerField(13, mViewBinding.switchNoAnswerExternal)

        mViewBinding.btnSave.setOnClickListener { saveClicked() }

        mViewBinding.btnTurnOnAll.setOnClickListener { toggleAllSwitches() }

        // Bar colours are applied only while the fragment is attached to an activity.
        activity?.let {
            StatusBarUtils.setStatusBarColor(
                it,
                !UiUtils.isDarkMode(),
                R.color.background_bg_darker_neutral,
                ThemeHelper.isDarkMode(activity)
            )
            StatusBarUtils.setNavigationBarStyle(
                it,
                !UiUtils.isDarkMode(),
                R.color.background_bg_darker_neutral
            )
        }

        return mViewBinding.root
    }

    /**
     * Returns null for an unregistered key; callers' type checks then skip it.
     */
    private fun getKeyView(id: Int): View? {
        return mButtonKeyUIMap[id]
    }

    /**
     * On failure the general error dialog is shown only when attached. Each returned error key
     * then reveals its matching label with the mapped message; keys with no label, or with a label
     * that is not a ZMPrismTextView, are ignored.
     */
    private fun handleResult(success: Boolean, errorCode: Int, errors: Map<Int, Int>?) {
        if (success) {
            closeFragment()
        } else {
            activity?.let {
                CmmSIPCallManager.getInstance().showErrorDialog(
                    it.getString(R.string.zm_title_error),
                    it.getString(R.string.zm_psi_avaya_general_error_917955)
                )
            }
            if (!errors.isNullOrEmpty()) {
                // Handle specific field errors
                errors.forEach { (errorKey, errorCode) ->
                    (mButtonErrorViewMap.get(errorKey) as? ZMPrismTextView)?.let {
                        it.visibility = View.VISIBLE
                        it.text = getErrorText(errorCode)
                    }
                }
            }
        }
    }

    /**
     * Four known codes map to specific messages; any other code goes into the general message,
     * e.g. 9999 is formatted into the general error string. The result is null when the fragment
     * has no context.
     */
    private fun getErrorText(errorCode: Int): String? {
        val key: String?
        when (errorCode) {
            1605 -> {
                key = context?.getString(R.string.zm_psi_avaya_cf_to_self_917955)
            }

            1796 -> {
                key = context?.getString(R.string.zm_psi_avaya_cf_toll_restricted_917955)
            }

            2268 -> {
                key =
                    context?.getString(R.string.zm_psi_avaya_cf_invalid_destination_number_917955)
            }

            2271 -> {
                key = context?.getString(R.string.zm_psi_avaya_cf_invalid_station_917955)
            }

            else -> {
                key = context?.getString(R.string.zm_psi_avaya_cf_general_error_917955, errorCode)
            }
        }
        return key
    }

    /**
     * The keyboard is hidden first. On a tablet inside a ZmContainerDialogFragment, the top back
     * stack is popped if it has entries, otherwise the container is dismissed. On a tablet outside
     * a container this fragment dismisses itself, and on a phone it finishes.
     */
    private fun closeFragment() {
        SoftInputUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val topFragmentManager = getFragmentManagerByType(1)
                if (topFragmentManager != null && topFragmentManager.backStackEntryCount > 0) {
                    topFragmentManager.popBackStack()
                    return
                }
                parentFragment.dismissAllowingStateLoss()
                return
            }
            dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }

    companion object Launcher {
        private const val TAG = "AvayaEnhancedCallForwardingFragment"

        /**
         * Opens this fragment by class name through SimpleActivity, with no arguments.
         */
        fun launch(context: ZMActivity) {
            SimpleActivity.show(
                context,
                AvayaEnhancedCallForwardingFragment::class.java.name,
                null,
                0,
                0,
                false,
                1
            )
        }
    }

    private fun setAllSwitches(turnOnAll: Boolean) {
        mViewBinding.switchUnconditionalInternal.isChecked = turnOnAll
        mViewBinding.switchUnconditionalExternal.isChecked = turnOnAll
        mViewBinding.switchWhenBusyInternal.isChecked = turnOnAll
        mViewBinding.switchWhenBusyExternal.isChecked = turnOnAll
        mViewBinding.switchNoAnswerInternal.isChecked = turnOnAll
        mViewBinding.switchNoAnswerExternal.isChecked = turnOnAll
    }

    /**
     * Turns all switches off only when all six are on; otherwise turns all on, e.g. five on and
     * one off gives six on. Each switch that changes fires onSwitchChanged, which refreshes the
     * button label.
     */
    private fun toggleAllSwitches() {
        setAllSwitches(!updateTurnOnAllButton())
    }

    /**
     * Besides returning whether all six switches are on, sets the button label to the action a
     * click would now perform.
     */
    private fun updateTurnOnAllButton(): Boolean {
        val allOn = mViewBinding.switchUnconditionalInternal.isChecked &&
                mViewBinding.switchUnconditionalExternal.isChecked &&
                mViewBinding.switchWhenBusyInternal.isChecked &&
                mViewBinding.switchWhenBusyExternal.isChecked &&
                mViewBinding.switchNoAnswerInternal.isChecked &&
                mViewBinding.switchNoAnswerExternal.isChecked
        mViewBinding.btnTurnOnAll.setText(
            if (allOn) {
                // if all switches on the button should turn them all off
                R.string.zm_psi_avaya_enhanced_call_forwarding_turn_off_all_917955
            } else {
                // otherwise turn them on
                R.string.zm_psi_avaya_enhanced_call_forwarding_turn_on_all_917955
            }
        )
        return allOn
    }

    /**
     * Labels from an earlier failed save are hidden first, so after this save only the fields
     * named in the new result show errors.
     */
    private fun saveClicked() {
        mButtonErrorViewMap.forEach { (_, errorView) ->
            if (errorView is ZMPrismTextView) {
                errorView.visibility = View.GONE
            }
        }
        viewModel.saveFields(mButtonKeyUIMap)
    }

    private fun onSwitchChanged(switchButton: CompoundButton, isSwitchOn: Boolean) {
        updateTurnOnAllButton()
    }

    /**
     * Number fields get a watcher that hides their own error label on any edit, and switches get a
     * listener that refreshes the turn-on-all label. Other view types are only stored, and a
     * repeated key replaces the earlier view.
     */
    private fun registerField(key: Int, view: View) {
        if (view is ZMPrismEditText) {
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // NOOP
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // NOOP
                }

                override fun afterTextChanged(editable: Editable?) {
                    val errorView = mButtonErrorViewMap[key] ?: return
                    errorView.visibility = View.GONE
                }
            })
        } else if (view is ZMPrismSwitch) {
            view.setOnCheckedChangeListener { switchButton, isSwitchOn ->
                onSwitchChanged(switchButton, isSwitchOn)
            }
        }

        // This map is what saveClicked passes to the view model and what getKeyView reads when
        // loaded values arrive.
        mButtonKeyUIMap[key] = view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewLifecycleOwner = viewLifecycleOwner
        // Each loaded value fills the view under its key. Number fields take the text, which also
        // hides their error label through the watcher, and switches turn on only for the exact
        // string "on", with any other value turning them off.
        viewModel.getFields().observe(viewLifecycleOwner) { fields ->
            fields.forEach { (key: Int, value: String) ->
                val view = getKeyView(key)
                if (view is ZMPrismEditText) {
                    view.setText(value)
                }

                // Any exception from setting a switch is swallowed, so one bad value does not stop
                // the remaining fields from loading.
                try {
                    (getKeyView(key) as? ZMPrismSwitch)?.isChecked = value == "on"
                } catch (e: Exception) {
                    // NOOP
                }
            }
        }
        viewModel.getUpdates().observe(viewLifecycleOwner) { result ->
            handleResult(
                result.first, result.second, result.third
            )
        }
        // Both observers and the lifecycle observer are registered before loadFields is called.
        lifecycle.addObserver(viewModel)
        viewModel.loadFields()
    }

    /**
     * Same screen shown as a floating dialog instead of a full screen.
     */
    class AvayaEnhancedCallForwardingDialogFragment : AvayaEnhancedCallForwardingFragment() {

        companion object DialogLauncher {
            private const val TAG = "AvayaEnhancedCallForwardingFragment"

            @JvmStatic
            fun show(fragmentManager: FragmentManager) {
                // Shows only when shouldShow allows it for this tag; showNow adds the fragment
                // immediately rather than on a later commit.
                if (shouldShow(fragmentManager, TAG, null)) {
                    AvayaEnhancedCallForwardingDialogFragment().showNow(fragmentManager, TAG)
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The dialog itself comes from DialogUtils rather than the default fragment dialog.
            return DialogUtils.createDialog(requireContext(), 0.7f)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Adds small bottom padding so the content does not sit on the dialog's lower edge.
            view.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
            )
            val dialog = getDialog()
            // The view is placed into the dialog only when it is a CommonAlertDialog and this
            // fragment is actually showing as a dialog.
            if (dialog is CommonAlertDialog && showsDialog) {
                dialog.setCustomView(view)
            }
        }
    }
}
