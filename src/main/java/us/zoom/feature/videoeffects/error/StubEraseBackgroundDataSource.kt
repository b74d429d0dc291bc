/*
 * Implements EraseBackgroundDataSource so that enabling or disabling background erasing, with or
 * without a mask, returns false, and isEBApplied reports false.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource

internal class StubEraseBackgroundDataSource : EraseBackgroundDataSource {

    override fun disableEraseBackground(): Boolean {
        return false
    }

    override fun disableEraseBackgroundWithMask(): Boolean {
        return false
    }

    override fun enableEraseBackground(): Boolean {
        return false
    }

    /**
     * The width, height and mask array are not read, so an empty or mismatched mask gives the same
     * false.
     */
    override fun enableEraseBackgroundWithMask(
        width: Int,
        height: Int,
        maskData: IntArray
    ): Boolean {
        return false
    }

    override fun isEBApplied(): Boolean {
        return false
    }

    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeVFDataSource"
    }
}
