package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.FragmentManager

/**
 * Runs the block as one safe transaction of this fragment manager; mode 1 (the default) commits
 * with state loss allowed, as runInActivityTransaction does for an activity.
 */
fun FragmentManager.runSafeTransaction(mode: Int = 1, block: FragmentOps.() -> Unit) {
    FragmentTransactionKt.runSafeTransaction(this, mode, block)
}
