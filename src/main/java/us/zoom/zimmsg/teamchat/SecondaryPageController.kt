/*
 * Keeps a secondary page area in step with a stack of SubpageData held by IMTeamChatViewModel,
 * adding and popping child fragments of the host fragment as view-model events arrive.
 * initContainer wires these events: a chat content event resets the stack to one page, a subpage
 * event pushes a page, a subpage-open event pops one, a search event can clear everything, and a
 * scroll-to-top event goes to the top page. Each change is made on both the view-model stack and
 * the child FragmentManager, and the two containers are toggled so only one shows. A
 * StackActionListener gets the stack size after each push, pop or clear.
 */
package us.zoom.zimmsg.teamchat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.ScrollHandler

class SecondaryPageController(
    val activity: ZMActivity,
    val fragment: Fragment,
    val binding: ZmImTeamChatBinding,
    private val viewModel: IMTeamChatViewModel,
    private val navigationViewModel: ZmNavigationViewModel
) {

    private var stackActionListener: StackActionListener? = null

    companion object {
        private const val TAG = "SecondaryPageController"
    }

    fun getStackActionListener(): StackActionListener? = stackActionListener

    enum class StackAction {
        PUSH, POP, CLEAR
    }

    /**
     * Receives the action and the view-model stack size after it; CLEAR always reports 0.
     */
    fun interface StackActionListener {
        fun onStackAction(action: StackAction, newSize: Int)
    }

    /**
     * Observers are bound to the fragment's view lifecycle, so call this once the view exists;
     * each call adds another set of observers.
     */
    fun initContainer() {
        viewModel.chatContentLiveData.observe(fragment.viewLifecycleOwner, { event ->
            enterSecondaryPage(event.value)
        })

        viewModel.subpageOpenLiveData.observe(fragment.viewLifecycleOwner, { event ->
            onBack(event.value)
        })
        viewModel.subpageEvents.observe(fragment.viewLifecycleOwner, { event ->
            onPushPageData(event.value)
        })

        viewModel.searchLiveData.observe(fragment.viewLifecycleOwner, { event ->
            backToMainPage(event.value)
        })

        viewModel.scrollToTopLiveData.observe(fragment.viewLifecycleOwner, {
            scrollSecondaryPage()
        })
    }

    fun setOnStackActionListener(stackActionListener: StackActionListener?) {
        this.stackActionListener = stackActionListener
    }

    /**
     * Pops the top SubpageData first and throws if the stack is empty. It then pops the child
     * fragment through a chain of fallbacks: by the name in args, or else by back stack id, then
     * by name, and at last an asynchronous popBackStack.
     */
    private fun onBack(args: SubpageData?) {
        if (args == null) {
            LogHelper.warn(TAG, "[onBack] fragment data is null.")
        }

        val stack = viewModel.getSubpageDataStack()
        if (stack.isEmpty()) {
            throw IllegalStateException("subpageDataStack is empty but expected to back.")
        }

        val data = stack.pop()
        var id = data.position
        var name: String? = data.name

        val fragmentManager = fragment.childFragmentManager
        // The loop overwrites id and name on every entry, so they end as those of the top back
        // stack entry; with no entries they keep the popped data's values.
        repeat(fragmentManager.backStackEntryCount) {
            fragmentManager.getBackStackEntryAt(it).let {
                id = it.id
                name = it.name
            }
        }

        // try to pop by tag
        var performSuccess = false
        if (args != null) {
            // popBackStackImmediate returns false when nothing was popped, which leads on to the
            // fallbacks below.
            performSuccess = fragmentManager.popBackStackImmediate(
                args.name,
                0
            )
            LogHelper.error(TAG, "[onBack] popBackStackImmediate result=$performSuccess")
        } else {
            // try to pop by id if args is null
            if (id > -1) {
                // id comes from a commit() result or a back stack entry; -1 or less means no
                // usable id.
                performSuccess = fragmentManager.popBackStackImmediate(
                    id,
                    0
                )
                LogHelper.error(TAG, "[onBack] popBackStackImmediate id[$id] result=$performSuccess")
            }
        }
        if (!performSuccess) {
            performSuccess = fragmentManager.popBackStackImmediate(
                name, 0
            )
            LogHelper.error(TAG, "[onBack] popBackStackImmediate name[$name] result=$performSuccess")
        }
        if (!performSuccess) {
            // Last resort: queues a pop of the top entry instead of running it now.
            fragmentManager.popBackStack()
        }

        // hide secondary page if empty
        if (stack.isEmpty()) {
            setSecondaryPageVisible(false)
        }
        stackActionListener?.onStackAction(StackAction.POP, stack.size)
    }

    /**
     * Null data is ignored. A push onto an empty stack shows the secondary container before the
     * fragment is added.
     */
    private fun onPushPageData(args: SubpageData?) {
        if (args == null) {
            LogHelper.warn(TAG, "[onPushPageData] fragment data is null.")
            return
        }
        val stack = viewModel.getSubpageDataStack()
        if (stack.isEmpty()) {
            setSecondaryPageVisible(true)
        }

        val fragmentManager = fragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(args.name)
        transaction.setCustomAnimations(
            R.anim.zm_slide_in_right,
            R.anim.zm_fade_out,
            R.anim.zm_fade_in,
            R.anim.zm_slide_out_right
        )
        transaction.add(binding.secondaryPageContainer.id, args.createFragment(), args.name)
        transaction.setReorderingAllowed(true) // allow reordering of operations
        // Because the transaction was added to the back stack, commit() returns its back stack id,
        // kept as position so onBack can pop by id.
        args.position = transaction.commit()

        // The stored entry is a copy with position and args set explicitly, so it holds the commit
        // id and arguments whatever copy() carries over.
        val data2 = args.copy()
        data2.position = args.position
        data2.args = args.args
        stack.push(data2)
        stackActionListener?.onStackAction(StackAction.PUSH, stack.size)
    }

    private fun scrollSecondaryPage() {
        val stack = viewModel.getSubpageDataStack()

        // Only the top page is asked to scroll, and only when its fragment is a ScrollHandler that
        // is resumed and visible.
        if (!stack.isEmpty()) {
            val fragmentManager = fragment.childFragmentManager
            val data = stack.peek()
            // This local fragment shadows the host fragment property.
            val fragment = fragmentManager.findFragmentByTag(data.name)
            if (fragment is ScrollHandler) {
                if (fragment.isResumed && fragment.isVisible) {
                    fragment.notifyScrollToTheTop()
                } else {
                    LogHelper.error(TAG, "[scrollSecondaryPageScroll] cur frag is invisible.")
                    return
                }
            }
        }
    }

    /**
     * Replaces whatever is open with a single page. A non-empty stack is cleared and every child
     * back stack entry is popped at once (null name with INCLUSIVE). Then args is added as in
     * onPushPageData, so the listener sees PUSH with size 1.
     */
    private fun enterSecondaryPage(args: SubpageData?) {
        if (args == null) {
            LogHelper.warn(TAG, "[enterSecondaryPage] fragment data is null.")
            return
        }

        val stack = viewModel.getSubpageDataStack()
        if (!stack.isEmpty()) {
            stack.clear()
            fragment.childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        setSecondaryPageVisible(true)

        val fragmentManager = fragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(args.name)
        transaction.setCustomAnimations(
            R.anim.zm_slide_in_right,
            R.anim.zm_fade_out,
            R.anim.zm_fade_in,
            R.anim.zm_slide_out_right
        )
        transaction.add(binding.secondaryPageContainer.id, args.createFragment(), args.name)
        transaction.setReorderingAllowed(true) // allow reordering of operations
        args.position = transaction.commit()

        val data2 = args.copy()
        data2.position = args.position
        data2.args = args.args
        stack.push(data2)
        stackActionListener?.onStackAction(StackAction.PUSH, stack.size)
    }

    private fun backToMainPage(clear: Boolean?) {
        // The tab switch is posted on every call, whatever clear is; only true closes the pages,
        // while false or null just switch the tab.
        binding.root.post { viewModel.selectTab("All") }
        if (clear == true) {
            val stack = viewModel.getSubpageDataStack()
            if (stack.isEmpty()) {
                setSecondaryPageVisible(false)
                return
            }

            val fragmentManager = fragment.childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Tracked fragments are removed in one transaction, top first; a name with no fragment
            // is logged and skipped, but its entry is still dropped from the stack.
            while (!stack.isEmpty()) {
                val name = stack.pop().name
                val removedFragment = fragmentManager.findFragmentByTag(name)
                if (removedFragment != null) {
                    transaction.setCustomAnimations(
                        R.anim.zm_slide_in_right,
                        R.anim.zm_fade_out,
                        R.anim.zm_fade_in,
                        R.anim.zm_slide_out_right
                    )
                    transaction.remove(removedFragment)
                    LogHelper.error(TAG, "[backToMainPage] remove fragment whose name is [$name].")
                } else {
                    LogHelper.error(TAG, "[backToMainPage] fragment whose name is [$name] is null.")
                }
            }
            transaction.commit()
            setSecondaryPageVisible(false)
            stackActionListener?.onStackAction(StackAction.CLEAR, 0)
        }
    }

    /**
     * set secondary page visible
     *
     * @param enabled true if secondary page is visible
     */
    private fun setSecondaryPageVisible(enabled: Boolean) {
        // Exactly one container is visible; showing the secondary page also hides the view-model
        // content and shows the toolbar, and hiding it does the reverse.
        if (enabled) {
            binding.secondaryPageContainer.visibility = View.VISIBLE
            binding.teamChatContainer.visibility = View.GONE
            viewModel.hideContent()
            viewModel.showToolbar()
        } else {
            binding.teamChatContainer.visibility = View.VISIBLE
            binding.secondaryPageContainer.visibility = View.GONE
            viewModel.showContent()
            viewModel.hideToolbar()
        }
    }

    /**
     * Returns the name of the top page, or null when no secondary page is tracked.
     */
    fun getCurrentPageName(): String? {
        val stack = viewModel.getSubpageDataStack()
        return if (stack.isEmpty()) {
            null
        } else {
            stack.peek().name
        }
    }
}
