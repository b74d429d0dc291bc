package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.FragmentManagerProvider

/**
 * Makes the page of a home tab that needs no service, when the navigation first shows it. The
 * type picks the tab: 0 clips, 1 contacts, 2 shifts, 3 today, 4 fax, 5 meetings, 6 phone.
 */
internal class PageTypeFactory(private val type: Byte) : FragmentManagerProvider {
    override fun getFragmentManager(): Fragment? {
        return when (type.toInt()) {
            0 -> ClipsTabConfig.createClipsFragment()
            1 -> ContactsTabConfig.createContactsFragment()
            2 -> ConfigureShiftItem.createFragment()
            3 -> ConfigureTodayItem.createFragment()
            4 -> ConfigureFaxItem.createFragment()
            5 -> ConfigureMeetingsItem.createFragment()
            6 -> ConfigurePhoneItem.createFragment()
            else -> throw IllegalArgumentException("no home tab page of type $type")
        }
    }
}
