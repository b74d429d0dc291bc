/*
 * Each call builds a new SafeTransactionImpl from the manager, int argument and block, then runs
 * execute(). The $default variant first sets the int to 1 when bit 0 of defaultMask is set, and
 * ignores obj.
 */
package us.zoom.libtools.fragmentmanager;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

public final class FragmentTransactionKt {
    public static void runSafeTransaction$default(FragmentManager fragmentManager, int i, Function1 block, int defaultMask, Object obj) {
        if ((defaultMask & 1) != 0) {
            i = 1;
        }
        runSafeTransaction(fragmentManager, i, block);
    }

    public static final void runSafeTransaction(FragmentManager fragmentManager, int i, Function1 block) {
        new SafeTransactionImpl(fragmentManager, i, block).execute();
    }
}
