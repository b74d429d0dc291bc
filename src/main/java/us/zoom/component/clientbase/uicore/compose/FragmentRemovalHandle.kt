/*
 * Removes a page's fragment, found by tag in the attached activity, when the Compose effect that
 * returned this handle is disposed.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.compose.runtime.DisposableEffectResult
import us.zoom.libtools.fragmentmanager.runInActivityTransaction

class FragmentRemovalHandle(
    private val page: ZmAbsFragmentComposePage,
    private val fragmentTag: String,
) : DisposableEffectResult {
    override fun dispose() {
        val activity = page.host4.attachedActivity ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag(fragmentTag) ?: return

        // A fragment that is already detached is left alone; only attached ones are removed.
        if (!fragment.isDetached) {
            activity.runInActivityTransaction {
                setReorderingAllowed(true)
                remove(fragment)
            }
        }
    }
}
