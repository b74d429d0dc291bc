package us.zoom.libtools.fragmentmanager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.core.helper.LogHelper;

/**
 * Runs a block of {@link FragmentOps} as one transaction of a fragment manager and commits it. Nothing runs
 * once the manager is destroyed; a manager whose state is saved commits only in a mode that allows state loss.
 * Back-stack pops in the block run on the manager at once.
 */
final class SafeTransactionImpl implements FragmentOps {

    private static final String TAG = "SafeTransactionImpl";

    /** Commit modes: the commit kind of FragmentTransaction, with state loss allowed from 1 on. */
    static final int COMMIT = 0;
    static final int COMMIT_ALLOWING_STATE_LOSS = 1;
    static final int COMMIT_NOW = 2;
    static final int COMMIT_NOW_ALLOWING_STATE_LOSS = 3;

    private final FragmentManager fragmentManager;
    private final int commitMode;
    private final Function1 block;
    private final List<TransactionListener> listeners = new ArrayList<>();
    private FragmentTransaction transaction;
    private boolean animated;
    private boolean animationEnabled = true;
    private boolean allowStateLoss;
    private boolean commitNow;

    SafeTransactionImpl(FragmentManager fragmentManager, int commitMode, Function1 block) {
        this.fragmentManager = fragmentManager;
        this.commitMode = commitMode;
        this.block = block;
    }

    void execute() {
        if (fragmentManager.isDestroyed()) {
            LogHelper.w(TAG, "fragment manager is destroyed, transaction dropped");
            return;
        }
        boolean lossAllowed = commitMode == COMMIT_ALLOWING_STATE_LOSS || commitMode == COMMIT_NOW_ALLOWING_STATE_LOSS;
        if (fragmentManager.isStateSaved() && !lossAllowed) {
            LogHelper.w(TAG, "fragment manager state is saved, transaction dropped");
            return;
        }
        transaction = fragmentManager.beginTransaction();
        block.invoke(this);
        if (animated && animationEnabled) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // A block that asks to commit now turns the plain commit modes into their commit-now forms, and one
        // that allows state loss turns them into their state-loss forms.
        int mode = commitMode;
        if (commitNow && mode == COMMIT) {
            mode = COMMIT_NOW;
        } else if (commitNow && mode == COMMIT_ALLOWING_STATE_LOSS) {
            mode = COMMIT_NOW_ALLOWING_STATE_LOSS;
        }
        if (allowStateLoss && mode == COMMIT) {
            mode = COMMIT_ALLOWING_STATE_LOSS;
        } else if (allowStateLoss && mode == COMMIT_NOW) {
            mode = COMMIT_NOW_ALLOWING_STATE_LOSS;
        }
        switch (mode) {
            case COMMIT:
                transaction.commit();
                break;
            case COMMIT_NOW:
                transaction.commitNow();
                break;
            case COMMIT_NOW_ALLOWING_STATE_LOSS:
                transaction.commitNowAllowingStateLoss();
                break;
            default:
                transaction.commitAllowingStateLoss();
                break;
        }
        for (TransactionListener l : listeners) {
            l.onCommitted();
        }
    }

    @Override
    public void add(Fragment fragment) {
        transaction.add(fragment, null);
    }

    @Override
    public void addListener(TransactionListener transactionListener) {
        listeners.add(transactionListener);
    }

    @Override
    public void addToContainer(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
    }

    @Override
    public void addToContainerWithTag(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    @Override
    public void addWithTag(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
    }

    @Override
    public void addWithTransition(Fragment fragment, Lifecycle.State lifecycleState) {
        transaction.setMaxLifecycle(fragment, lifecycleState);
    }

    @Override
    public void attach(Fragment fragment) {
        transaction.attach(fragment);
    }

    @Override
    public void detach(Fragment fragment) {
        transaction.detach(fragment);
    }

    @Override
    public void hide(Fragment fragment) {
        transaction.hide(fragment);
    }

    @Override
    public void popBackStack(int flags) {
        fragmentManager.popBackStack(null, flags);
    }

    @Override
    public void popBackStackByName(String name) {
        fragmentManager.popBackStack(name, 0);
    }

    @Override
    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    @Override
    public void replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
    }

    @Override
    public void replaceWithClass(int containerId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        transaction.replace(containerId, fragmentClass, args, tag);
    }

    @Override
    public void replaceWithTag(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
    }

    @Override
    public void setAnimated(boolean animation) {
        animated = animation;
    }

    @Override
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        if (!enabled) {
            transaction.setCustomAnimations(0, 0, 0, 0);
        }
    }

    @Override
    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        if (animationEnabled) {
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
    }

    @Override
    public void setReorderingAllowed(boolean reorderingAllowed) {
        transaction.setReorderingAllowed(reorderingAllowed);
    }

    @Override
    public void setTransition(int transition) {
        transaction.setTransition(transition);
    }

    @Override
    public void setPrimaryNavigationFragment(Fragment fragment) {
        transaction.setPrimaryNavigationFragment(fragment);
    }

    @Override
    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    @Override
    public void setAllowStateLoss(boolean allowStateLoss) {
        this.allowStateLoss = allowStateLoss;
    }

    @Override
    public void setCommitNow(boolean commitNow) {
        this.commitNow = commitNow;
    }

    @Override
    public void show(Fragment fragment) {
        transaction.show(fragment);
    }
}
