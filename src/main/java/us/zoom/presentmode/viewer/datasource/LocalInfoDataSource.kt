/*
 * Holds the viewer's local sharing state: whether local sharing is on or paused, a size pair, the
 * current raw template and two provider references. Each public property reads and writes its
 * private backing field with no checks, so readers get exactly the last value set. clear() sets
 * both flags to false and nulls template, size and shareControlProvider.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.TouchHandlerProvider
import us.zoom.presentmode.common.api.provider.ViewCollector
import us.zoom.presentmode.viewer.data.RawPresentModeTemplate

class LocalInfoDataSource {

    companion object {
        private const val TAG = "LocalInfoDataSource"
    }

    /**
     * Reads false while no template is set, since null fails the type check.
     */
    val isSingleShareTemplate: Boolean
        get() = _template is RawPresentModeTemplate.SingleShareTemplate

    /**
     * Backing field for localSharing; clear() sets it back to false.
     */
    private var _localSharing: Boolean = false
    private var _localPaused: Boolean = false
    private var _sizePair: Pair<Int, Int>? = null
    private var _template: RawPresentModeTemplate? = null
    private var _shareControlProvider: ViewCollector? = null
    private var _shareStateProvider: TouchHandlerProvider? = null

    var localSharing: Boolean
        get() = _localSharing
        set(value) { this._localSharing = value }

    var localPaused: Boolean
        get() = _localPaused
        set(value) { this._localPaused = value }

    var sizePair: Pair<Int, Int>?
        get() = _sizePair
        set(value) { this._sizePair = value }

    var template: RawPresentModeTemplate?
        get() = _template
        set(value) { this._template = value }

    var shareControlProvider: ViewCollector?
        get() = _shareControlProvider
        set(value) { this._shareControlProvider = value }

    var shareStateProvider: TouchHandlerProvider?
        get() = _shareStateProvider
        set(value) { this._shareStateProvider = value }

    fun clear() {
        LogHelper.e(TAG, "[onClear]")
        localSharing = false
        localPaused = false
        template = null
        shareControlProvider = null
        sizePair = null
    }

}
