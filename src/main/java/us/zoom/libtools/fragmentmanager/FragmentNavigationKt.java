/*
 * Picks a FragmentManager (the fragment's child or parent manager, or an activity's support
 * manager) and passes block to runSafeTransaction$default with mask 1. The 0 given as the int
 * argument is therefore replaced by 1 there.
 */
package us.zoom.libtools.fragmentmanager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

public final class FragmentNavigationKt {
    public static void runInFragmentScope$default(Fragment fragment, FragmentScope scope, Function1<? super FragmentOps, kotlin.Unit> block, int defaultMask, Object obj) {
        // Bit 0 of defaultMask set means the caller omitted scope, which then defaults to Child;
        // obj is not read.
        if ((defaultMask & 1) != 0) {
            scope = FragmentScope.Child.INSTANCE;
        }
        runInFragmentScope(fragment, scope, block);
    }

    public static final void runInFragmentScope(Fragment fragment, FragmentScope scope, Function1 block) {
        FragmentManager parentFragmentManager;
        if (scope instanceof FragmentScope.Child) {
            parentFragmentManager = fragment.getChildFragmentManager();
        } else {
            // A scope other than Child or Parent throws, and no transaction runs.
            if (!(scope instanceof FragmentScope.Parent)) {
                throw new NoWhenBranchMatchedException();
            }
            parentFragmentManager = fragment.getParentFragmentManager();
        }
        FragmentTransactionKt.runSafeTransaction$default(parentFragmentManager, 0, block, 1, null);
    }

    public static final void runInActivityTransaction(FragmentActivity fragmentActivity, Function1 block) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // Takes the same path as runInFragmentScope, but on the activity's support manager.
        FragmentTransactionKt.runSafeTransaction$default(supportFragmentManager, 0, block, 1, null);
    }
}
