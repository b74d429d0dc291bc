package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

/**
 * Where the share unit the info labels belong to stands: no share shown, a share attached but not
 * yet in effect, or a share showing.
 */
sealed class ShareUnitStatus {

    object Hidden : ShareUnitStatus()

    object Pending : ShareUnitStatus()

    object Visible : ShareUnitStatus()

    override fun toString(): String = javaClass.simpleName
}
