package us.zoom.zimmsg.contacts

import androidx.annotation.StringRes
import us.zoom.videomeetings.R

/**
 * The kind of a phone number added to a contact: the personal contact kinds (mobile, home, office,
 * fax, other) and the cloud contact kinds (home, work, main, mobile), with the label the menu shows
 * and the type code sent with the number.
 */
enum class ContactPhoneType(@StringRes val textId: Int, val value: Int) {
    PERSONAL_MOBILE(R.string.zm_pbx_call_out_label_mobile_phone, 1),
    PERSONAL_HOME(R.string.zm_pbx_call_out_label_home_phone, 2),
    PERSONAL_OFFICE(R.string.zm_pbx_call_out_label_office_phone, 3),
    PERSONAL_FAX(R.string.zm_lbl_new_contact_fax_chat9, 4),
    PERSONAL_OTHER(R.string.zm_pbx_call_out_label_other_phone, 5),
    CLOUD_HOME(R.string.zm_pbx_call_out_label_home_phone, 1),
    CLOUD_WORK(R.string.zm_lbl_contact_phone_work_chat9, 2),
    CLOUD_MAIN(R.string.zm_lbl_contact_phone_main_chat9, 3),
    CLOUD_MOBILE(R.string.zm_pbx_call_out_label_mobile_phone, 4),
}
