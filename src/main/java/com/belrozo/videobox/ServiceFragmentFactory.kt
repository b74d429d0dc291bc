package com.belrozo.videobox

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import us.zoom.android.navigation.FragmentManagerProvider
import us.zoom.android.navigation.NavigationAvatarItem
import us.zoom.module.api.cci.IZCCIService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.module.api.zoomnotes.IPtZoomNotesService

/**
 * Makes the page of a home tab from its module's service, when the navigation first shows it.
 * The type picks the tab: 1 apps, 2 contact center, 3 clinical notes, 4 docs, 5 mail, 6 notes.
 * Type 0 holds the navigation bar's configure instead and loads the user's picture for the top bar.
 */
internal class ServiceFragmentFactory(private val service: Any, private val type: Byte) : FragmentManagerProvider,
    NavigationAvatarItem.AvatarProvider {
    override fun loadAvatar(path: String, onLoaded: (Drawable) -> Unit) {
        NavigationSupervisorFactory.loadDrawableFrom(service as ZmNavigationBarConfigure, path, onLoaded)
    }

    override fun getFragmentManager(): Fragment? {
        return when (type.toInt()) {
            1 -> AppsTabConfig.createZappFragment(service as IZmPTZappService)
            2 -> CciTabConfig.createCciFragment(service as IZCCIService)
            3 -> ClinicalNotesTabConfig.createClinicalNotesFragment(service as IZClinicalNoteService)
            4 -> ConfigureDocsItem.createFragment(service as IPtZoomDocsService)
            5 -> ConfigureMailItem.createFragment(service as IZMailService)
            6 -> ConfigureNotesItem.createFragment(service as IPtZoomNotesService)
            else -> throw IllegalArgumentException("no home tab page of type $type")
        }
    }
}
