/*
 * Holds a SampleViewModel that is looked up lazily on first access from the tab bar's store owner,
 * plus a nullable PageChangeListener field that callers can set.
 */
package us.zoom.zimmsg.teamchat.sample

import androidx.lifecycle.ViewModelProvider
import org.jetbrains.annotations.ApiStatus.Experimental
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zimmsg.teamchat.getTabBarStoreOwner
import us.zoom.zimmsg.teamchat.pager.PageChangeListener

@Experimental
class MMSampleFragment : ZMFragment() {

    companion object {
        const val NAME = "mm_sample_fragment"
    }

    // Shared with the tab bar's store owner rather than this fragment
    val viewModel: SampleViewModel by lazy {
        ViewModelProvider(getTabBarStoreOwner())[SampleViewModel::class.java]
    }

    var eventCollector: PageChangeListener? = null

}
