/*
 * Runs a Java FragmentAction through runSafeTransaction on the held FragmentManager, passing 1 as
 * the int argument. It does so by wrapping the action in a Kotlin Function1 whose invoke casts its
 * argument to FragmentOps, calls execute and returns Unit.
 */
package us.zoom.libtools.fragmentmanager;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class FragmentActionDispatcher {
    private final FragmentManager fragmentManager;

    public interface FragmentAction {
        void execute(FragmentOps fragmentOps);
    }

    public FragmentActionDispatcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void dispatch(final FragmentAction action) {
        FragmentTransactionKt.runSafeTransaction(this.fragmentManager, 1, new Function1() {
            public Unit runAction(FragmentOps fragmentOps) {
                action.execute(fragmentOps);
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object o) {
                return runAction((FragmentOps) o);
            }
        });
    }
}
