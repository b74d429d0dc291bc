/*
 * Forwards PresenceHelper change notifications to the fragment's refreshPresence, redrawing
 * presence.
 */
package com.belrozo.videobox.fragment.profile

internal class PresenceChangedListener(val fragment: MainProfileFragment) : PresenceHelper.OnPresenceChangedListener {
    override fun onPresenceChanged() {
        fragment.refreshPresence()
    }
}
