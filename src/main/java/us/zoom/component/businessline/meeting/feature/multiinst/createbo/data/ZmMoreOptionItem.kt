/*
 * Bundles recreate, add-room, options and cancel callbacks, each a no-op by default, with
 * canAddRoom defaulting to true.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class ZmMoreOptionItem(
    val onClickRecreate: () -> Unit = {},
    val onClickAddRoom: () -> Unit = {},
    val onClickOptions: () -> Unit = {},
    val onClickCancel: () -> Unit = {},
    val canAddRoom: Boolean = true
)
