package us.zoom.zphone.zpbx.ui.efax

/**
 * A change of the fax history list, told by the view model to the page so that it redraws only the
 * rows concerned.
 */
sealed class FaxListChange {
    class Inserted(val position: Int) : FaxListChange()

    class RangeInserted(val start: Int, val count: Int) : FaxListChange()

    class Removed(val position: Int) : FaxListChange()

    class Changed(val position: Int) : FaxListChange()

    /** The whole list changed (a folder switch, or the placeholder came or went). */
    object Reset : FaxListChange()
}
