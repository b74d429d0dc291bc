/*
 * Configures the clinical notes navigation item from an injected service. It gates the item on
 * ClinicalNotesEnabledCheck and shows an icon with no badge. Its page is pinned and is a start
 * page, and ServiceFragmentFactory builds it with a byte argument. The companion gives Java
 * callers a static way to get the service's fragment.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ClinicalNotesTabConfig(private val service: IZClinicalNoteService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(ClinicalNotesEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
            .setTabId(R.drawable.zm_prism_navigation_clinic_notes_icon)
            .setBadgeStyle(NotifierBadgeStyle.NONE)
            .build())
        // Of the tab configs here, only this one calls withoutVisibility on its page builder.
        navigationItemData.setTapHandler(
            NavigationPage.Builder(navigationItem)
                .asPinned()
                .withoutVisibility()
                .asStartPage()
                .build(ServiceFragmentFactory(service, 3.toByte())))
    }

    companion object {
        @JvmStatic
        fun createClinicalNotesFragment(service: IZClinicalNoteService): androidx.fragment.app.Fragment {
            return service.clinicalNotesFragment
        }
    }
}
