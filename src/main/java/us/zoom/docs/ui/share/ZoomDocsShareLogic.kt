/*
 * Wires the unified docs logic to a share UI, building a default ZoomDocsShareUI from the host
 * fragment when none is passed. The share UI's padding is adjusted on every resume, and window
 * adjustment is always permitted.
 */
package us.zoom.docs.ui.share

import androidx.fragment.app.Fragment
import us.zoom.docs.ui.ZoomDocsUniteLogic

public class ZoomDocsShareLogic @JvmOverloads public constructor(hostFragment: Fragment, ui: ZoomDocsShareUI = ZoomDocsShareUI(hostFragment)) : ZoomDocsUniteLogic(hostFragment, ui) {
    
    private val shareUi: ZoomDocsShareUI = ui

    public fun getShareUi(): ZoomDocsShareUI = shareUi

    public override fun onResume() {
        super.onResume()
        // Runs after the base resume on every resume, not only the first, so padding is recomputed
        // each time the screen returns.
        shareUi.adjustPadding()
    }

    public override fun canAdjustWindow(): Boolean = true

    public companion object {
        private const val TAG: String = "ZoomDocsShareLogic"
    }
}
