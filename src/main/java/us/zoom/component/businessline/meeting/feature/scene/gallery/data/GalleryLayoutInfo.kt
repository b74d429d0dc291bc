/*
 * Holds mutable gallery grid geometry: view and tile sizes, row and column counts, and start
 * offsets, with a separate X offset for the last row.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.data

data class GalleryLayoutInfo(
    var viewWidth: Int = 0,
    var viewHeight: Int = 0,
    var unitWidth: Int = 0,
    var unitHeight: Int = 0,
    var rowCount: Int = 0,
    var colCount: Int = 0,
    var startX: Int = 0,
    var startY: Int = 0,
    var lastRowStartX: Int = 0,
)
