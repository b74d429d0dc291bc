/*
 * Builds a list of integer option codes from messenger and main-service settings, then hands the
 * list and the jid to a contact menu helper. Both companion functions use the same checks. First,
 * 1001 is added when the personal-contacts option is 1, creation is enabled and no personal
 * contact exists for the jid. Then 1000 is added when the main service reports cloud contacts
 * enabled. They differ only in the menu shown: create-contact or add-to-contact.
 */
package us.zoom.zphone.zpbx.ui.billing

import android.content.Context
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.utils.ContactMenuHelper

class BillingContacts {
    companion object {
        fun openContactSelector(context: Context?, jid: String?) {
            // With no messenger, it returns early and no menu appears at all.
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            val contactSelectOptions = arrayListOf<Int>()
            if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(
                    jid
                )
            ) {
                // 1001 is added before 1000 is checked, so when both are present 1001 comes first
                // in the list.
                contactSelectOptions.add(1001)
            }
            // If the main service is missing, 1000 is simply left out. The menu is still shown,
            // possibly with an empty list.
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            if (mainService != null) {
                val enable = mainService.enableCloudContact()
                if (enable) {
                    contactSelectOptions.add(1000)
                }
            }
            ContactMenuHelper.showCreateContactMenu(context, contactSelectOptions, jid)
        }

        fun openAddContactDialog(context: Context?, jid: String?) {
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            val addContactsOptions = arrayListOf<Int>()
            if (zoomMessenger.personalContactsGetOption() == 1) {
                if (zoomMessenger.enableCreatePersonalContacts()
                    && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(
                        jid
                    )
                ) {
                    addContactsOptions.add(1001)
                }
            }
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            if (mainService != null) {
                val enable = mainService.enableCloudContact()
                if (enable) {
                    addContactsOptions.add(1000)
                }
            }
            // The option list is built the same way as in openContactSelector; only the menu call
            // differs.
            ContactMenuHelper.showAddToContactMenu(context, addContactsOptions, jid)
        }
    }
}
