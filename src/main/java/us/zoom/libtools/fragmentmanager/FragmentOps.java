/*
 * Declares the operations a transaction block can call: adding, replacing, removing, showing,
 * hiding, attaching and detaching fragments, back-stack entries and pops, animation and transition
 * settings, and commit options. The block handed to runSafeTransaction receives an object of this
 * type, as FragmentActionDispatcher's cast and the signature of runInFragmentScope$default show.
 */
package us.zoom.libtools.fragmentmanager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;

public interface FragmentOps {
    void add(Fragment fragment);

    void addListener(TransactionListener transactionListener);

    void addToContainer(int containerViewId, Fragment fragment);

    void addToContainerWithTag(int containerViewId, Fragment fragment, String tag);

    void addWithTag(Fragment fragment, String tag);

    void addWithTransition(Fragment fragment, Lifecycle.State lifecycleState);

    void attach(Fragment fragment);

    void detach(Fragment fragment);

    void hide(Fragment fragment);

    void popBackStack(int flags);

    void popBackStackByName(String name);

    void remove(Fragment fragment);

    void replace(int containerViewId, Fragment fragment);

    /**
     * Takes a Fragment class and an arguments Bundle in place of an instance, unlike replace and
     * replaceWithTag.
     */
    void replaceWithClass(int containerId, Class<? extends Fragment> fragmentClass, Bundle args, String tag);

    void replaceWithTag(int containerViewId, Fragment fragment, String tag);

    void setAnimated(boolean animation);

    void setAnimationEnabled(boolean enabled);

    void setCustomAnimations(int enter, int exit, int popEnter, int popExit);

    void setReorderingAllowed(boolean reorderingAllowed);

    /** A standard transition (FragmentTransaction.TRANSIT_*) for the fragments this transaction shows and hides. */
    void setTransition(int transition);

    void setPrimaryNavigationFragment(Fragment fragment);

    void addToBackStack(String name);

    void setAllowStateLoss(boolean allowStateLoss);

    /** Commits the transaction at once (commitNow) rather than scheduling it. */
    void setCommitNow(boolean commitNow);

    void show(Fragment fragment);
}
