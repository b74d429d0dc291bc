/*
 * Records remote-control privilege and controller role, both false by default.
 */
package us.zoom.meeting.remotecontrol.data

import java.util.Objects

data class RemoteControlViewState(
    val hasPrivilege: Boolean = false,
    val isController: Boolean = false
) {
    /**
     * Hashes exactly the fields that equals compares, so equal states hash alike.
     */
    override fun hashCode(): Int = Objects.hash(hasPrivilege, isController)

    companion object {
        fun createDefault(): RemoteControlViewState = RemoteControlViewState(hasPrivilege = false, isController = false)
    }
}
