/*
 * Shows an Android Fragment as a scene page in the phone meeting layout, by extending
 * ZmAbsFragmentComposePage. This class supplies the fragment and a fixed tag, and MainPage runs
 * the base content and then FragmentContent.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment

import us.zoom.component.businessline.meeting.layout.phone.controller.scene.DriverScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage
import us.zoom.component.features.driver.DriverManager

internal class ZmDriverScenePage(
    private val sceneController: DriverScenePageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsFragmentComposePage(sceneController, composeHost, parentPage) {
    companion object {
        private const val TAG = "ZmDriverScenePage"
    }

    override fun createFragment(): Fragment {
        // Fragment creation is handed to the shared DriverManager.INSTANCE, not built here.
        return DriverManager.INSTANCE.createFragment()
    }

    /**
     * Returns the same constant on every call, so the tag stays the same each time it is asked
     * for.
     */
    override fun getFragmentTag(): String {
        return "ZmDriverFragmentTag"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // A bare Modifier adds no size or placement here, so FragmentContent decides how the
        // fragment fills the page.
        FragmentContent(Modifier)
    }
}
