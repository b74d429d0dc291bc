/*
 * Supplies screen-reader text for the client-code field of the add-to-existing-contact screen.
 * Each time a node is built it reads the field's live text from the shared binding and its strings
 * from the fragment.
 */
package us.zoom.zimmsg.contacts

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmAddToExistingContactFragmentBinding

class ClientCodeAccessibilityDelegate(
    private val binding: MmAddToExistingContactFragmentBinding,
    private val fragment: MMAddToExistingContactFragment
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // While the field is empty, the label and hint become the node text so they are spoken.
        // Once a code is typed they move to hintText, so the typed code stays the node text and
        // the label is still announced.
        if (binding.edtClientCode.text.isNullOrEmpty()) {
            info.text = (fragment.getString(R.string.zm_billing_client_code_827443)
                    + ","
                    + fragment.getString(R.string.zm_billing_client_code_edit_hint_827443))
        } else {
            info.hintText = (fragment.getString(R.string.zm_billing_client_code_827443)
                    + ","
                    + fragment.getString(R.string.zm_billing_client_code_edit_hint_827443))
        }
    }
}
