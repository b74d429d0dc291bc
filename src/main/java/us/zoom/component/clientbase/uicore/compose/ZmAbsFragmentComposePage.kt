/*
 * Hosts a fragment inside a Compose page. FragmentContent supplies one cached
 * FragmentContainerView whose id is fixed per page. MainPage's effect places the fragment under
 * getFragmentTag() into that id and returns a FragmentRemovalHandle for the same tag.
 * onRequestClear hides any fragment this page created and drops the cached view and fragment. The
 * next composition then builds a fresh container.
 */
package us.zoom.component.clientbase.uicore.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.fragmentmanager.runInActivityTransaction

/**
 * Compose page that hosts a fragment in a [FragmentContainerView].
 *
 * - [fragmentContainer] is created once and reused until [onRequestClear].
 * - When [MainPage] enters composition, an existing detached fragment with the page's tag is
 *   attached again, otherwise the fragment from [createFragment] is placed in the container.
 * - [FragmentRemovalHandle] runs the matching transaction when the effect leaves composition.
 */
abstract class ZmAbsFragmentComposePage(
    private val pageController: ZmAbsComposePageController,
    internal val host4: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(pageController, host4, parentPage) {

    /**
     * Generated once per instance so the container view and the replace transaction use the same
     * id. It is kept across onRequestClear, so a rebuilt container reuses it.
     */
    private val containerId = View.generateViewId()
    private var fragmentContainer: View? = null
    /**
     * Set only when this page creates the fragment. A fragment found by tag is never stored here,
     * so onRequestClear hides only fragments made by this page.
     */
    private var currentFragment: Fragment? = null

    companion object {
        private const val TAG = "ZmAbsFragmentComposePage"
    }

    abstract fun getFragmentTag(): String

    abstract fun createFragment(): Fragment?

    @Composable
    fun FragmentContent(modifier: Modifier) {
        AndroidView(
            factory = {
                if (fragmentContainer == null) {
                    // The !! throws if the controller has no context when the view is first built.
                    fragmentContainer = FragmentContainerView(pageController.context!!).apply {
                        id = containerId
                    }
                }

                fragmentContainer!!
            },
            modifier = modifier,
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        // Keyed on a constant, so the effect runs once each time MainPage enters composition and
        // disposes once when it leaves.
        DisposableEffect(true) {
            val likePageId = getFragmentTag()

            host4.attachedActivity?.let { activity ->
                val fragmentManager = activity.supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag(likePageId)
                val success = when {
                    fragment != null -> {
                        // An attached fragment found by tag is left unchanged and still counts as
                        // success.
                        if (fragment.isDetached) {
                            activity.runInActivityTransaction {
                                setReorderingAllowed(true)
                                setAnimated(true)
                                attach(fragment)
                            }
                        }

                        true
                    }

                    else -> {
                        val newFragment = createFragment()
                        if (newFragment != null) {
                            currentFragment = newFragment
                            activity.runInActivityTransaction {
                                setReorderingAllowed(true)
                                setReorderingAllowed(true)
                                replaceWithTag(containerId, newFragment, likePageId)
                            }

                            true
                        } else {
                            // A null from createFragment is the only failure; it is logged below
                            // and nothing is placed in the container.
                            false
                        }
                    }
                }

                // With no attached activity the whole block is skipped silently, with no log.
                if (!success) {
                    LogHelper.error(TAG, "no valid fragment! tag=$likePageId")
                }
            }

            // Returned even when nothing was placed; its dispose returns early if no fragment has
            // the tag.
            FragmentRemovalHandle(this@ZmAbsFragmentComposePage, likePageId)
        }
    }


    override fun onRequestClear() {
        super.onRequestClear()

        host4.attachedActivity?.let {
            currentFragment?.let { fragment ->
                it.runInActivityTransaction {
                    // Only hides the fragment; it stays registered in the fragment manager under
                    // its tag.
                    hide(fragment)
                }
            }
        }

        // With the cache cleared, the next FragmentContent factory call creates a new container
        // view with the same containerId.
        fragmentContainer = null
        currentFragment = null
    }
}
