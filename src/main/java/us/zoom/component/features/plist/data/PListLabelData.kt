package us.zoom.component.features.plist.data

import androidx.compose.runtime.Stable

/**
 * Plist label data.
 *
 * @property name label name.
 * @property supportCollapse whether it supports expand/collapse.
 * @property collapsed whether it is collapsed.
 * */
@Stable
data class PListLabelData(
    val name: String = "",
    val supportCollapse: Boolean = true,
    val collapsed: Boolean = false,
)
