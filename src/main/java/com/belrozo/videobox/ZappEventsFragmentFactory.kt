package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.FragmentManagerProvider
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService

/**
 * Makes the events tab's page (type 0) from the apps' internal service, when the navigation first
 * shows it.
 */
internal class ZappEventsFragmentFactory(private val service: IZmZappInternalPtService, private val type: Byte) : FragmentManagerProvider {
    override fun getFragmentManager(): Fragment? {
        return when (type.toInt()) {
            0 -> ConfigureEventsItem.createFragment(service)
            else -> throw IllegalArgumentException("no events page of type $type")
        }
    }
}
