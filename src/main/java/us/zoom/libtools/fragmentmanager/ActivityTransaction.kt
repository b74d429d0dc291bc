package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.FragmentActivity

/**
 * Runs the block as one safe transaction of the activity's fragment manager, committed with state
 * loss allowed (the default mode of runSafeTransaction).
 */
fun FragmentActivity.runInActivityTransaction(block: FragmentOps.() -> Unit) {
    FragmentTransactionKt.runSafeTransaction(supportFragmentManager, 1, block)
}
