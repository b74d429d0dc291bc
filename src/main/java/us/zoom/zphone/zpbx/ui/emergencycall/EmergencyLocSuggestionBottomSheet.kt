package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.videomeetings.R

/**
 * Offers the service's suggested form of a new emergency address next to the address the user
 * entered; the one picked is handed to onSelect.
 */
class EmergencyLocSuggestionBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "EmergencyLocSuggestionBottomSheet"
        private const val ARG_SUGGESTED = "arg_suggested_address"
        private const val ARG_ENTERED = "arg_entered_address"

        fun show(
            fragmentManager: FragmentManager,
            suggestedAddress: AddressDetailBean,
            enteredAddress: AddressDetailBean,
            onSelect: (AddressDetailBean) -> Unit
        ) {
            EmergencyLocSuggestionBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SUGGESTED, suggestedAddress)
                    putParcelable(ARG_ENTERED, enteredAddress)
                }
                this.onSelect = onSelect
            }.show(fragmentManager, TAG)
        }

        private fun format(address: AddressDetailBean?): String =
            listOf(
                address?.addressLine1Value, address?.addressLine2Value, address?.cityName,
                address?.stateCode, address?.zipCode, address?.countryCode
            ).filter { !it.isNullOrEmpty() }.joinToString(", ")
    }

    private var onSelect: ((AddressDetailBean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.zm_emergency_loc_suggestion_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is not kept across recreation, so a recreated sheet has nothing to do.
        if (onSelect == null) {
            dismissAllowingStateLoss()
            return
        }
        val suggested = arguments?.getParcelable<AddressDetailBean>(ARG_SUGGESTED)
        val entered = arguments?.getParcelable<AddressDetailBean>(ARG_ENTERED)
        val suggestedOption = view.requireViewById<RadioButton>(R.id.rbSuggestedAddr)
        suggestedOption.text = format(suggested)
        view.requireViewById<RadioButton>(R.id.rbEnteredAddr).text = format(entered)
        view.requireViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val picked = if (suggestedOption.isChecked) suggested else entered
            picked?.let { onSelect?.invoke(it) }
            dismiss()
        }
    }
}
